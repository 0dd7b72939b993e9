/*
 * A vote option's text and selected flag, made Parcelable so options can be passed between Android
 * components; the flag travels as one byte.
 */
package com.sybelio.library.liveroom.glx.entity.interaction;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveVoteOption implements Parcelable{

    private String text;
    private boolean selected;

    protected LiveVoteOption(Parcel in) {
        this.text = in.readString();
        // Any nonzero byte reads back as selected. writeToParcel writes 1 for true and 0 for false
        // after the text, and this read order must match it.
        this.selected = in.readByte() != 0;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text);
        parcel.writeByte(this.selected ? (byte)1: (byte)0);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constructor for callers; the Parcel constructor above is used only through CREATOR.
     */
    public LiveVoteOption(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public static final Creator<LiveVoteOption> CREATOR = new Creator<LiveVoteOption>() {
        @Override
        public LiveVoteOption createFromParcel(Parcel in) {
            return new LiveVoteOption(in);
        }

        @Override
        public LiveVoteOption[] newArray(int size) {
            return new LiveVoteOption[size];
        }
    };
}
