/*
 * Exercises the settings screens against the harness backend: showing and clearing the image
 * cache, and the update check driven by the backend's manage_version_code. It follows the update
 * through the download (progress dialog and notification) to the installer intent, then covers
 * feedback, about, and the privacy and member-agreement pages. setUp logs in and resets the static
 * flag_version_down, because statics keep their values between tests in one process. setting()
 * builds the screen and stores it in the field the tests read afterwards.
 */
package com.telnovo.openparktob.setting;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.backend.Backend;
import com.telnovo.openparktob.login.LoginActivity;
import com.telnovo.openparktob.webview.MyWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.telnovo.openparktob.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39–J42 and J04: image cache, update check and download, feedback, about, legal texts. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private Backend backend;
    /**
     * Assigned by setting(); a test must call that before using the field.
     */
    private SettingActivity setting;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.backend();
        AppHarness.login();
        // Reset to false so that each test starts from the value the download test expects to see
        // again at the end.
        MyApplication.flag_version_down = false;
    }

    private SettingActivity setting() {
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        return setting;
    }

    private static String toast() {
        // String.valueOf gives the text "null" when no toast has been shown.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearsTheImageCache() throws Exception {
        // Files in this cache subdirectory are what the screen measures and clears.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        assertTrue(dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cached.0"))) {
            // 2048 bytes divided by 1024 is 2, which the screen shows as "2.00KB".
            out.write(new byte[2048]);
        }
        setting();
        assertEquals("2.00KB", text(setting, R.id.text_cache));
        setting.findViewById(R.id.set_cache).performClick();
        assertEquals("已为您清理2.00KB的缓存", toast());
        // The label changes right away, but the file is deleted in the background, so its removal
        // is polled.
        assertEquals("0M", text(setting, R.id.text_cache));
        AppHarness.await(() -> !new File(dir, "cached.0").exists());
        setting.findViewById(R.id.set_cache).performClick();
        // A second click with nothing left to clear shows the no-cache toast.
        assertEquals("暂无缓存可清理", toast());
    }

    @Test
    public void updateCheckDownloadsANewerVersionAndHandsItToTheInstaller() throws Exception {
        synchronized (backend) {
            // With code 1 the check reports that the app is up to date; raising it to 2 below
            // makes the check offer an update.
            backend.data().getAsJsonObject("setting").addProperty("manage_version_code", 1);
        }
        setting();
        setting.findViewById(R.id.set_version).performClick();
        AppHarness.await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        synchronized (backend) {
            backend.data().getAsJsonObject("setting").addProperty("manage_version_code", 2);
        }
        // External storage is mounted and install permission granted before the second click,
        // because the download writes to external storage and ends by launching the installer.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(setting.getPackageManager()).setCanRequestPackageInstalls(true);
        setting.findViewById(R.id.set_version).performClick();
        AppHarness.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("新版本更新啦，下载看看吧", ((TextView) tip.findViewById(R.id.dialog_content)).getText().toString());
        TextView download = tip.findViewById(R.id.dialog_ok);
        assertEquals("下载", download.getText().toString());
        download.performClick();

        // After download is clicked, the newest dialog is the progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        ProgressBar bar = progress.findViewById(R.id.progress_bar);
        NotificationManager nm = (NotificationManager) setting.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> shown = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 10000;
        Intent install;
        // Runs the main looper one task at a time until an ACTION_VIEW start appears, skipping any
        // other started intents. After each task it records notification 1's text and the bar's
        // progress, and fails after the 10-second deadline.
        while ((install = shadowOf(setting).getNextStartedActivity()) == null || !Intent.ACTION_VIEW.equals(install.getAction())) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                Notification n = shadowOf(nm).getNotification(1);
                if (n != null) {
                    shown.add(n.extras.getCharSequence(Notification.EXTRA_TEXT) + " " + bar.getProgress());
                }
            }
        }
        // The backreference requires the notification's "N%" to equal the bar value N: "50% 50"
        // matches, "50% 40" does not.
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.matches("(\\d+)% \\1")));
        assertEquals("100%", ((TextView) progress.findViewById(R.id.progress_percent)).getText().toString());
        assertFalse(progress.isShowing());
        // The flag is false again once the download has finished.
        assertFalse(MyApplication.flag_version_down);

        // The installer gets the APK MIME type and a content URI from the app's file provider that
        // maps to download/channelWe.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.telnovo.openparktob.fileProvider", install.getData().getAuthority());
        assertEquals("/download/channelWe", install.getData().getPath());
        byte[] got = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "channelWe").toPath());
        // 48 × 1024 = 49152 bytes; the first 40 bytes are decoded as UTF-8 and checked against the
        // backend's content.
        assertEquals(48 * 1024, got.length);
        assertTrue(new String(got, 0, 40, "UTF-8").startsWith("stand-in update package download/app.apk"));
    }

    @Test
    public void feedbackIsSentUnlessEmpty() {
        setting().findViewById(R.id.set_advice).performClick();
        AdviceActivity advice = AppHarness.follow(setting, AdviceActivity.class);
        ((EditText) advice.findViewById(R.id.advice_edit)).setText("   ");
        advice.findViewById(R.id.advice_commit).performClick();
        // Whitespace-only input is refused with a prompt, and the screen stays open.
        assertEquals("请输入反馈内容", toast());

        ((EditText) advice.findViewById(R.id.advice_edit)).setText(" 入口指示牌不清楚 ");
        advice.findViewById(R.id.advice_commit).performClick();
        // The screen finishes only after a successful submit, which is asynchronous.
        AppHarness.await(advice::isFinishing);
        assertEquals("反馈提交成功，感谢您的意见", toast());
        synchronized (backend) {
            JsonObject fb = backend.data().getAsJsonArray("feedback").get(0).getAsJsonObject();
            // The backend stores the content with its surrounding spaces trimmed.
            assertEquals("入口指示牌不清楚", fb.get("content").getAsString());
        }
    }

    @Test
    public void aboutAndPrivacyOpenFromSettings() {
        setting().findViewById(R.id.set_aboutus).performClick();
        AboutusActivity about = AppHarness.follow(setting, AboutusActivity.class);
        assertEquals("关于我们", text(about, R.id.header_title_tv));
        assertEquals("当前版本号：1.0", text(about, R.id.aboutus_version));

        setting.findViewById(R.id.set_pri).performClick();
        MyWebView web = AppHarness.follow(setting, MyWebView.class);
        assertEquals("隐私政策", text(web, R.id.header_title_tv));
        // The privacy page loads from a fixed address, while the member agreement below is built
        // on backend.baseUrl().
        assertEquals("http://privacy.example/privacyPolicy/privacyPolicyB.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void memberAgreementOpensTheUrlFromHelp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_xxx).performClick();
        // The web screen starts asynchronously. peek waits for it without taking it off the queue,
        // so follow can still find it.
        AppHarness.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        MyWebView web = AppHarness.follow(login, MyWebView.class);
        assertEquals("会员协议", text(web, R.id.header_title_tv));
        assertEquals(backend.baseUrl() + "help/b_member_agreement.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
