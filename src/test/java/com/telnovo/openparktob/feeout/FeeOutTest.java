/*
 * Covers free release by plate: typing a plate on CarIdBindActivity's keyboard, choosing or typing
 * free hours on FeeOutDetailActivity, and the success screen. Keys are pressed with press and
 * started activities are followed with next, both from InOutTest. Backend data is edited before
 * screens open, for the operator's monthly quota and coupon type. After each commit the lease and
 * the releases table are read back.
 */
package com.telnovo.openparktob.feeout;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.MainActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.backend.Backend;
import com.telnovo.openparktob.base.util.DateString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.telnovo.openparktob.inout.InOutTest.next;
import static com.telnovo.openparktob.inout.InOutTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Free release by plate (J26). */
@RunWith(RobolectricTestRunner.class)
public class FeeOutTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.backend();
        AppHarness.login();
    }

    @Test
    public void plateBoxesRefuseIncompletePlates() throws Exception {
        // The incomplete-plate tip is read from resources, and the toast must match it exactly.
        String incomplete = RuntimeEnvironment.getApplication().getString(R.string.carno_edit_complete_tip);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.main_recycle);
        // The seventh tile (index 6) on the main screen opens plate entry; its start is awaited.
        AppHarness.await(() -> tiles.getChildCount() >= 7);
        tiles.getChildAt(6).performClick();
        AppHarness.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        CarIdBindActivity bind = Robolectric.buildActivity(CarIdBindActivity.class, next(main, CarIdBindActivity.class)).setup().get();
        assertEquals(View.VISIBLE, bind.findViewById(R.id.keyboard_view).getVisibility());
        // Six characters are not enough for an ordinary plate, so a toast appears and nothing
        // starts. The seventh, "5", completes it, hides the keyboard (INVISIBLE) and lets bind
        // start the detail with the plate in "carno".
        press(bind, "浙", "A", "1", "2", "3", "4");
        bind.carid_bind.performClick();
        assertEquals(incomplete, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bind).getNextStartedActivity());
        press(bind, "5");
        assertEquals(View.INVISIBLE, bind.findViewById(R.id.keyboard_view).getVisibility());
        bind.carid_bind.performClick();
        assertEquals("浙A12345", next(bind, FeeOutDetailActivity.class).getStringExtra("carno"));

        // new energy: eight boxes; delete steps back a box
        bind = Robolectric.buildActivity(CarIdBindActivity.class).setup().get();
        // Switching to new-energy plates relabels the toggle and shows the eighth box.
        bind.tip_carno_linear.performClick();
        assertEquals("切换为普通车牌", bind.tip_carno_tv.getText().toString());
        assertEquals(View.VISIBLE, bind.edit_new.getVisibility());
        // Seven characters are still incomplete. Two deletes remove "4" and "3", leaving 粤BD12,
        // and "4", "港", "5" then fill eight boxes: 粤BD124港5.
        press(bind, "粤", "B", "D", "1", "2", "3", "4");
        bind.carid_bind.performClick();
        assertEquals(incomplete, ShadowToast.getTextOfLatestToast());
        press(bind, "删除", "删除", "4", "港", "5");
        bind.carid_bind.performClick();
        assertEquals("粤BD124港5", next(bind, FeeOutDetailActivity.class).getStringExtra("carno"));
    }

    @Test
    public void detailGrantsChosenHoursAndShowsSuccess() {
        FeeOutDetailActivity detail = Robolectric.buildActivity(FeeOutDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeeOutDetailActivity.class).putExtra("carno", "浙A12345")).setup().get();
        // The detail offers three duration options; index 1 reads 4 hours.
        AppHarness.await(() -> detail.rcy_time.getChildCount() == 3);
        assertEquals("浙A12345", detail.fee_carno.getText().toString());
        assertEquals("西湖停车场", detail.fee_site_name.getText().toString());
        synchronized (backend) {
            long take = backend.data().getAsJsonArray("leases").get(0).getAsJsonObject().get("take_time").getAsLong();
            // fee_time shows the lease's take_time formatted by DateString.
            assertEquals(DateString.timeConvertyyyyMMddHHmmss(take), detail.fee_time.getText().toString());
        }
        assertEquals("选择免费时长", detail.tv_tip.getText().toString());
        assertEquals("4小时", ((android.widget.TextView) detail.rcy_time.getChildAt(1).findViewById(R.id.item_tv_dur)).getText().toString());
        assertEquals("本月剩余时长", detail.tv_sheng.getText().toString().substring(0, 6));

        // Commit with no duration chosen starts nothing.
        detail.tv_commit.performClick();
        assertNull(shadowOf(detail).peekNextStartedActivity());
        detail.rcy_time.getChildAt(1).performClick();
        detail.tv_commit.performClick();
        AppHarness.await(detail::isFinishing);
        FeeOutSucActivity suc = Robolectric.buildActivity(FeeOutSucActivity.class, next(detail, FeeOutSucActivity.class)).setup().get();
        assertEquals("提交成功", suc.header_title_tv.getText().toString());
        synchronized (backend) {
            JsonObject lease = backend.data().getAsJsonArray("leases").get(0).getAsJsonObject();
            // After 4 hours are granted, the lease reads 6 free hours and the newest release
            // records hour 4.
            assertEquals(6, lease.get("free_hours").getAsLong());
            JsonArray releases = backend.data().getAsJsonArray("releases");
            assertEquals(4, releases.get(releases.size() - 1).getAsJsonObject().get("hour").getAsLong());
        }
        suc.header_title_back.performClick();
        AppHarness.await(suc::isFinishing);
    }

    @Test
    public void hoursBeyondTheMonthAreRefusedAndTypedHoursGranted() {
        // This plate has no lease, so fee_time shows the not-in-the-lot text instead of a time.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeeOutDetailActivity.class).putExtra("carno", "浙E12345");
        synchronized (backend) {
            // A monthly quota of 6 makes option index 2 too large, so commit shows the over-quota
            // toast and starts nothing.
            backend.data().getAsJsonArray("operators").get(0).getAsJsonObject().addProperty("month_count", 6);
        }
        FeeOutDetailActivity limited = Robolectric.buildActivity(FeeOutDetailActivity.class, intent).setup().get();
        AppHarness.await(() -> limited.rcy_time.getChildCount() == 3);
        assertEquals("该车辆不在场内，您可以提前为车辆设置免费时长", limited.fee_time.getText().toString());
        limited.rcy_time.getChildAt(2).performClick();
        limited.tv_commit.performClick();
        AppHarness.await(() -> "超出本月剩余免费时长".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(limited).peekNextStartedActivity());

        synchronized (backend) {
            // coupon_type 2 switches the screen to typed hours: the input row shows and the
            // remaining-hours line is hidden.
            backend.data().getAsJsonArray("operators").get(0).getAsJsonObject().addProperty("coupon_type", 2);
        }
        FeeOutDetailActivity typed = Robolectric.buildActivity(FeeOutDetailActivity.class, intent).setup().get();
        AppHarness.await(() -> "输入免费时长".equals(typed.tv_tip.getText().toString()));
        assertEquals(View.VISIBLE, typed.rea_edit_fee.getVisibility());
        assertEquals(View.GONE, typed.tv_sheng.getVisibility());
        // The field refuses "0" and is left empty.
        typed.et_dur.setText("0");
        assertEquals("", typed.et_dur.getText().toString());
        typed.et_dur.setText("12");
        typed.tv_commit.performClick();
        AppHarness.await(typed::isFinishing);
        next(typed, FeeOutSucActivity.class);
        synchronized (backend) {
            // The typed grant is the second release record, index 1, holding the plate and 12
            // hours.
            JsonObject rel = backend.data().getAsJsonArray("releases").get(1).getAsJsonObject();
            assertEquals("浙E12345", rel.get("car_no").getAsString());
            assertEquals(12, rel.get("hour").getAsLong());
        }
    }
}
