/*
 * Drives the alarm list and the alarm detail screens under Robolectric against seeded Backend
 * data, which each test edits under a lock on the backend before opening a screen. Tests build the
 * activities, wait with AppHarness.await for the asynchronous loads, and read rows back through
 * texts and row. The intent each screen starts is followed into the next activity with next. The
 * handling dialog's submissions are checked both by toast text and by reading the stored alarm
 * back with alarm. setUp logs in before every test, so each screen opens with a session.
 */
package com.telnovo.openparktob.alarm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.backend.Backend;
import com.telnovo.openparktob.data.entity.Alarm;
import com.telnovo.openparktob.receiver.PushTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alarm centre (J29) and an alarm's detail and handling (J30). */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    /**
     * One day in milliseconds (24 × 3600 × 1000 = 86,400,000), used to age create_time values so
     * rows read as yesterday or a month ago.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.backend();
        AppHarness.login();
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A TextView adds its own text and a ViewGroup descends into its children in index order.
        // Any view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Scrolls the list to a row and returns the row's view once it is laid out. */
    public static View row(RecyclerView rv, int position) {
        // Scrolling does not lay the row out at once, so the holder is polled for until it exists.
        // The lookup is then repeated because the lambda's result is not kept.
        rv.scrollToPosition(position);
        AppHarness.await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Shows the list's last row until it holds at least that many items; each next page is asked 100 ms later. */
    private static void showEndUntil(RecyclerView rv, int size) {
        // getData holds the items loaded so far; the raw adapter type is enough for counting them.
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        AppHarness.await(() -> {
            // Each round binds the current last row, which the tests rely on to ask for the next
            // page, then advances the main looper clock by 100 ms so the delayed request can run.
            // With 16 alarms, the first round binds row 9, and after 100 ms the list grows to 16
            // and the loop stops.
            row(rv, adapter.getData().size() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return adapter.getData().size() >= size;
        });
    }

    private JsonObject alarm(long id) {
        // Reads under the same lock the tests use when editing backend data, and returns a deep
        // copy so later changes do not alter what the caller asserts. If no alarm has the id, it
        // throws an AssertionError.
        synchronized (backend) {
            for (JsonElement e : backend.data().getAsJsonArray("alarms")) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new AssertionError("no alarm " + id);
    }

    private static Intent next(Activity from, Class<?> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listShowsRowsLoadsMoreAndShowsEmptyView() {
        // Alarm 0 is moved to yesterday. Eight copies of alarm 1 (ids 100–107) are aged 40 days,
        // each one millisecond older than the last. The assertions below imply four seed alarms,
        // so there are 12 in all: a first page of 10 and 2 more.
        long now = System.currentTimeMillis();
        synchronized (backend) {
            JsonArray alarms = backend.data().getAsJsonArray("alarms");
            alarms.get(0).getAsJsonObject().addProperty("create_time", now - DAY);
            for (int i = 0; i < 8; i++) {
                JsonObject copy = alarms.get(1).getAsJsonObject().deepCopy();
                copy.addProperty("id", 100 + i);
                copy.addProperty("create_time", now - 40 * DAY - i);
                alarms.add(copy);
            }
            // The row is expected to show this name cut to its first 12 characters followed by
            // "...", inside parentheses.
            backend.data().getAsJsonArray("sites").get(0).getAsJsonObject().addProperty("name", "西湖停车场东区地下二层北侧入口");
        }
        AlarmCenterActivity screen = Robolectric.buildActivity(AlarmCenterActivity.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.alarm_recycle);
        // The first page holds 10 alarms.
        AppHarness.await(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 10);
        // Newest first: alarm 2 (5 h ago), then alarm 1 (yesterday).
        assertEquals("[昨天, A003号车位, (西湖停车场东区地下二层北...), 异常类型：存在未支付订单, 设备号：DV1003]",
                texts(row(rv, 1)).toString());
        // Row 9 is the last row of the first page and one of the 40-day copies, so it shows the
        // month-ago label and the device-fault type.
        assertTrue(texts(row(rv, 9)).contains("1个月前"));
        assertTrue(texts(row(rv, 9)).contains("异常类型：设备异常"));
        // The last row asked for page 2 (after 100 ms): the two older alarms are added.
        AppHarness.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 12;
        });

        synchronized (backend) {
            // Replaces the alarm table with an empty array, so a freshly opened list gets no rows.
            backend.data().add("alarms", new JsonArray());
        }
        AlarmCenterActivity empty = Robolectric.buildActivity(AlarmCenterActivity.class).setup().get();
        RecyclerView emptyRv = empty.findViewById(R.id.alarm_recycle);
        // The list's only child is then the empty view carrying the no-alarms text.
        AppHarness.await(() -> emptyRv.getChildCount() == 1 && texts(emptyRv).contains("暂无告警信息"));
    }

    @Test
    public void unpaidAlarmFromListShowsOrdersZoomsImageAndIsHandled() throws Exception {
        synchronized (backend) {
            JsonArray alarms = backend.data().getAsJsonArray("alarms");
            // Twelve 40-day copies on top of the four seed alarms make 16: a page of 10, then 6.
            for (int i = 0; i < 12; i++) {
                JsonObject copy = alarms.get(1).getAsJsonObject().deepCopy();
                copy.addProperty("id", 100 + i);
                copy.addProperty("create_time", System.currentTimeMillis() - 40 * DAY - i);
                alarms.add(copy);
            }
        }
        ActivityController<AlarmCenterActivity> controller = Robolectric.buildActivity(AlarmCenterActivity.class).setup();
        AlarmCenterActivity list = controller.get();
        RecyclerView rv = list.findViewById(R.id.alarm_recycle);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        // Two pages: 10, then the last 6 when the list's end is shown.
        AppHarness.await(() -> adapter.getData().size() == 10);
        showEndUntil(rv, 16);
        // Seed order: alarm 1 (type 7, 浙B88888) is the newest.
        row(rv, 0).performClick();
        AlarmDetailActivity detail = Robolectric.buildActivity(AlarmDetailActivity.class,
                next(list, AlarmDetailActivity.class)).setup().get();
        // The detail shows alarm 1's type, content and plate, and its one unpaid order lists the
        // order number, plate and site.
        assertEquals("存在未支付订单", detail.alarm_type.getText().toString());
        assertEquals("车辆存在未支付订单", detail.alarm_content.getText().toString());
        assertEquals("浙B88888", detail.alarm_car_no.getText().toString());
        AppHarness.await(() -> detail.orderNoPayRcy.getChildCount() == 1);
        List<String> order = texts(detail.orderNoPayRcy.getChildAt(0));
        assertTrue(order.toString(), order.contains("L0000002") && order.contains("浙B88888") && order.contains("西湖停车场"));

        // Tapping the image opens a dialog holding a PhotoView; the drawable arrives
        // asynchronously.
        detail.alarm_img.performClick();
        PhotoView photo = ShadowDialog.getLatestDialog().findViewById(R.id.photo_view);
        AppHarness.await(() -> photo.getDrawable() != null);
        // Saving where its folder can't be made (a file has the name) says so.
        new File(Environment.getExternalStorageDirectory(), "driverImg").createNewFile();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_linear).performClick();
        AppHarness.await(() -> "图片保存失败,请稍后再试...".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping the zoomed photo closes its dialog.
        photo.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // For this alarm type the plate-entry row is hidden; the pushed type-9 alarm in the next
        // test shows it.
        detail.toDeal.performClick();
        Dialog deal = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, deal.findViewById(R.id.carno_linear).getVisibility());
        TextView query = deal.findViewById(R.id.tv_query);
        // Query is pressed before and after tv_do, both times with the advice field empty.
        query.performClick();
        deal.findViewById(R.id.tv_do).performClick();
        query.performClick();
        // No advice yet: nothing is sent and the dialog stays.
        assertTrue(deal.isShowing());
        ((TextView) deal.findViewById(R.id.et_advice)).setText("已通知车主补缴");
        query.performClick();
        AppHarness.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
        // Back on the list, it is loaded again from page 1: the handled alarm shows as handled, no page twice.
        controller.pause().stop().restart().start().resume();
        AppHarness.await(() -> Integer.valueOf(1).equals(((Alarm) adapter.getItem(0)).getDeal_status()));
        showEndUntil(rv, 16);
        assertEquals(16, adapter.getData().size());
        // The stored alarm keeps its plate and records the handled status and the advice text.
        JsonObject a = alarm(1);
        assertEquals(1, a.get("deal_status").getAsInt());
        assertEquals("已通知车主补缴", a.get("deal_option").getAsString());
        assertEquals("浙B88888", a.get("car_no").getAsString());
    }

    @Test
    public void lowConfidenceAlarmFromAPushSendsTheEnteredPlate() {
        // Opening a notification for a type-9 alarm with id 3. The detail screen is started from
        // the application context, so the intent is read from the application's shadow, not an
        // activity's.
        PushTest.push("NOTIFICATION_OPENED", "{\"type\":9,\"id\":\"3\"}");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmDetailActivity.class.getName(), intent.getComponent().getClassName());
        AlarmDetailActivity detail = Robolectric.buildActivity(AlarmDetailActivity.class, intent).setup().get();
        AppHarness.await(() -> "车牌可信度过低".equals(detail.alarm_type.getText().toString()));
        assertEquals("A002", detail.alarm_space_no.getText().toString());
        // This alarm has no unpaid orders.
        assertEquals(0, detail.orderNoPayRcy.getAdapter().getItemCount());

        detail.toDeal.performClick();
        Dialog deal = ShadowDialog.getLatestDialog();
        // Plate entry is shown for this alarm type. The province, city-letter and number boxes are
        // joined into one plate, so "浙", "A" and "12345" give "浙A12345".
        assertEquals(View.VISIBLE, deal.findViewById(R.id.carno_linear).getVisibility());
        ((TextView) deal.findViewById(R.id.editProvince)).setText("浙");
        ((TextView) deal.findViewById(R.id.editShi)).setText("A");
        ((TextView) deal.findViewById(R.id.et_carno)).setText("12345");
        // Choosing tv_nodo stores deal_status 0, as checked below.
        deal.findViewById(R.id.tv_nodo).performClick();
        ((TextView) deal.findViewById(R.id.et_advice)).setText("车牌已核对");
        deal.findViewById(R.id.tv_query).performClick();
        AppHarness.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject a = alarm(3);
        assertEquals(0, a.get("deal_status").getAsInt());
        assertEquals("浙A12345", a.get("car_no").getAsString());
    }
}
