/*
 * Owns at most one open course database. initHelper closes any previous helper before creating a
 * fresh, empty one, and all three methods share the class lock.
 */
package com.sybelio.library.liveroom.database.datahelper;

import com.sybelio.utils.ContextProvider;

/**
 * 持有当前课程的数据库：进入课程时 initHelper，退出时 onDestory；之间 getDataHelper 得到同一个
 */
public class CourseInfoDataManager {

    private static CourseInfoDataHelper dataHelper;

    public static synchronized void initHelper() {
        // Closing first means a second initHelper discards the earlier course's data.
        onDestory();
        dataHelper = new CourseInfoDataHelper(ContextProvider.getApplicationContext());
    }

    /**
     * initHelper 之前或 onDestory 之后为 null
     */
    public static synchronized CourseInfoDataHelper getDataHelper() {
        return dataHelper;
    }

    public static synchronized void onDestory() {
        if (dataHelper != null) {
            dataHelper.close();
            dataHelper = null;
        }
    }
}
