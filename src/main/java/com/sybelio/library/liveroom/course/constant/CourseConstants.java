/*
 * SCREENSHOT_DIR is computed once, when the class loads, as a liveroom folder under the shared
 * Pictures directory.
 */
package com.sybelio.library.liveroom.course.constant;

import android.os.Environment;

import java.io.File;

public class CourseConstants {
    /**
     * 截屏保存到相册目录
     */
    public static final String SCREENSHOT_DIR = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "liveroom").getAbsolutePath();
}
