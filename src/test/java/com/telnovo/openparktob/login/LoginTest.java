/*
 * Robolectric tests that drive the log-in screen through its widgets and then check the shared
 * preferences and static session fields of MyApplication, plus the push-id upload that follows.
 * Each test gets the harness backend in setUp, and reads the first operator record whenever it
 * needs to see what the app sent. The push-id test depends on the static registration id and its
 * sent flag starting empty, which is why setUp clears them first. Waits on the backend go through
 * AppHarness.await, because the app's replies arrive asynchronously.
 */
package com.telnovo.openparktob.login;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.MainActivity;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.StartTest;
import com.telnovo.openparktob.backend.Backend;
import com.telnovo.openparktob.base.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J03 log in, J05 the help phone, J06 the push registration id. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The Robolectric application context, used to read preferences through SPUtils and to catch
     * activities started from a dialog.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The harness backend whose JSON data the tests read and edit, always under a lock on the
        // backend object itself.
        backend = AppHarness.backend();
        // These are static fields, so they are cleared here; otherwise a registration id or a sent
        // flag left by an earlier test could make the push test pass without any new send.
        MyApplication.registrationID = "";
        MyApplication.registrationID_flag = false;
    }

    /**
     * Returns the first operator record, which is the account logged in as admin, holding the
     * backend lock so that no app call changes the data mid-read.
     */
    private JsonObject operator() {
        synchronized (backend) {
            return backend.data().getAsJsonArray("operators").get(0).getAsJsonObject();
        }
    }

    @Test
    public void loginChecksItsFieldsAndStoresTheSession() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = login.findViewById(R.id.login_name);
        EditText pw = login.findViewById(R.id.login_pw);

        // With both fields empty the click must do nothing at all: no toast and no progress
        // dialog.
        login.findViewById(R.id.login_login).performClick();
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        name.setText("admin");
        pw.setText("wrong");
        login.findViewById(R.id.login_login).performClick();
        // Filled fields are still refused until the agreement box is ticked; the toast asks the
        // user to accept the service agreement and privacy policy first.
        assertEquals("请先同意会员服务协议和隐私政策", ShadowToast.getTextOfLatestToast());

        // Tapped twice before the answer: no spinner is left behind.
        login.findViewById(R.id.login_img_xieyi).performClick();
        // The second click comes before the first reply arrives; after the wrong-password toast,
        // every dialog that was ever shown must be closed again.
        login.findViewById(R.id.login_login).performClick();
        login.findViewById(R.id.login_login).performClick();
        AppHarness.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApplication.islogin);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }

        // This row is clicked before the successful log-in, and the second screen below then
        // expects the password to be refilled for admin.
        login.findViewById(R.id.login_linear_pw).performClick();
        pw.setText("123456");
        login.findViewById(R.id.login_login).performClick();
        // StartTest.awaitNext waits for the next started activity, which must be the main screen;
        // the log-in screen finishes itself.
        assertEquals(MainActivity.class.getName(), StartTest.awaitNext().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(MyApplication.islogin);
        // The session token is kept both in the static field and in preferences, together with an
        // "out" flag and the phone number taken from the operator record.
        assertEquals(MyApplication.token, SPUtils.get(app, "token", ""));
        assertEquals(true, SPUtils.get(app, "out", false));
        assertEquals("13800001234", SPUtils.get(app, "login_phone", ""));

        // Remember-password fills the password for a known name.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.login_name)).setText("admin");
        // Typing a known name fills in its remembered password, while any other name clears the
        // field.
        assertEquals("123456", ((EditText) again.findViewById(R.id.login_pw)).getText().toString());
        ((EditText) again.findViewById(R.id.login_name)).setText("other");
        assertEquals("", ((EditText) again.findViewById(R.id.login_pw)).getText().toString());
    }

    @Test
    public void helpDialogDialsTheHotline() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This text opens the help dialog; its call button must close the dialog and start a dial
        // intent for the hotline number.
        login.findViewById(R.id.login_tv_pw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_ok_call).performClick();
        assertFalse(dialog.isShowing());
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000-000", dial.getDataString());
    }

    @Test
    public void pushIdIsSentOnceWithTheDeviceAfterLogin() throws Exception {
        // Logs in the same way as above, so the main screen is started with the intent that log-in
        // produced.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText("admin");
        ((EditText) login.findViewById(R.id.login_pw)).setText("123456");
        login.findViewById(R.id.login_img_xieyi).performClick();
        login.findViewById(R.id.login_login).performClick();
        Intent main = StartTest.awaitNext();

        // Main starts the push client, which makes the id, and sends it with the device info.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        // The registration id now exists, and the test waits for the sent flag before it reads
        // what the backend stored.
        String rid = JPushInterface.getRegistrationID(app);
        assertFalse(rid.isEmpty());
        AppHarness.await(() -> MyApplication.registrationID_flag);
        JsonObject info = operator().getAsJsonObject("login_info");
        assertEquals(rid, info.get("channel_id").getAsString());
        assertEquals(Build.MANUFACTURER, info.get("android_device_name").getAsString());
        // The device type is sent as "2", and the maker and release come from Build; the uuid only
        // has to be non-empty.
        assertEquals("2", info.get("device_type").getAsString());
        assertEquals(Build.VERSION.RELEASE, info.get("android_version").getAsString());
        assertFalse(info.get("android_uuid").getAsString().isEmpty());

        // Once stored, later resumes and tab clicks don't send it again.
        synchronized (backend) {
            // Removing the stored info means that any second send would show up as a new
            // login_info object.
            operator().remove("login_info");
        }
        controller.pause().resume();
        // A resume and a tab click are the two paths that must not send the id again.
        controller.get().findViewById(R.id.tv_main_linear).performClick();
        // Waits until a dialog has been shown and then closed, as a sign that the work started by
        // the click has finished before the check.
        AppHarness.await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(operator().has("login_info"));
    }
}
