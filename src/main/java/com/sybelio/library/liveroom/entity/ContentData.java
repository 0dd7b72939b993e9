/*
 * Mutable pair of public display texts; the no-argument constructor leaves both null.
 */
package com.sybelio.library.liveroom.entity;

/**
 * 提示内容：标题和副标题
 */
public class ContentData {
    public String title;
    public String subContent;

    public ContentData() {
    }

    public ContentData(String title, String subContent) {
        this.title = title;
        this.subContent = subContent;
    }
}
