/*
 * Robolectric tests of the to-do tab (ThingFragment) inside MainActivity, on a tall 360 by 2000 dp
 * screen set by @Config. setUp logs in; each test adds any backend rows it needs, then calls
 * openTab, which builds the activity, switches to the tab and finds the fragment. The helpers read
 * the shown space numbers, open a row's control dialog, copy backend rows and read the fragment's
 * private lockType by reflection. tearDown destroys the activity that openTab built, so every test
 * must call openTab or tearDown fails with a NullPointerException.
 */
package com.telnovo.openparktob.fragment;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.MainActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.backend.Backend;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The to-do tab: the open to-dos, and a lock command from a to-do (ZigBee through the server, Bluetooth through the SDK). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ThingFragmentTest {
    private Backend backend;
    /**
     * This is set only in openTab and destroyed in tearDown.
     */
    private ActivityController<MainActivity> main;
    /**
     * openTab sets this from the fragment manager; it stays null if no ThingFragment is attached.
     */
    private ThingFragment tab;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.backend();
        AppHarness.login();
    }

    @After
    public void tearDown() {
        main.destroy(); // the tab leaves the EventBus
    }

    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_thing_linear).performClick();
        // Idling runs the posted fragment transaction, so the tab's fragment is attached before
        // the search below.
        shadowOf(Looper.getMainLooper()).idle();
        // If more than one ThingFragment were attached, the last one found would be kept.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ThingFragment) {
                tab = (ThingFragment) f;
            }
        }
    }

    /** The space numbers of the to-dos on screen, once loaded. */
    private List<String> shown() {
        List<String> nos = new ArrayList<>();
        for (int i = 0; i < tab.thing_recycle.getChildCount(); i++) {
            // Children without an item_carno view are skipped, and the 号车位 suffix is removed, so
            // "A005号车位" becomes "A005".
            TextView no = tab.thing_recycle.getChildAt(i).findViewById(R.id.item_carno);
            if (no != null) {
                nos.add(no.getText().toString().replace("号车位", ""));
            }
        }
        return nos;
    }

    private Dialog control(int row) {
        tab.thing_recycle.getChildAt(row).findViewById(R.id.item_control).performClick();
        // This returns the latest dialog in the whole process, so it relies on the click showing
        // its dialog at once.
        return ShadowDialog.getLatestDialog();
    }

    private JsonObject row(String table, int id) {
        synchronized (backend) {
            for (JsonElement e : backend.data().getAsJsonArray(table)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    // A deep copy is returned, so the caller reads a snapshot and never touches
                    // backend data outside the lock.
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        // This is reached when no row in the table has that id.
        throw new AssertionError(table + " " + id);
    }

    private int lockType() {
        try {
            Field f = ThingFragment.class.getDeclaredField("lockType");
            f.setAccessible(true);
            // The fragment sets lockType once the lock's info arrives, so polling it shows when
            // the dialog is ready for a command.
            return (Integer) f.get(tab);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void zigbeeCommandClearsTheTodo() {
        openTab();
        // The two seeded open to-dos, with A005 listed before A004.
        AppHarness.await(() -> shown().toString().equals("[A005, A004]"));
        assertEquals("还有2个代办地锁未处理", tab.tip_num.getText().toString());
        TextView power = tab.thing_recycle.getChildAt(0).findViewById(R.id.item_power);
        assertEquals("电量中等", power.getText().toString());
        Dialog dialog = control(0); // lock 5, a ZigBee lock of type 4
        assertEquals("A005号车位 ZB0005", ((TextView) dialog.findViewById(R.id.dialog_space_no)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.lock_no)).getText());
        AppHarness.await(() -> lockType() == 4); // the lock's info has come, as before a user's tap
        // The toasts are cleared so that the wait below can only see the toast from this command.
        ShadowToast.reset();
        dialog.findViewById(R.id.rise_suo).performClick();
        AppHarness.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Both rows are read back from the backend, which shows the command went through the
        // server and did not only produce a toast.
        assertEquals(1, row("todos", 2).get("status").getAsInt());
        assertEquals(0, row("locks", 5).get("lock_status").getAsInt());
        AppHarness.await(() -> shown().toString().equals("[A004]"));
    }

    @Test
    public void bluetoothTodoLockLowersThroughTheSdk() {
        JsonObject todo = new JsonObject();
        todo.addProperty("id", 5);
        todo.addProperty("site_id", 1);
        todo.addProperty("lock_id", 7);
        todo.addProperty("type", 2);
        todo.addProperty("status", 0);
        todo.addProperty("content", "A007车位地锁未降下");
        // A createtime of now makes this the newest to-do, so it heads the list ahead of the
        // seeded ones.
        todo.addProperty("createtime", System.currentTimeMillis());
        synchronized (backend) {
            backend.data().getAsJsonArray("todos").add(todo);
        }
        // This is installed before the tab opens, and the lock's state is read back through it
        // after the command.
        LockStandIn lock = LockStandIn.install("AABBCCDDEE02", "K8L7M6N5");
        openTab();
        AppHarness.await(() -> shown().toString().equals("[A007, A005, A004]"));
        Dialog dialog = control(0); // the lock's mac and key come from the server, then the screen connects
        AppHarness.await(() -> lockType() == 2);
        // Three seconds of main-looper time let the screen connect to the lock before the button
        // is pressed, and another three let the lowering finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowToast.reset();
        dialog.findViewById(R.id.fall_suo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("降锁成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LockStandIn.LOWERED, lock.state());
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("K8L7M6N5"))); // the key stays out of the log
    }

    @Test
    public void secondPageIsAddedToTheFirstAndShowingTheTabAgainStartsAtPageOne() {
        synchronized (backend) {
            // Fifty older to-dos fill page 1 exactly, which pushes the two seeded ones onto page
            // 2.
            for (int i = 0; i < 50; i++) {
                JsonObject todo = new JsonObject();
                todo.addProperty("id", 10 + i);
                todo.addProperty("site_id", 1);
                todo.addProperty("lock_id", 1);
                todo.addProperty("type", 1);
                todo.addProperty("status", 0);
                todo.addProperty("content", "A001车位地锁巡检");
                todo.addProperty("createtime", 1000 + i); // older than the seeded ones
                backend.data().getAsJsonArray("todos").add(todo);
            }
        }
        openTab();
        AppHarness.await(() -> tab.tip_num.getText().toString().equals("还有50个代办地锁未处理")); // page 1 of 50
        tab.thing_recycle.scrollToPosition(49); // the last row asks for page 2
        AppHarness.await(() -> tab.tip_num.getText().toString().equals("还有52个代办地锁未处理"));
        tab.thing_recycle.scrollToPosition(0); // the user leaves the tab at its top
        // Leaving for the map tab and coming back must load from page 1 again, so the count falls
        // from 52 to 50.
        main.get().findViewById(R.id.tv_map_linear).performClick();
        main.get().findViewById(R.id.tv_thing_linear).performClick();
        AppHarness.await(() -> tab.tip_num.getText().toString().equals("还有50个代办地锁未处理"));
    }
}
