/*
 * Robolectric tests of the parking map, covering both the map tab of MainActivity and the separate
 * ShowMapActivity screen, both fed by the harness backend. setUp logs in before each test. mapTab
 * builds MainActivity, switches to the map tab and returns its FrameLayout, which holds all the
 * markers first and then their popups. Tests remove coordinates or spaces from the backend data
 * under its lock, before the screen loads or before a restart, and then check child counts, marker
 * margins and popup texts.
 */
package com.telnovo.openparktob.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.MainActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.backend.Backend;
import com.telnovo.openparktob.carsite.ShowMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

/** J18 the parking map tab: a marker per space, a tap shows that space's popup. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    private Backend backend;

    @Before
    public void setUp() throws IOException {
        backend = AppHarness.backend();
        AppHarness.login();
    }

    private static FrameLayout mapTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_map_linear).performClick();
        // This waits only for the frame to exist, not for it to be filled, so callers wait for the
        // child count themselves.
        AppHarness.await(() -> main.findViewById(R.id.frameLayout) != null);
        return main.findViewById(R.id.frameLayout);
    }

    /** Taps marker i; returns the popups shown, as "title|status". */
    private static String tap(FrameLayout frame, int i) {
        // The method clicks the lock image of child i and then joins every visible popup. An
        // earlier popup left open would therefore show up in the result.
        frame.getChildAt(i).findViewById(R.id.item_lock_img).performClick();
        StringBuilder shown = new StringBuilder();
        for (int c = 0; c < frame.getChildCount(); c++) {
            View pop = frame.getChildAt(c).findViewById(R.id.map_bg);
            if (pop != null && pop.getVisibility() == View.VISIBLE) {
                shown.append(((TextView) pop.findViewById(R.id.item_map_tv_01)).getText()).append('|')
                        .append(((TextView) pop.findViewById(R.id.item_map_tv_02)).getText());
            }
        }
        return shown.toString();
    }

    @Test
    public void markerPerSpaceAndTapShowsItsPopup() {
        FrameLayout frame = mapTab();
        AppHarness.await(() -> frame.getChildCount() == 16); // 8 markers, then their 8 popups
        // Index 2 is the third space, A003, because the markers keep the order of the spaces.
        View a003 = frame.getChildAt(2);
        assertEquals("003", ((TextView) a003.findViewById(R.id.item_lock_tv)).getText().toString());
        // (50 - 10) x scale 15 x 2
        assertEquals(1200, ((FrameLayout.LayoutParams) a003.getLayoutParams()).leftMargin);
        assertEquals(0, ((FrameLayout.LayoutParams) a003.getLayoutParams()).topMargin);

        // Tapping marker 3 after marker 2 returns only A004's popup, so showing one popup hides
        // the previous one.
        assertEquals("A003号车位|使用时长：1小时35分", tap(frame, 2));
        assertEquals("A004号车位|车位停用中", tap(frame, 3));
    }

    @Test
    public void spaceWithoutCoordinatesIsSkippedAndLaterMarkersShowTheirPopups() {
        synchronized (backend) {
            // Index 2 in spaces is A003. With both of its coordinates gone, it gets neither a
            // marker nor a popup.
            JsonObject a003 = backend.data().getAsJsonArray("spaces").get(2).getAsJsonObject();
            a003.remove("axis_x");
            a003.remove("axis_y");
        }
        FrameLayout frame = mapTab();
        AppHarness.await(() -> frame.getChildCount() == 14); // 7 markers, then their 7 popups
        // With A003 left out, index 2 is now A004 and index 6, the last marker, is B001.
        assertEquals("A004号车位|车位停用中", tap(frame, 2));
        assertEquals("B001号车位|车位空闲中", tap(frame, 6));
    }

    /** The plan of spaces on its own screen (示意图): a space without coordinates is left out, and a restart draws the spaces anew. */
    @Test
    public void showMapSkipsASpaceWithoutCoordinatesAndRedrawsOnRestart() {
        synchronized (backend) {
            // Removing only axis_x is enough to leave this space out of the plan.
            backend.data().getAsJsonArray("spaces").get(2).getAsJsonObject().remove("axis_x"); // A003
        }
        ActivityController<ShowMapActivity> show = Robolectric.buildActivity(ShowMapActivity.class).setup();
        FrameLayout frame = show.get().findViewById(R.id.frameLayout);
        AppHarness.await(() -> frame.getChildCount() == 2 + 2 * 7); // the popup and the spinner, then image and number per space
        synchronized (backend) {
            // The space is removed while the activity is running, so the lower count below can
            // only come from a reload during the restart.
            backend.data().getAsJsonArray("spaces").remove(0); // A001 goes
        }
        // The activity goes through the whole stop and restart path back to resumed. The count
        // must fall to 2 + 2 × 6, so the old views are replaced and not added to.
        show.pause().stop().restart().start().resume();
        AppHarness.await(() -> frame.getChildCount() == 2 + 2 * 6);
        frame.getChildAt(2 + 2 * 5).performClick(); // the last image: B001
        // findViewById finds the shared popup, which the tap has filled with B001.
        assertEquals("B001号车位", ((TextView) show.get().findViewById(R.id.item_map_tv_01)).getText().toString());
    }
}
