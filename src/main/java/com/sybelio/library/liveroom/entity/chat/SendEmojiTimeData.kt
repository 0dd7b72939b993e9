/*
 * Every count and time starts at 0 and the lock flag at false.
 */
package com.sybelio.library.liveroom.entity.chat

/**
 * 同一表情的发送次数、最近三次发送时间和锁定状态
 */
class SendEmojiTimeData {
    var number = 0
    var lastTime = 0L
    var theLastTime = 0L
    var thePreThirdTime = 0L
    var lockTime = 0L
    var lockStatu = false
}
