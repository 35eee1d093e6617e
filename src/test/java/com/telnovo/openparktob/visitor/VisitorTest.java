/*
 * Checks the visitor appointment list and detail screens against the harness backend.
 * appointment(id) returns the live backend record, not a copy, so tests see changes the screens
 * cause and can edit records while holding the lock. The list test adds ten older copies to force
 * a second page and then switches to the reject tab. The detail tests cover rejecting with a
 * reason, approving, and deciding on an appointment the backend changed in the meantime.
 */
package com.telnovo.openparktob.visitor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.telnovo.openparktob.alarm.AlarmTest.row;
import static com.telnovo.openparktob.alarm.AlarmTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Visitor appointments: the list by tab (J27), approve and reject (J28). */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.backend();
        AppHarness.login();
    }

    /**
     * Returns the live object, so callers that change it must hold the backend lock. Throws
     * AssertionError if no record has that id.
     */
    private JsonObject appointment(long id) {
        synchronized (backend) {
            // Java locks are reentrant, so this works when called from inside an existing
            // synchronized(backend) block.
            for (JsonElement e : backend.data().getAsJsonArray("appointments")) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no appointment " + id);
    }

    @Test
    public void listByTabLoadsMoreAndOpensDetail() {
        synchronized (backend) {
            JsonArray all = backend.data().getAsJsonArray("appointments");
            for (int i = 0; i < 10; i++) {
                // Adds ids 100 to 109, each one minute older than the one before: i=0 is 60000 ms
                // before appointment 1, i=9 is 600000 ms before.
                JsonObject copy = appointment(1).deepCopy();
                copy.addProperty("id", 100 + i);
                copy.addProperty("createtime", appointment(1).get("createtime").getAsLong() - 60000 * (i + 1));
                all.add(copy);
            }
        }
        VisitorLogActivity screen = Robolectric.buildActivity(VisitorLogActivity.class).setup().get();
        RecyclerView rv = screen.rcy_visitor;
        // The start loads page 1 once (ten rows, not the same page twice).
        AppHarness.await(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 10);
        // Newest first: 赵六 applied after 李四.
        assertEquals("赵六", texts(row(rv, 0)).get(0));
        // Row 0 is the newest appointment and shows its plate number.
        assertTrue(texts(row(rv, 0)).contains("浙A22222"));
        assertTrue(((TextView) row(rv, 0).findViewById(R.id.tv_apply_time)).getText().toString().startsWith("申请时间: 20"));
        // Row 0's time is green here; the reject-tab row checked later is grey.
        assertEquals(Color.parseColor("#20B122"), ((TextView) row(rv, 0).findViewById(R.id.visitor_time)).getCurrentTextColor());
        // Showing the last row asks for page 2 (after 100 ms).
        row(rv, 9);
        // Each poll advances the looper 100 ms so the delayed second-page request can run; the
        // list ends with 12 rows.
        AppHarness.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 12;
        });

        screen.tv_reject.performClick();
        // The reject tab shows a single row, the one with id 3.
        AppHarness.await(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 1);
        assertEquals("孙八", texts(row(rv, 0)).get(0));
        assertEquals(Color.parseColor("#757575"), ((TextView) row(rv, 0).findViewById(R.id.visitor_time)).getCurrentTextColor());
        row(rv, 0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VisitorDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the id as a String extra; the detail tests below pass it the
        // same way.
        assertEquals("3", next.getStringExtra("id"));
    }

    @Test
    public void rejectNeedsAReasonAndApproveReloadsTheStatus() {
        VisitorDetailActivity one = Robolectric.buildActivity(VisitorDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        AppHarness.await(() -> "待审核".equals(one.tv_visitor_status.getText().toString()));
        // The approve and reject buttons show while the appointment is waiting. info_linear is
        // visible for id 1 but hidden for id 2.
        assertEquals(View.VISIBLE, one.bohui_pass_linear.getVisibility());
        assertEquals("王五", one.tv_name_interviewee.getText().toString());
        assertEquals(View.VISIBLE, one.info_linear.getVisibility());

        one.tv_bohui.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView ok = dialog.findViewById(R.id.dialog_ok);
        ok.performClick();
        // An empty reason is refused: the dialog stays and nothing is sent.
        assertTrue(dialog.isShowing());
        // Emoji are kept out of the reason.
        ((TextView) dialog.findViewById(R.id.dialog_content)).setText("车位已满\uD83D\uDE00");
        // The reason ends in a surrogate-pair emoji, which must be dropped before saving.
        ok.performClick();
        AppHarness.await(() -> "已驳回".equals(one.tv_visitor_status.getText().toString()));
        assertEquals("车位已满", one.tv_reject_reason.getText().toString());
        assertEquals(View.GONE, one.bohui_pass_linear.getVisibility());
        // On the backend, rejecting sets status 2, approving sets 3, and the last test sets 4
        // directly.
        assertEquals(2, appointment(1).get("status").getAsInt());
        assertEquals("车位已满", appointment(1).get("fail_reason").getAsString());

        VisitorDetailActivity two = Robolectric.buildActivity(VisitorDetailActivity.class,
                new Intent().putExtra("id", "2")).setup().get();
        AppHarness.await(() -> "待审核".equals(two.tv_visitor_status.getText().toString()));
        assertEquals(View.GONE, two.info_linear.getVisibility());
        two.tv_pass.performClick();
        AppHarness.await(() -> "已通过".equals(two.tv_visitor_status.getText().toString()));
        assertEquals(3, appointment(2).get("status").getAsInt());
    }

    @Test
    public void decidingAnAppointmentNoLongerWaitingReloadsIt() {
        VisitorDetailActivity screen = Robolectric.buildActivity(VisitorDetailActivity.class,
                new Intent().putExtra("id", "2")).setup().get();
        AppHarness.await(() -> "待审核".equals(screen.tv_visitor_status.getText().toString()));
        synchronized (backend) {
            // The record changes on the backend while the screen still shows it as waiting.
            appointment(2).addProperty("status", 4);
            appointment(2).addProperty("fail_reason", "访客取消");
        }
        // Approving a record that is no longer waiting gives the already-handled toast and reloads
        // the record. The screen then shows the backend's cancelled status and reason, and status
        // stays 4 instead of becoming 3.
        screen.tv_pass.performClick();
        AppHarness.await(() -> "已取消".equals(screen.tv_visitor_status.getText().toString()));
        assertEquals("该预约已处理", ShadowToast.getTextOfLatestToast());
        assertEquals("访客取消", screen.tv_reject_reason.getText().toString());
        assertEquals(4, appointment(2).get("status").getAsInt());
    }
}
