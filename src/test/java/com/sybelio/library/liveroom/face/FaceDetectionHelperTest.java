/*
 * Feeds blank YUV frames to the shared FaceDetectionHelper and counts the "report" lines it logs
 * under the FaceDetector tag, which shows how often the detection runs for a given report
 * duration.
 */
package com.sybelio.library.liveroom.face;

import static org.junit.Assert.assertEquals;

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class FaceDetectionHelperTest {

    @Test
    public void detectsAtMostOncePerReportDurationAndNotAt500() throws Exception {
        FaceDetectionHelper helper = FaceDetectionHelper.getDefault();
        helper.init();
        // A YUV 4:2:0 frame of 6x4 pixels takes 6 x 4 x 3/2 = 36 bytes.
        ByteBuffer frame = ByteBuffer.allocate(6 * 4 * 3 / 2);

        // With 600 ms, the immediate second call falls inside the window and the call after a 700
        // ms pause does not. With 500 ms, the later call adds no report, so two reports are
        // expected in all.
        LiveRoomLibraryConfig.SESSION_CONFIG.setReportDuration(600);
        helper.faceDetectionYUV(frame, 6, 4);
        helper.faceDetectionYUV(frame, 6, 4);
        Thread.sleep(700);
        helper.faceDetectionYUV(frame, 6, 4);
        LiveRoomLibraryConfig.SESSION_CONFIG.setReportDuration(500);
        Thread.sleep(700);
        helper.faceDetectionYUV(frame, 6, 4);
        Thread.sleep(300);
        helper.onDestroy();

        assertEquals(2, ShadowLog.getLogsForTag("FaceDetector").stream().filter(l -> l.msg.startsWith("report")).count());
    }
}
