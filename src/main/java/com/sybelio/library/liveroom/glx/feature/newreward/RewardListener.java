/*
 * Callback the reward dialog fires when its close button is tapped.
 */
package com.sybelio.library.liveroom.glx.feature.newreward;

public interface RewardListener {
	/**
	 * 奖励弹窗关闭
	 */
	void onRewardClose();
}
