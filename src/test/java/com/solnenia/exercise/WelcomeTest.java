/*
 * Checks the first-run agreement on the welcome screen under Robolectric. Agreeing stores the
 * "agree" preference and leads to a permission dialog, while refusing twice finishes the activity
 * and writes no preference.
 */
package com.solnenia.exercise;

import android.app.Dialog;
import android.widget.TextView;

import com.solnenia.commonutil.SPUtil;
import com.solnenia.exercise.ui.activity.account.WelComeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * Reads a dialog TextView by id; a missing id fails with a NullPointerException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void agreeingStoresTheFlagAndAsksForPermissions() {
        WelComeActivity activity = Robolectric.setupActivity(WelComeActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(text(agreement, R.id.txt_custom_dialog_msg).contains("《用户协议》"));

        agreement.findViewById(R.id.btn_custom_dialog_sure).performClick();
        // Runs the main-looper work posted by the click, so the flag and the next dialog exist
        // before the checks.
        shadowOf(getMainLooper()).idle();

        assertTrue((Boolean) SPUtil.get(activity, "agree", false));
        // The latest dialog is now the one shown after the agreement, not the agreement itself.
        Dialog permission = ShadowDialog.getLatestDialog();
        assertEquals("权限申请", text(permission, R.id.txt_custom_dialog_title));
        assertTrue(permission.isShowing());
    }

    @Test
    public void refusingTwiceClosesWithoutStoringTheFlag() {
        ActivityController<WelComeActivity> controller = Robolectric.buildActivity(WelComeActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_cancle).performClick();
        // The first refusal does not close the screen; it opens a reminder whose own cancel is the
        // final refusal.
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals("仍不同意", text(reminder, R.id.btn_custom_dialog_cancle));

        reminder.findViewById(R.id.btn_custom_dialog_cancle).performClick();

        assertTrue(controller.get().isFinishing());
        // contains is used rather than get, so a stored false would also fail.
        assertFalse(SPUtil.contains(controller.get(), "agree"));
    }
}
