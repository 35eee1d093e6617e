/*
 * Logs in, opens settings and taps log out. It then checks that the login screen starts, settings
 * finishes, the login flag and stored token are cleared, and the "out" preference reads false.
 * Finally it puts the old token back in memory and makes a repository request, to show that the
 * backend itself refuses that token with a 501 error.
 */
package com.telnovo.openparktob.setting;

import android.app.Application;

import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.StartTest;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.data.entity.User;
import com.telnovo.openparktob.data.source.DataRepository;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.data.source.remote.RemoteSingleton;
import com.telnovo.openparktob.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J43 log out. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logOutReturnsToLoginAndTheOldTokenIsRefused() throws Exception {
        AppHarness.backend();
        AppHarness.login();
        Application app = RuntimeEnvironment.getApplication();
        // Saved before logging out, because logging out clears the token.
        String old = MyApplication.token;
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Emptying the started-activity queue here lets awaitNext return the login screen rather
        // than something queued during setup.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screen's permission request
        }
        setting.findViewById(R.id.set_login_out).performClick();
        assertEquals(LoginActivity.class.getName(), StartTest.awaitNext().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertFalse(MyApplication.islogin);
        // Reading with a null default returns null only if logout removed the stored key.
        assertNull(SPUtils.get(app, "token", null));
        assertFalse((Boolean) SPUtils.get(app, "out", false));

        // Restoring the token in memory means the request carries it, so the refusal comes from
        // the backend and not from a missing token.
        MyApplication.token = old;
        // A one-element array lets the anonymous callback record its result; it stays null until
        // one of the two callbacks runs.
        String[] failed = new String[1];
        DataRepository.getINSTANCE(RemoteSingleton.getINSTANCE()).sysOperator(new DataSource.GetDataCallback<User>() {
            @Override
            public void onSuccess(User user) {
                failed[0] = "accepted";
            }

            @Override
            public void onFailed(String error) {
                failed[0] = error;
            }
        });
        AppHarness.await(() -> failed[0] != null);
        // The error string must begin with the code 501 and a colon; the assertion message shows
        // the actual string if it fails.
        assertTrue(failed[0], failed[0].startsWith("501:"));
    }
}
