/*
 * Shows a CommonDialog in a Robolectric activity. It checks that the confirm button hands the
 * dialog to the listener, and that cancel closes the dialog without calling the listener.
 */
package com.sybelio.library.liveroom.support.widget.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import com.sybelio.library.liveroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void confirmGoesToTheListenerAndCancelOnlyCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<Dialog> confirmed = new ArrayList<>();
        CommonDialog dialog = new CommonDialog(activity, R.style.dialog, "麦克风权限",
                new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Dialog d, boolean isChecked) {
                        confirmed.add(d);
                    }
                });
        dialog.show();

        // The listener gets the dialog itself as its first argument.
        dialog.findViewById(R.id.live_submit).performClick();
        assertEquals(1, confirmed.size());
        assertEquals(dialog, confirmed.get(0));

        // The count stays 1 after cancel, so cancel never reaches onConfirm.
        dialog.findViewById(R.id.live_cancel).performClick();
        assertEquals(1, confirmed.size());
        assertFalse(dialog.isShowing());
    }
}
