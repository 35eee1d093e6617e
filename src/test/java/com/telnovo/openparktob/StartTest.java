/*
 * Walks the launch path from the app's launcher intent. LoadActivity asks for privacy consent when
 * the stored policy version differs from the server's. GuideActivity follows on a first launch,
 * and LoginActivity after it. Each test starts with a freshly seeded backend. Robolectric does not
 * start activities by itself, so awaitNext picks up each one a screen starts and start creates it.
 * ShadowDialog is reset between launches so an earlier dialog is not mistaken for a new one.
 */
package com.telnovo.openparktob;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telnovo.openparktob.backend.Backend;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.login.LoginActivity;
import com.telnovo.openparktob.webview.MyWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01 launch and privacy consent, J02 the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.backend();
    }

    /** Starts the activity the intent names, as the host does. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // Resolves the component class by name, so any started intent can be followed without
        // knowing its type. setup() runs create, start and resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private Activity launch() throws ClassNotFoundException {
        // The launcher intent of the package, so the test starts at the same activity a device
        // launch would.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static Dialog awaitDialog() {
        // A created dialog is not enough, it must be showing, because a dismissed dialog stays the
        // latest.
        AppHarness.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the next activity any screen starts. */
    public static Intent awaitNext() {
        Intent[] next = new Intent[1];
        // The intent is kept from inside the condition because getNextStartedActivity removes it
        // from the queue, so a second call would miss it.
        AppHarness.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstLaunchAsksPrivacyThenGuideThenLoginAndLaterLaunchesSkipTheDialog() throws Exception {
        Activity load = launch();
        assertEquals(LoadActivity.class, load.getClass());
        Dialog dialog = awaitDialog();
        // The seeded policy version is "3", and LoadActivity has copied it into MyApplication by
        // the time the dialog shows.
        assertEquals("3", MyApplication.privacy_prolicy_version);

        // The agreement link starts MyWebView with a url ending in member_agreement.html.
        dialog.findViewById(R.id.tv_private_xieyi).performClick();
        Intent page = awaitNext();
        assertEquals(MyWebView.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/help/member_agreement.html"));

        // Accepting closes the dialog, stores the server's version under
        // privacy_prolicy_version_b, and on a first launch moves to the guide and finishes the
        // splash.
        dialog.findViewById(R.id.tv_private_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("3", SPUtils.get(app, "privacy_prolicy_version_b", ""));
        Intent guide = awaitNext();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(load.isFinishing());

        // J02: the guide's last page leads on to login.
        Activity guideScreen = start(guide);
        ViewPager pager = guideScreen.findViewById(R.id.viewpager);
        // The guide has three pages, and the start button is on the last one, index 2.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        pager.findViewById(R.id.tv_start).performClick();
        assertEquals(LoginActivity.class.getName(), awaitNext().getComponent().getClassName());
        // Leaving the guide clears the first-launch flag, so later launches skip the guide.
        assertFalse((Boolean) SPUtils.get(app, "first", true));

        // The next launch counts down and opens login without asking again.
        ShadowDialog.reset();
        Activity again = launch();
        TextView count = again.findViewById(R.id.start_tv);
        // Polls the countdown text until it reads 1秒. Login follows once it reaches 0秒.
        AppHarness.await(() -> "1秒".contentEquals(count.getText()));
        assertEquals(LoginActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertEquals("0秒", count.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // A new policy version is asked for after the countdown.
        synchronized (backend) {
            // Raising the server's version makes the stored "3" stale. The dialog returns after
            // the countdown, and accepting stores "4" and goes to login, since first is already
            // false.
            backend.data().getAsJsonObject("setting").getAsJsonObject("params").addProperty("privacy_prolicy_version", "4");
        }
        launch();
        awaitDialog().findViewById(R.id.tv_private_ok).performClick();
        assertEquals("4", SPUtils.get(app, "privacy_prolicy_version_b", ""));
        assertEquals(LoginActivity.class.getName(), awaitNext().getComponent().getClassName());
    }

    @Test
    public void cancelClosesTheAppAndAnAcceptedVersionMovesOn() throws Exception {
        Activity load = launch();
        Dialog dialog = awaitDialog();
        // Refusing consent finishes the splash, starts nothing and stores no version.
        dialog.findViewById(R.id.tv_private_cancel).performClick();
        assertTrue(load.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", SPUtils.get(app, "privacy_prolicy_version_b", ""));

        // The version stored equals the server's: no dialog, the splash moves on (here to login).
        SPUtils.put(app, "privacy_prolicy_version_b", "3");
        // With first also cleared, the guide is skipped as well as the dialog.
        SPUtils.put(app, "first", false);
        ShadowDialog.reset();
        launch();
        assertEquals(LoginActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
