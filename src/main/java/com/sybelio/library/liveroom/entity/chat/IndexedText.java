/*
 * Pairs an integer index with a piece of text in a plain mutable holder with public fields.
 */
package com.sybelio.library.liveroom.entity.chat;

public class IndexedText {
    public int index;
    public String text;

    public IndexedText(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
