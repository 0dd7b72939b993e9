/*
 * One row of a ranking list, with public fields for the user, rank, score, avatar and title. It is
 * Parcelable so rows can travel in Android Bundles and Intents, and Android uses CREATOR to
 * rebuild them.
 */
package com.sybelio.library.liveroom.glx.entity.interaction;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveRankItemInfo implements Parcelable {
    public String avatarUrl;
    public int rank;
    public int score;
    public String title;
    public String userId;
    public String userName;

    public LiveRankItemInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeInt(this.rank);
        dest.writeString(this.avatarUrl);
        dest.writeInt(this.score);
        dest.writeString(this.title);
    }

    /**
     * Reads in exactly the order writeToParcel writes: userId, userName, rank, avatarUrl, score,
     * title. Swapping any two reads on either side would shift every value after them.
     */
    protected LiveRankItemInfo(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        this.rank = in.readInt();
        this.avatarUrl = in.readString();
        this.score = in.readInt();
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveRankItemInfo> CREATOR = new Creator<LiveRankItemInfo>() {
        @Override
        public LiveRankItemInfo createFromParcel(Parcel source) {
            return new LiveRankItemInfo(source);
        }

        @Override
        public LiveRankItemInfo[] newArray(int size) {
            return new LiveRankItemInfo[size];
        }
    };
}
