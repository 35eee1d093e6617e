/*
 * Drives the spaces tab inside MainActivity: listing and filtering spaces, raising and lowering
 * locks through the server (ZigBee) or through LockStandIn (Bluetooth), batch control, taking
 * spaces offline and online, and reporting a fault. setUp opens MainActivity, switches to the tab
 * and keeps the CarSiteFragment, so tests reach its views directly. Each step is a click followed
 * by main-looper idling or AppHarness.await on row texts, toasts and the loading dialog. Results
 * are read back from backend tables through stored and field. The tall 2000dp screen lets all
 * eight rows be laid out as children, which shown reads.
 */
package com.telnovo.openparktob.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.MainActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.backend.Backend;
import com.telnovo.openparktob.guzhang.GuZhangCommitActivity;
import com.telnovo.openparktob.guzhang.GuZhangSucActivity;
import com.telnovo.openparktob.lock.LockStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The spaces tab: list and filters, lock control (ZigBee and Bluetooth), batch control, online and offline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CarSiteFragmentTest {
    private Backend backend;
    private CarSiteFragment tab;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.backend();
        AppHarness.login();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tapping the spaces tab, then idling so the fragment is attached before it is searched
        // for.
        main.get().findViewById(R.id.tv_carsite_linear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If several CarSiteFragments are attached, the last one found is kept.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CarSiteFragment) {
                tab = (CarSiteFragment) f;
            }
        }
        // The seed lists eight spaces.
        AppHarness.await(() -> shown().size() == 8);
    }

    @After
    public void tearDown() {
        main.destroy(); // the tab leaves the EventBus
    }

    /** The space numbers of the rows on screen. */
    private List<String> shown() {
        // Only children that are laid out are read, so rows off screen are left out. The "号车位"
        // suffix is stripped, leaving the bare number.
        List<String> nos = new ArrayList<>();
        for (int i = 0; i < tab.recycle_car.getChildCount(); i++) {
            TextView no = tab.recycle_car.getChildAt(i).findViewById(R.id.item_carno);
            if (no != null) {
                nos.add(no.getText().toString().replace("号车位", ""));
            }
        }
        return nos;
    }

    private void await(String... spaceNos) {
        // Also waits for the loading dialog to close, so the next step does not act during a
        // reload.
        AppHarness.await(() -> shown().equals(java.util.Arrays.asList(spaceNos)) && !tab.loading.dialog.isShowing());
    }

    /** The row of a list whose view with that id shows that text. */
    private static View row(ViewGroup list, int id, String text) {
        // Matches on the start of the text and returns the first matching row; when none matches
        // it throws an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView v = list.getChildAt(i).findViewById(id);
            if (v != null && v.getText().toString().startsWith(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not shown");
    }

    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(String spaceNo) {
        tap(row(tab.recycle_car, R.id.item_carno, spaceNo).findViewById(R.id.item_linear));
    }

    private void filter(ViewGroup popup, String option) {
        tap(row(popup, R.id.item_status, option).findViewById(R.id.item_status));
    }

    private Dialog control(int button) {
        tab.getView().findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void press(Dialog dialog, int button) {
        // Resetting first makes the await see the toast from this press, not an earlier one.
        ShadowToast.reset();
        dialog.findViewById(button).performClick();
        AppHarness.await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private void pressOnLock(Dialog dialog, int button) {
        ShadowToast.reset();
        dialog.findViewById(button).performClick();
        // Advances the main looper clock by 3 s so the Bluetooth steps can finish. Unlike press it
        // does not wait for a toast; the caller asserts the toast itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private JsonObject stored(String table, int id) {
        synchronized (backend) {
            for (com.google.gson.JsonElement e : backend.data().getAsJsonArray(table)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new AssertionError(table + " " + id);
    }

    private int field(String table, int id, String key) {
        return stored(table, id).get(key).getAsInt();
    }

    @Test
    public void listFiltersByStatusAndType() {
        assertEquals("[A001, A002, A003, A004, A005, A006, A007, B001]", shown().toString());
        tab.linear_car_stauts.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking 停用中 leaves only A004 and closes the popup; 全部 brings back all eight.
        filter(tab.recycle_status, "停用中");
        await("A004");
        assertTrue(!tab.statusPopupWindow.isShowing());
        tab.linear_car_stauts.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        filter(tab.recycle_status, "全部");
        await("A001", "A002", "A003", "A004", "A005", "A006", "A007", "B001");

        tab.linear_car_site.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Filtering by charging space leaves B001, whose row shows both status and battery level.
        filter(tab.recycle_space, "充电车位");
        await("B001");
        TextView status = tab.recycle_car.getChildAt(0).findViewById(R.id.item_status);
        TextView power = tab.recycle_car.getChildAt(0).findViewById(R.id.item_power);
        assertEquals("空闲中 电量充足", status.getText() + " " + power.getText());
    }

    @Test
    public void zigbeeLockRisesLowersAndBuzzesThroughTheServer() {
        select("A001");
        assertEquals("A001号车位", tab.tv_sapceno.getText().toString());
        Dialog dialog = control(R.id.tv_control);
        assertEquals("A001号车位 ZB0001 空闲中 电量充足", ((TextView) dialog.findViewById(R.id.dialog_space_no)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.lock_no)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.space_status)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.lock_power)).getText());
        // Each button round-trips through the server: lowering sets lock_status to 1 and raising
        // sets it to 0, and the buzzer sets buzzer_status to 1 or 0.
        press(dialog, R.id.fall_suo);
        assertEquals("降锁成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, field("locks", 1, "lock_status"));
        press(dialog, R.id.rise_suo);
        assertEquals("升锁成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, field("locks", 1, "lock_status"));
        press(dialog, R.id.bee_open);
        assertEquals("蜂鸣器已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(1, field("locks", 1, "buzzer_status"));
        press(dialog, R.id.bee_close);
        assertEquals("蜂鸣器已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(0, field("locks", 1, "buzzer_status"));

        synchronized (backend) { // the server's answer for a lock it can't reach is shown as is
            // With is_online 0, the server's refusal text is shown as the toast.
            backend.data().getAsJsonArray("locks").get(0).getAsJsonObject().addProperty("is_online", 0);
        }
        press(dialog, R.id.rise_suo);
        assertEquals("地锁ZB0001离线", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bluetoothLockLowersAndRisesThroughTheSdk() {
        // The installed lock answers at that address with the given key. Its state is read back
        // through state() after A007's control dialog is used.
        LockStandIn lock = LockStandIn.install("AABBCCDDEE02", "K8L7M6N5");
        select("A007");
        Dialog dialog = control(R.id.tv_control);
        pressOnLock(dialog, R.id.fall_suo);
        assertEquals("降锁成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LockStandIn.LOWERED, lock.state());
        AppHarness.await(() -> field("spaces", 7, "status") == 4); // a lowered Bluetooth lock's space goes offline
        pressOnLock(dialog, R.id.rise_suo);
        assertEquals("升锁成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LockStandIn.RAISED, lock.state());
    }

    @Test
    public void wrongKeyGivesItsToast() {
        // Installed with a different key than in the lowering test, the lock refuses: the
        // wrong-offline-code toast is shown and the lock stays raised.
        LockStandIn lock = LockStandIn.install("AABBCCDDEE02", "00000000");
        select("A007");
        pressOnLock(control(R.id.tv_control), R.id.fall_suo);
        assertEquals("离线码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(LockStandIn.RAISED, lock.state());
    }

    @Test
    public void batchControlsZigbeeAndBluetoothLocks() {
        LockStandIn lock = LockStandIn.install("AABBCCDDEE02", "K8L7M6N5");
        // Batch mode selects four lockable spaces at first; tapping B001 deselects it, leaving 3.
        tab.header_title_right_tv.performClick();
        assertEquals("取消", tab.header_title_right_tv.getText().toString());
        assertEquals("4", tab.tv_more_num.getText().toString()); // A001, A004, A007, B001
        select("B001");
        assertEquals("3", tab.tv_more_num.getText().toString());
        Dialog dialog = control(R.id.tv_control_more);
        pressOnLock(dialog, R.id.fall_suo);
        assertEquals("降锁成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LockStandIn.LOWERED, lock.state());
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("K8L7M6N5"))); // the key stays out of the log
        // Locks 1 and 4 are lowered through the server. Lock 8, whose space B001 was deselected,
        // stays at 0.
        assertEquals("1 1 0", field("locks", 1, "lock_status") + " " + field("locks", 4, "lock_status") + " "
                + field("locks", 8, "lock_status"));
        // the last selected lock is a Bluetooth one, so the lowered spaces go offline
        AppHarness.await(() -> field("spaces", 1, "status") == 4 && field("spaces", 7, "status") == 4
                && !tab.loading.dialog.isShowing());
        // lock_up brings all four spaces back to status 1, including B001.
        press(dialog, R.id.lock_up);
        assertEquals("车位已上线", ShadowToast.getTextOfLatestToast());
        assertEquals("1 1 1 1", field("spaces", 1, "status") + " " + field("spaces", 4, "status") + " "
                + field("spaces", 7, "status") + " " + field("spaces", 8, "status"));
    }

    @Test
    public void singleSpaceGoesOfflineAndOnline() {
        select("A004");
        // A004 is disabled, so its button offers 上线; after the tap the space is stored with status
        // 1.
        assertEquals("上线", tab.tv_down.getText().toString());
        ShadowToast.reset();
        tab.tv_down.performClick();
        AppHarness.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("车位已上线", ShadowToast.getTextOfLatestToast());
        assertEquals(1, field("spaces", 4, "status"));
        // the reloaded list keeps A004 selected, now free
        AppHarness.await(() -> tab.tv_down.getText().toString().equals("下线") && !tab.loading.dialog.isShowing());

        select("A001");
        // A free space offers 下线; taking it offline stores status 4.
        assertEquals("下线", tab.tv_down.getText().toString());
        ShadowToast.reset();
        tab.tv_down.performClick();
        AppHarness.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("车位已下线", ShadowToast.getTextOfLatestToast());
        assertEquals(4, field("spaces", 1, "status"));
    }

    @Test
    public void faultReportReturnsToTheMainScreen() {
        select("A001");
        tab.tv_guzhang.performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        GuZhangCommitActivity report = Robolectric.buildActivity(GuZhangCommitActivity.class, next).setup().get();
        RecyclerView reasons = report.findViewById(R.id.recycle_guzhang);
        // Six fault reasons are listed. The two tapped ones are stored as "1,3", with lock 1 and
        // the typed remark.
        AppHarness.await(() -> reasons.getChildCount() == 6);
        tap(row(reasons, R.id.item_tv_guzhang, "无法升锁"));
        tap(row(reasons, R.id.item_tv_guzhang, "锁体损坏"));
        ((TextView) report.findViewById(R.id.edit_reason)).setText("锁臂变形");
        report.findViewById(R.id.guzhang_commit).performClick();
        AppHarness.await(report::isFinishing);
        JsonObject fault = stored("faults", 1);
        assertEquals("1 1,3 锁臂变形", fault.get("lock_id").getAsInt() + " " + fault.get("fault_ids").getAsString() + " "
                + fault.get("fault_remark").getAsString());
        GuZhangSucActivity done = Robolectric.buildActivity(GuZhangSucActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        // The success button closes only its own screen; MainActivity stays open.
        done.findViewById(R.id.guzhang_suc).performClick();
        assertTrue(done.isFinishing());
        assertFalse(main.get().isFinishing());
    }
}
