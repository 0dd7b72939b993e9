/*
 * Sends an upgrade check to the "live_sdk" service, passing the activity and a bundle that holds
 * the SDK version. The service is looked up on every call. Once the activity reference is cleared,
 * later checks return without doing anything. Any exception is printed and never rethrown.
 */
package com.sybelio.library.liveroom.helper;

import android.app.Activity;
import android.os.Bundle;

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.service.IService;
import com.sybelio.service.PostMan;
import com.sybelio.service.ServiceCenterManager;

/**
 * 版本升级检查：交给宿主 app 注册的 live_sdk 服务（与进出直播间的通知同一途径），由宿主提示升级
 */
public class UpgradeHelper {

    private Activity activity;

    public UpgradeHelper(Activity activity) {
        this.activity = activity;
    }

    public void checkUpgrade() {
        try {
            IService service = ServiceCenterManager.getService("live_sdk");
            if (service == null || activity == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("live_sdk_version", LiveRoomLibraryConfig.ENV.SDK_VERSION);
            service.openActivity(activity, new PostMan("live_sdk_check_upgrade", bundle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面不可见后不再提示
     */
    public void dismissUpgradeDialog() {
        // Only clears the reference and closes nothing itself. Later checkUpgrade calls return
        // before reaching the service.
        activity = null;
    }
}
