/*
 * Feeds the app's JPush receivers broadcasts shaped like the ones the push client sends, then
 * checks the results. A received notification refreshes the home badges, an opened type-4
 * notification starts the visitor list, and client callbacks are relayed and logged. push and
 * callback both use the "cn.jpush.android.intent." action prefix and set the app package as both
 * category and target. push then idles the main looper, so the receiver has run before the test
 * goes on. setUp gives each test a backend and a logged-in session.
 */
package com.telnovo.openparktob.receiver;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.MainActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.backend.Backend;
import com.telnovo.openparktob.visitor.VisitorLogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push as the app receives it (J44) and the JPush client's callbacks (J45). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Tests edit the shared backend data only inside synchronized(backend).
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.backend();
        AppHarness.login();
    }

    /** Sends a JPush broadcast to the app, as the push client does, and lets it be handled. */
    public static void push(String action, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // Using the app package as both category and package limits delivery to the app's own
        // receivers.
        Intent intent = new Intent("cn.jpush.android.intent." + action).addCategory(app.getPackageName())
                .setPackage(app.getPackageName());
        // A null extra sends the intent with no payload.
        if (extra != null) {
            intent.putExtra("cn.jpush.android.EXTRA", extra);
        }
        app.sendBroadcast(intent);
        // Robolectric delivers broadcasts on the main looper, so idling it runs the receiver
        // before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent callback(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Every callback goes through the RECEIVE_MESSAGE action; the CALLBACK extra names the
        // handler to call.
        return new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.CALLBACK", name);
    }

    private static String badge(RecyclerView grid, int tile) {
        // tile is a child position in the grid, so this only works once the grid has laid out its
        // children.
        return ((TextView) grid.getChildAt(tile).findViewById(R.id.tv_red_num)).getText().toString();
    }

    @Test
    public void receivedNotificationRefreshesTheHomeBadges() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.main_recycle);
        // Waits for all nine tiles and the starting counts (2 on tile 7, 4 on tile 8) before
        // changing the data, so any later change must come from a push.
        AppHarness.await(() -> grid.getChildCount() == 9 && badge(grid, 7).equals("2") && badge(grid, 8).equals("4"));
        synchronized (backend) {
            // Adds a copy of the first appointment under id 100 and marks the first alarm as dealt
            // with (deal_status 1). Tile 7 should then rise from 2 to 3 and tile 8 fall from 4 to
            // 3.
            JsonObject waiting = backend.data().getAsJsonArray("appointments").get(0).getAsJsonObject().deepCopy();
            waiting.addProperty("id", 100);
            backend.data().getAsJsonArray("appointments").add(waiting);
            backend.data().getAsJsonArray("alarms").get(0).getAsJsonObject().addProperty("deal_status", 1);
        }
        push("NOTIFICATION_RECEIVED", "{\"type\":4,\"id\":\"100\"}");
        AppHarness.await(() -> badge(grid, 7).equals("3"));
        // Tile 8 still reads 4 after the type-4 push, even though the alarm data changed, so that
        // push refreshes only tile 7.
        assertEquals("4", badge(grid, 8));
        // A type-8 push carries its details as a JSON string nested inside the content field;
        // after it, tile 8 drops to 3.
        push("NOTIFICATION_RECEIVED", "{\"type\":8,\"id\":\"2\",\"content\":\"{\\\"devid\\\":\\\"DV1005\\\",\\\"content\\\":\\\"设备通讯异常\\\"}\"}");
        AppHarness.await(() -> badge(grid, 8).equals("3"));
    }

    @Test
    public void openedNotificationOpensTheVisitorList() {
        Application app = RuntimeEnvironment.getApplication();
        push("NOTIFICATION_OPENED", "{\"type\":4,\"id\":\"1\"}");
        // getNextStartedActivity removes the intent from the queue.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VisitorLogActivity.class.getName(), next.getComponent().getClassName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when a receiver starts an activity from a
        // non-activity context.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A custom message and other types open nothing.
        push("MESSAGE_RECEIVED", "{\"type\":4}");
        push("NOTIFICATION_OPENED", "{\"type\":5}");
        // The queue was emptied above, so null here proves that neither of the two later pushes
        // started anything.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void clientCallbacksRun() {
        Application app = RuntimeEnvironment.getApplication();
        // Registration happens when the main screen starts the client.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The registration ID is only available after the main screen has started the client; it
        // is 19 characters long.
        String rid = JPushInterface.getRegistrationID(app);
        assertEquals(19, rid.length());
        app.sendBroadcast(callback("message").putExtra("cn.jpush.android.MESSAGE", "hello"));
        app.sendBroadcast(callback("opened").putExtra("cn.jpush.android.ALERT", "有新告警"));
        app.sendBroadcast(callback("action").putExtra("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA", "my_extra2"));
        app.sendBroadcast(callback("tag").putExtra("cn.jpush.android.ALIAS", "admin"));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> relayed = new ArrayList<>();
        // Only broadcasts with the relay action count. Each one either carries a rid extra or is
        // aimed at the app's own package.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.jiguang.demo.message".equals(sent.getAction())) {
                assertTrue(sent.hasExtra("rid") || app.getPackageName().equals(sent.getPackage()));
                relayed.add(sent.hasExtra("rid") ? "rid " + sent.getStringExtra("rid") : "msg " + sent.getStringExtra("msg"));
            }
        }
        // The registration relay comes first, then the message "hello". The opened, action and tag
        // callbacks relay nothing.
        assertEquals("[rid " + rid + ", msg hello]", relayed.toString());
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("why PushMessageReceiver")) {
            // Cuts each log message at its first space, leaving only the bracketed handler name.
            logged.add(item.msg.replaceAll(" .*", ""));
        }
        // The single action callback is logged as onMultiActionClicked twice, which gives six
        // entries for five events.
        assertEquals("[[onRegister], [onMessage], [onNotifyMessageOpened], [onMultiActionClicked], "
                + "[onMultiActionClicked], [onTagOperatorResult]]", logged.toString());
    }
}
