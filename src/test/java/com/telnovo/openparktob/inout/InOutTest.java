/*
 * Robolectric tests of the emergency console and its gate screens: opening the console from
 * MainActivity, manual entry and exit by plate, the order detail with payment, special release,
 * and the release log. setUp logs in before each test. Each screen is built directly from the
 * intent the previous screen started, which next() checks and returns. Leases are read back from
 * the backend as deep copies under its lock to check status and amounts after each action. press()
 * types a plate by calling the keyboard's own listener for each key label.
 */
package com.telnovo.openparktob.inout;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.MainActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Gate handling from the emergency console (J21–J25). */
@RunWith(RobolectricTestRunner.class)
public class InOutTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.backend();
        AppHarness.login();
    }

    /**
     * Returns a copy of the lease with this id, or null if there is none. Callers call get on the
     * result directly, so a missing lease fails with a NullPointerException.
     */
    private JsonObject lease(long id) {
        synchronized (backend) {
            for (com.google.gson.JsonElement e : backend.data().getAsJsonArray("leases")) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    /** The activity that this one started last, checked to be a cls. */
    public static Intent next(Activity from, Class<?> cls) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so two calls check two
        // different starts. If nothing was started, the next line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Presses the keys with these labels on the screen's plate keyboard, as taps on them do. */
    public static void press(Activity activity, String... labels) throws Exception {
        KeyboardView view = activity.findViewById(R.id.keyboard_view);
        // KeyboardView keeps its listener private, so its getter is reached by reflection.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        // The label next lets a match go straight on to the next label. Leaving the inner loop
        // without a match means no key has that label.
        next:
        for (String label : labels) {
            for (Keyboard.Key key : view.getKeyboard().getKeys()) {
                // Matching is on the label text, so if two keys share a label the first one is
                // pressed, with its first code as the primary code.
                if (label.equals(String.valueOf(key.label))) {
                    ((KeyboardView.OnKeyboardActionListener) listener.invoke(view)).onKey(key.codes[0], key.codes);
                    continue next;
                }
            }
            throw new AssertionError("no key " + label);
        }
    }

    @Test
    public void consoleShowsSiteAndOpensEntryExitAndLog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tabs share the bar's whole width, the last one ending at the screen's edge.
        View thing = main.findViewById(R.id.tv_thing_linear);
        // Widths are zero until layout runs, so the check waits for it.
        AppHarness.await(() -> thing.getWidth() > 0);
        assertEquals(main.getWindow().getDecorView().getWidth(), thing.getRight());
        main.findViewById(R.id.tv_center_linear).performClick();
        // The console is built from the very intent MainActivity started.
        InOUtHelpActivity help = Robolectric.buildActivity(InOUtHelpActivity.class, next(main, InOUtHelpActivity.class)).setup().get();
        assertEquals("应急处理", help.header_title_tv.getText().toString());
        AppHarness.await(() -> "西湖停车场".equals(help.site_name.getText().toString()));
        assertEquals("杭州市西湖区文三路100号", help.site_address.getText().toString());
        help.site_in.performClick();
        // Using -1 as the default makes a missing direction extra fail; 0 marks entry and 1 marks
        // exit.
        assertEquals(0, next(help, InOutActivity.class).getIntExtra("direction", -1));
        help.site_out.performClick();
        assertEquals(1, next(help, InOutActivity.class).getIntExtra("direction", -1));
        help.inout_log.performClick();
        next(help, InOutLogActivity.class);
    }

    @Test
    public void manualEntryPicksDoorAndSendsOnlyWholePlate() throws Exception {
        InOutActivity in = Robolectric.buildActivity(InOutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InOutActivity.class).putExtra("direction", 0)).setup().get();
        AppHarness.await(() -> "东门入口".equals(in.tv_in.getText().toString()));
        assertEquals("手动进场", in.header_title_tv.getText().toString());
        in.in_linear.performClick();
        // Two doors are offered, and picking the second replaces the default door shown.
        AppHarness.await(() -> in.recycle_inout.getChildCount() == 2);
        in.recycle_inout.getChildAt(1).performClick();
        assertEquals("北门入口", in.tv_in.getText().toString());

        long t = SystemClock.uptimeMillis();
        // It is a touch on the plate field, not a click, that brings up the plate keyboard.
        in.carno.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, in.findViewById(R.id.keyboard_view).getVisibility());
        press(in, "浙", "E", "1", "2", "3", "4");
        // Six characters are not a whole plate, so the query sends nothing and shows no toast.
        in.inout_query.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        press(in, "5");
        assertEquals("浙E12345", in.carno.getText().toString());
        in.inout_query.performClick();
        AppHarness.await(() -> "浙E12345入场成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void manualExitOpensOrderAndPayingClosesIt() {
        InOutActivity out = Robolectric.buildActivity(InOutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InOutActivity.class).putExtra("direction", 1)).setup().get();
        AppHarness.await(() -> "东门出口".equals(out.tv_in.getText().toString()));
        out.carno.setText("浙A12345");
        out.inout_query.performClick();
        // The check waits for the order screen to start, then checks that lease 1 is passed as a
        // string extra.
        AppHarness.await(() -> shadowOf(out).peekNextStartedActivity() != null);
        Intent intent = next(out, OrderDetailActivity.class);
        assertEquals("1", intent.getStringExtra("lease_id"));

        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The amount due is filled in only after the order loads, so the wait is on that field.
        AppHarness.await(() -> "￥5.00".equals(order.order_price.getText().toString()));
        assertEquals("西湖停车场", order.order_park_name.getText().toString());
        assertEquals("￥15.00", order.order_park_price.getText().toString());
        assertEquals("2小时停车券", order.order_park_coupon.getText().toString());
        assertEquals(View.VISIBLE, order.order_pay.getVisibility());
        order.order_pay.performClick();
        AppHarness.await(order::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.car_fang_suc_tip), ShadowToast.getTextOfLatestToast());
        // Paying closes lease 1 at status 4, with the shown 5.00 as the amount received.
        assertEquals(4, lease(1).get("status").getAsInt());
        assertEquals(5.0, lease(1).get("receive_amount").getAsDouble(), 0);
    }

    @Test
    public void payWithoutLeaseIdPaysTheShownOrder() {
        // Only the plate is passed, so the screen finds the order itself, and paying still closes
        // lease 2.
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("carno", "浙B88888")).setup().get();
        AppHarness.await(() -> "西湖停车场".equals(order.order_park_name.getText().toString()));
        order.order_pay.performClick();
        AppHarness.await(order::isFinishing);
        assertEquals(4, lease(2).get("status").getAsInt());
    }

    @Test
    public void specialReleaseNeedsRemarkAndSendsShownAmount() {
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                        .putExtra("lease_id", "2").putExtra("carno", "浙B88888")).setup().get();
        AppHarness.await(() -> order.order_park_name.length() > 0 && order.order_fang.getVisibility() == View.VISIBLE);
        order.order_fang.performClick();
        FangXingActivity fang = Robolectric.buildActivity(FangXingActivity.class, next(order, FangXingActivity.class)).setup().get();
        assertEquals("浙B88888", fang.order_carno.getText().toString());
        assertEquals("10.00元", fang.order_lease_fee.getText().toString());

        // Without a remark nothing is sent, and lease 2 is still at status 3 afterwards.
        fang.order_commit.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, lease(2).get("status").getAsInt());

        RecyclerView grid = fang.recycle_fang;
        // Choosing the second preset reason fills the remark, and the counter beside it reads 96
        // for this four-character text.
        grid.getChildAt(1).performClick();
        assertEquals("会议车辆", fang.edit_remark.getText().toString());
        assertEquals("96", fang.tv_zi_tip.getText().toString());
        fang.order_commit.performClick();
        // Sending the release finishes both the release screen and the order screen under it.
        AppHarness.await(() -> fang.isFinishing() && order.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.car_out_suc_tip), ShadowToast.getTextOfLatestToast());
        JsonObject l = lease(2);
        assertEquals(4, l.get("status").getAsInt());
        assertEquals("会议车辆", l.get("remark").getAsString());
        // The amount received must equal the number shown in the pay field.
        assertEquals(Double.parseDouble(fang.order_pay_amount.getText().toString()), l.get("receive_amount").getAsDouble(), 0);
    }

    @Test
    public void releaseLogOpensWithItsTabs() {
        InOutLogActivity log = Robolectric.buildActivity(InOutLogActivity.class).setup().get();
        assertEquals("放行记录", log.header_title_tv.getText().toString());
        // The log shows three rows before any tab is chosen.
        assertEquals(3, log.recycle_log.getAdapter().getItemCount());
        // Each tab shows its own underline and hides the one that was showing before.
        log.linear_out.performClick();
        assertEquals(View.VISIBLE, log.view_out.getVisibility());
        assertEquals(View.INVISIBLE, log.view_all.getVisibility());
        log.linear_in.performClick();
        assertEquals(View.VISIBLE, log.view_in.getVisibility());
        assertEquals(View.INVISIBLE, log.view_out.getVisibility());
    }

    @Test
    public void exitOfCarNotInsideOrWithNothingToPayOpensNoOrder() {
        InOutActivity out = Robolectric.buildActivity(InOutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InOutActivity.class).putExtra("direction", 1)).setup().get();
        AppHarness.await(() -> "东门出口".equals(out.tv_in.getText().toString()));
        out.carno.setText("浙E12345");
        out.inout_query.performClick();
        // A plate with no lease inside gets only a toast.
        AppHarness.await(() -> "该车辆不在场内".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend) {
            // Setting take_time to now on lease 1 leaves nothing to pay, so the exit succeeds at
            // once, closes the lease at status 4 and starts no order screen.
            backend.data().getAsJsonArray("leases").get(0).getAsJsonObject().addProperty("take_time", System.currentTimeMillis());
        }
        out.carno.setText("浙A12345");
        out.inout_query.performClick();
        AppHarness.await(() -> "浙A12345出场成功，无需缴费".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(out).peekNextStartedActivity());
        assertEquals(4, lease(1).get("status").getAsInt());
    }
}
