/*
 * Runs MainActivity against a freshly seeded backend with a session logged in before each test. A
 * 501 answer for a session the server no longer knows has to clear the stored session and lead to
 * LoginActivity, even when the screen that made the request is already gone. Recreating the
 * activity has to leave exactly one visible tab. Back warns first and leaves only on a second
 * press within two seconds.
 */
package com.telnovo.openparktob;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.telnovo.openparktob.backend.Backend;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.carsite.ShowMapActivity;
import com.telnovo.openparktob.data.source.DataRepository;
import com.telnovo.openparktob.data.source.remote.RemoteSingleton;
import com.telnovo.openparktob.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J07 a session the server no longer knows, J46 leaving with back. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Order matters: login goes through the data layer to the backend just started, and keeps
        // its token in MyApplication and SPUtils.
        backend = AppHarness.backend();
        AppHarness.login();
    }

    @Test
    public void a501ClearsTheSessionAndReturnsToLogin() {
        // The server ends the session (as a log out elsewhere does); the app still holds it.
        AppHarness.answer(callback -> DataRepository.getINSTANCE(RemoteSingleton.getINSTANCE()).loginOut(callback));

        // Creating the main screen makes a request with the token the server has dropped. The 501
        // reply starts LoginActivity and finishes main.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), StartTest.awaitNext().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(MyApplication.islogin);
        assertNull(MyApplication.token);
        // Both memory and preferences are cleared, so a later launch has no session to restore.
        assertNull(SPUtils.get(app, "token", null));
        assertFalse((Boolean) SPUtils.get(app, "out", false));
    }

    @Test
    public void a501ArrivingAfterItsScreenHasGoneStillLeadsToLogin() {
        // A token the backend does not know, so the next request gets a 501.
        MyApplication.token = "stale";
        // ShowMapActivity is created and torn down entirely while the lock on backend is held, so
        // its request completes only afterwards.
        synchronized (backend) { // the plan's request is answered once its screen has gone
            Robolectric.buildActivity(ShowMapActivity.class).setup().pause().stop().destroy();
        }
        // Waits until the latest dialog has closed, which happens once the late reply has been
        // handled.
        AppHarness.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A new main screen still has to reach login.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), StartTest.awaitNext().getComponent().getClassName());
    }

    @Test
    public void aRecreatedMainShowsOneTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Opening the carsite tab first puts a second fragment in main_container through the save
        // and restore that recreate does.
        controller.get().findViewById(R.id.tv_carsite_linear).performClick();
        controller.recreate();
        // Restored fragments are attached by pending transactions. Running them now makes
        // getFragments complete.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        int shown = 0;
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            // Counts only fragments in main_container that are not hidden.
            shown += tab.getId() == R.id.main_container && !tab.isHidden() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesOnceOnlyWarns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // After two seconds the next press only warns again; a second one within two seconds leaves.
        AppHarness.await(() -> main.isState);
        // Clearing toasts makes the next check see a new warning rather than the first one.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // This press follows the warning immediately, well within two seconds, so the screen
        // finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
