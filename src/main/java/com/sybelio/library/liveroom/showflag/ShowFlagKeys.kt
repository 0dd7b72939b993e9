package com.sybelio.library.liveroom.showflag

/**
 * 提示是否显示标志，key
 */
object ShowFlagKeys {
    /**
     * 战队长动效是否已显示
     */
    const val TEAM_LEADER_SVGA_SHOWN = "has_show_team_leader_svga"

    /**
     * 视频 pk 规则弹窗是否已显示
     */
    const val VIDEO_PK_RULER_ALERT_SHOWN = "has_show_video_pk_ruler_alert"
}
