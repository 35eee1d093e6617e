/*
 * Tests that the fault report screen for lock 2 sends nothing while either a reason or a remark is
 * missing, and sends exactly one fault row once both are given.
 */
package com.telnovo.openparktob.guzhang;

import android.content.Intent;
import android.os.Looper;

import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuZhangCommitActivityTest {

    private static void tap(android.view.View v) {
        // Idling after the click applies the selection change before the next step reads it.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noReasonOrNoRemarkSendsNothing() throws Exception {
        Backend backend = AppHarness.backend();
        AppHarness.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuZhangCommitActivity.class).putExtra("lock_id", 2);
        GuZhangCommitActivity report = Robolectric.buildActivity(GuZhangCommitActivity.class, intent).setup().get();
        // The six reasons must be laid out before any of them can be tapped.
        AppHarness.await(() -> report.recycle_guzhang.getChildCount() == 6);

        report.edit_reason.setText("锁臂变形"); // a remark, no reason
        report.guzhang_commit.performClick();
        tap(report.recycle_guzhang.getChildAt(4)); // a reason chosen and taken back
        tap(report.recycle_guzhang.getChildAt(4));
        report.guzhang_commit.performClick();
        tap(report.recycle_guzhang.getChildAt(4)); // a reason, no remark
        report.edit_reason.setText("");
        report.guzhang_commit.performClick();
        // After three tries that each lacked a part, the screen must still be open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(report.isFinishing());

        report.edit_reason.setText("离线");
        report.guzhang_commit.performClick();
        AppHarness.await(report::isFinishing);
        synchronized (backend) {
            // The regex strips site_id, opt_id, createtime and id, leaving only the fields this
            // input controls. The single entry shows that the failed tries added nothing, and that
            // the reason at index 4 was sent as fault_ids "5".
            assertEquals("[{\"lock_id\":2,\"fault_ids\":\"5\",\"fault_remark\":\"离线\"}]",
                    backend.data().getAsJsonArray("faults").toString().replaceAll(",\"(site_id|opt_id|createtime|id)\":\\d+", ""));
        }
    }
}
