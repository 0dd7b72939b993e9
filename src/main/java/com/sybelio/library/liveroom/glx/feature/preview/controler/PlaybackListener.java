package com.sybelio.library.liveroom.glx.feature.preview.controler;

public interface PlaybackListener {
    /**
     * 更新播放进度
     *
     * @param playPercent      进度条位置(像素)
     * @param playTimeInSecond 播放的时间(毫秒)
     */
    void onProgressChanged(long playPercent, long playTimeInSecond);

    /**
     * seek结束
     */
    void onSeekEnd();
}
