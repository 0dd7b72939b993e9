package com.sybelio.library.liveroom.manager.feature.base;

/**
 * Constant names become board-name keys through name() in addBoardTypes, so renaming a constant
 * changes which board gets notified.
 */
public enum BoardType {
    ROOT_BOARD,
    CONTAINER_BOARD,
    STATUS_BOARD,
    CONTAINER_INTERACTION_BOARD,
    EYE_BOARD,
    NETWORK_STATUS_BOARD,
    CUSTOM_TOAST_BOARD,
    INPUT_BOARD, VIDEO_BOARD,
    // 信息流
    CHAT_BOARD,
    RECOMMEND_BOARD,
    LUANCH_BOARD,
    // 导航^
    NAV_BOARD,
    CONTROL_BOARD,
    // 信息流通知^
    NOTICE_BOARD,
    // 投票
    VOTE_BOARD,
    // 语音评分
    VOICE_SCORE_BOARD,
    // 语音朗读
    VOICE_READ_BOARD,
    // 连麦
    CONNECT_MIC_BOARD,
    // 奖励
    REWARD_BOARD,
    QUICKLY_ANSWER_BOARD,
    // 问答题
    QUESTION_ANSWER_BOARD,
    PENDANT_BOARD,
    //  抽奖^
    LOTTERY_BOARD,
    EXAMINATION_BORAD,
    //  不带教材跟读模式
    NOBOOK_BORAD,
    //  板子张嘴回答
    STUDENT_OPEN_MOUTH_BORAD,
    // 主观题语音答题
    SUBJECTIVE_VOICE_BOARD,
    // 课件
    COURSE_WARE,
    COMPETITION_GROUP,
    // 五角星连连看^
    STAR_ANSWER_LINE_BOARD,
    // 鼓励赞^
    ENCOURAG_PRAISE_BOARD,
    //  录屏板^
    GREEN_SCREEN_CHAT,
    //  录屏引导板^
    GREEN_SCREEN_CHAT_GUIDE,
    //  mvp连对板^
    MVP_CONTINUE_RIGNT,
    //  连对板
    CONTINUE_RIGNT,
    //  学习宠物板^
    STUDY_PET,
    //  学习宠物引导板^
    STUDY_PET_GUIDE,
    // 点赞榜^
    PRAISE_RANK,
    //  push 广告板^
    PUSH_ADVERT,
    // 小图视频流窗口
    SMALL_PREVIEW,
    SMALL_PREVIEW_TOAST,
    //  语音识别组件^
    SPEECH_RECOGNIZER,
    // 小班pk板
    SMALL_CLASS_GROUP_PK,
    // 独立弹窗组件 ^
    POP_WINDOW,
    //  点赞动画^
    PRAISE,
    //  照片墙缩略图 ^
    PHOTO_WALL,
    //  视频pk图形界面 ^
    VIDEO_PK,
    //  视频pk排行榜 ^
    VIDEO_PK_LEADER,
    // 私信板^
    PRIVATE_MSG,
}
