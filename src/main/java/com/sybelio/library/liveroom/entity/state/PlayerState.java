package com.sybelio.library.liveroom.entity.state;

/**
 * 播放器播放状态
 */
public enum PlayerState {

    NONE("NONE"),//初始化状态
    DNS("DNS"),//dns预解析开始
    DNS_END("DNS_END"),//dns预解析结束
    LOADING(""),//开始加载
    FIRST_SCREEN(""),//首屏
    START_SEEK(""),//开始seek
    SEEK_END(""),//seek结束
    BUFFER_START(""),//视频开始缓冲一下
    BUFFER_FINISH(""),//视频缓冲好啦
    PLAY_PAUSE(""),//暂停
    QUIT("");//退出播放器

    private String value;

    private PlayerState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
