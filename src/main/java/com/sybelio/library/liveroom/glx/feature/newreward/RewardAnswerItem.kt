/*
 * Mutable holder for one answer row: title, correct and given answers, two texts.
 */
package com.sybelio.library.liveroom.glx.feature.newreward

class RewardAnswerItem {
    var title: String? = null
    var rightAnswers: List<String>? = null
    var myAnswers: List<String>? = null
    var analysis: String? = null
    var explanation: String? = null
}
