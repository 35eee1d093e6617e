/*
 * Robolectric tests for the site manager screen and its parking-space plan, run against the
 * harness backend after a harness log-in. The schedule tests load the first site, change times and
 * weekdays through the picker dialogs, commit, and then read the saved fields back from the
 * backend. The plan tests open CarSiteMapActivity, toggle spaces by clicking their icons, commit,
 * and then check each space's status by id. Status 1 is free, 3 is in use and 4 is offline.
 * Helpers wait for a given toast text or a screen state, because the replies arrive
 * asynchronously.
 */
package com.telnovo.openparktob.manager;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.telnovo.openparktob.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J35 the site's opening schedule; J36 open and close spaces on the plan. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest {
    private Backend backend;

    @Before
    public void setUp() throws IOException {
        backend = AppHarness.backend();
        AppHarness.login();
    }

    /**
     * Builds the manager screen and waits until the start date has replaced its "请选择" placeholder,
     * which happens only once the schedule has arrived.
     */
    private CarSiteManagerActivity loaded() {
        CarSiteManagerActivity a = Robolectric.buildActivity(CarSiteManagerActivity.class).setup().get();
        AppHarness.await(() -> !text(a, R.id.mana_start_tv).equals("请选择"));
        return a;
    }

    /**
     * Reads one field of the first site as a string, holding the backend lock.
     */
    private String site(String key) {
        synchronized (backend) {
            JsonObject site = backend.data().getAsJsonArray("sites").get(0).getAsJsonObject();
            return site.get(key).getAsString();
        }
    }

    /**
     * Waits until the latest toast equals the given string resource, so a toast that arrives late
     * still matches.
     */
    private static void toast(int res) {
        AppHarness.await(() -> RuntimeEnvironment.getApplication().getString(res).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void openingScheduleLoadsSavesAndReloads() {
        CarSiteManagerActivity a = loaded();
        assertEquals("2024-01-01", text(a, R.id.mana_start_tv));
        assertEquals("2030-12-31", text(a, R.id.mana_end_tv));
        assertEquals("07:00 - 22:00", text(a, R.id.mana_time_tv));
        // All seven weekdays are open at first, 8 spaces exist in total, and 7 of them are open.
        assertEquals("一、二、三、四、五、六、日", text(a, R.id.mana_date_tv));
        assertEquals("总车位数：8", text(a, R.id.manager_all));
        assertEquals("7", text(a, R.id.mana_tv));

        // Only the start picker is changed; the end time of 22:00 stays as loaded.
        a.findViewById(R.id.mana_time_linear).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        ((TimePicker) time.findViewById(R.id.time_start_picker)).setCurrentHour(8);
        ((TimePicker) time.findViewById(R.id.time_start_picker)).setCurrentMinute(30);
        time.findViewById(R.id.time_ok).performClick();
        assertEquals("08:30 - 22:00", text(a, R.id.mana_time_tv));

        a.findViewById(R.id.mana_date_linear).performClick();
        Dialog week = ShadowDialog.getLatestDialog();
        // Clicking Tuesday, Thursday, Friday and Saturday turns them off, which leaves Monday,
        // Wednesday and Sunday, shown as "一、三、日" and saved as "1,3,7".
        for (int id : new int[] {R.id.view_02, R.id.view_04, R.id.view_05, R.id.view_06}) {
            week.findViewById(id).performClick();
        }
        week.findViewById(R.id.view_ok).performClick();
        assertEquals("一、三、日", text(a, R.id.mana_date_tv));

        a.findViewById(R.id.mana_commit).performClick();
        toast(R.string.app_space_set_time_suc_tip);
        // The weekdays are stored as their numbers, with 1 for Monday and 7 for Sunday, joined by
        // commas.
        assertEquals("1,3,7", site("open_week"));
        assertEquals("08:30", site("open_start_time"));

        // Clears the earlier success toast, so the wait below can only pass on a new one.
        ShadowToast.reset();
        CarSiteManagerActivity again = loaded(); // saving untouched weekdays sends them as loaded
        assertEquals("一、三、日", text(again, R.id.mana_date_tv));
        again.findViewById(R.id.mana_commit).performClick();
        toast(R.string.app_space_set_time_suc_tip);
        assertEquals("1,3,7", site("open_week"));
    }

    @Test
    public void endDateBeforeStartIsRefused() {
        CarSiteManagerActivity a = loaded();
        String end = site("open_end_date");
        a.findViewById(R.id.mana_end_linear).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.birth_picker)).updateDate(2023, 5, 1);
        picker.findViewById(R.id.birth_ok).performClick();
        // The date is still shown even though it falls before the 2024-01-01 start; only the
        // warning toast marks it as invalid.
        assertEquals("2023-06-01", text(a, R.id.mana_end_tv));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_space_start_before_end_tip),
                ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // The commit is refused with the same warning, and the stored end date stays as it was
        // before.
        a.findViewById(R.id.mana_commit).performClick();
        toast(R.string.app_space_start_before_end_tip);
        assertEquals(end, site("open_end_date"));
    }

    @Test
    public void openAndCloseSpacesOnThePlan() {
        // The controller is kept so that the screen can later be taken back through stop, restart
        // and resume.
        ActivityController<CarSiteManagerActivity> manager = Robolectric.buildActivity(CarSiteManagerActivity.class).setup();
        AppHarness.await(() -> text(manager.get(), R.id.mana_tv).equals("7"));
        manager.get().findViewById(R.id.manager_all_goto).performClick();
        // The plan screen is built from the intent that the manager screen started, so it gets
        // whatever extras that intent carries.
        Intent next = shadowOf(manager.get()).getNextStartedActivity();
        CarSiteMapActivity map = Robolectric.buildActivity(CarSiteMapActivity.class, next).setup().get();
        TextView num = map.findViewById(R.id.carsite_num);
        assertEquals("当前开放车位：7", num.getText().toString());
        FrameLayout frame = map.findViewById(R.id.carsiteFrame);
        // Each of the 8 spaces becomes one child of the frame, in the order of the spaces, so
        // child 0 is A001 with id 1.
        AppHarness.await(() -> frame.getChildCount() == 8);

        View a001 = frame.getChildAt(0).findViewById(R.id.map_img);
        View a004 = frame.getChildAt(3).findViewById(R.id.map_img);
        View a007 = frame.getChildAt(6).findViewById(R.id.map_img);
        a001.performClick(); // free, goes offline
        a004.performClick(); // offline, comes back
        // A007 is also taken offline.
        a007.performClick();
        assertEquals("当前开放车位：2", num.getText().toString());
        map.findViewById(R.id.carsite_commit).performClick();
        toast(R.string.app_space_set_map_suc_tip);
        // After the commit, spaces 1 and 7 are offline (4), space 4 is free (1), and space 8 is
        // not touched.
        AppHarness.await(() -> status(1) == 4 && status(4) == 1 && status(7) == 4);
        assertEquals(1, status(8));
        assertEquals(3, status(3)); // in use: neither list changes it

        // On return the open count is re-read: 7, minus A001 and A007, plus A004, gives 6.
        manager.pause().stop().restart().start().resume(); // back on the site screen, the counts follow
        AppHarness.await(() -> text(manager.get(), R.id.mana_tv).equals("6"));
    }

    @Test
    public void planLeavesOutOnlyTheSpaceWithoutCoordinates() {
        synchronized (backend) { // A007, open, has no place on the plan
            // Index 6 in the spaces array is A007.
            backend.data().getAsJsonArray("spaces").get(6).getAsJsonObject().remove("axis_x");
        }
        CarSiteMapActivity map = Robolectric.buildActivity(CarSiteMapActivity.class).setup().get();
        FrameLayout frame = map.findViewById(R.id.carsiteFrame);
        // Only 7 icons are drawn, so child 0 is still A001.
        AppHarness.await(() -> frame.getChildCount() == 7);
        frame.getChildAt(0).findViewById(R.id.map_img).performClick(); // A001 goes offline
        map.findViewById(R.id.carsite_commit).performClick();
        AppHarness.await(() -> status(1) == 4);
        // Both A007, which has no icon, and A008 stay free; the commit leaves alone a space that
        // is missing from the plan.
        assertEquals("1 1", status(7) + " " + status(8));
    }

    /**
     * Finds a space by its id field rather than by array position, and fails the test if no space
     * has that id.
     */
    private int status(int spaceId) {
        synchronized (backend) {
            for (JsonElement e : backend.data().getAsJsonArray("spaces")) {
                if (e.getAsJsonObject().get("id").getAsInt() == spaceId) {
                    return e.getAsJsonObject().get("status").getAsInt();
                }
            }
        }
        throw new AssertionError(spaceId);
    }
}
