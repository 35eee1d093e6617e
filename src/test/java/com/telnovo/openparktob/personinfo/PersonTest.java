/*
 * Robolectric tests for the operator's profile screens: the hub, the avatar and nickname editors,
 * the password reset, the statistics report and the wallet with its detail list. Each test logs in
 * through the harness and then edits the backend JSON under its lock to set up the case it checks.
 * The avatar flow is driven through shadow activity results, going from a gallery pick to a crop
 * to an upload. The upload is gated on a private upload token that the test waits for by
 * reflection. The list tests force a layout pass on each RecyclerView so that its rows exist
 * before they are read or clicked, and they page through data that the test itself adds.
 */
package com.telnovo.openparktob.personinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.backend.Backend;
import com.telnovo.openparktob.constant.AppConstant;
import com.telnovo.openparktob.data.entity.Manager;
import com.telnovo.openparktob.data.source.DataRepository;
import com.telnovo.openparktob.data.source.remote.RemoteSingleton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import static com.telnovo.openparktob.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31–J34, J37, J38: the profile hub, avatar, nickname, password, statistics and wallet. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {
    /**
     * Holds the picked image files and the upload folder; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.backend();
        AppHarness.login();
    }

    private JsonObject operator() {
        // Takes no lock by itself; the callers that read through it hold the backend lock
        // themselves.
        return backend.data().getAsJsonArray("operators").get(0).getAsJsonObject();
    }

    private static String toast() {
        // A missing toast becomes the text "null", so comparisons report a mismatch instead of
        // passing on null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileShowsTheOperatorAndOpensItsScreens() {
        MyApplication.site_name = "西湖停车场北区地下一层";
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // A long site name is cut to its first 7 characters followed by "...": "西湖停车场北区地下一层"
        // becomes "西湖停车场北区...".
        assertEquals("西湖停车场北区...", text(person, R.id.header_title_tv));
        AppHarness.await(() -> "小张".equals(text(person, R.id.per_name)));
        assertEquals("13800001234", MyApplication.login_phone);

        person.findViewById(R.id.per_wallet_linear).performClick();
        // The wallet row only reports that the feature is not yet available.
        assertEquals("该功能暂未开放", toast());
        person.findViewById(R.id.per_data_linear).performClick();
        assertEquals(DataReportActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        person.findViewById(R.id.per_pic).performClick();
        // The avatar opens the profile detail screen.
        AppHarness.follow(person, PersonInfoActivity.class);
        // site_name is static, so it is reset to keep this name out of other tests.
        MyApplication.site_name = "";
    }

    private static void awaitUploadToken(PersonInfoActivity info) throws Exception {
        // The token is a private field, reached through reflection.
        Field token = PersonInfoActivity.class.getDeclaredField("qiniuToken");
        token.setAccessible(true);
        // Waits until the field holds something other than the empty string.
        AppHarness.await(() -> { // the upload token has come, as before a user's pick
            try {
                return !"".equals(token.get(info));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Picks a picture from the gallery; the crop app answers with the given result. */
    private void pickAndCrop(PersonInfoActivity info, Intent cropResult) throws Exception {
        info.findViewById(R.id.per_info_pic).performClick();
        // Item 0 of the chooser is the gallery choice.
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choose).clickOnItem(0);

        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = tmp.newFile();
        // A real 300x300 PNG is written, so the Uri handed back points to a readable image.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request must carry the Uri of the picked file.
        assertEquals(Uri.fromFile(picked), crop.getData());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, cropResult);
    }

    private static Intent cropped() {
        // The crop reply carries the cropped bitmap as its "data" extra.
        return new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
    }

    private String pic() {
        synchronized (backend) {
            return operator().get("pic").getAsString();
        }
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndSaved() throws Exception {
        File bucket = tmp.newFolder("bucket");
        // The test sets this property to the temporary folder and then expects the uploaded file
        // there; it is cleared in finally so that other tests do not inherit it.
        System.setProperty("qiniu.bucket.dir", bucket.getPath());
        try {
            PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
            AppHarness.await(() -> "小张".equals(text(info, R.id.per_info_name)));
            awaitUploadToken(info);
            pickAndCrop(info, cropped());

            AppHarness.await(() -> "个人信息保存成功".equals(ShadowToast.getTextOfLatestToast()));
            String pic = pic();
            assertTrue(pic, pic.startsWith(AppConstant.QINIU_URL));
            // The new avatar shows, loaded from the saved picture's address.
            AppHarness.await(() -> ((ImageView) info.findViewById(R.id.per_info_pic)).getDrawable() != null);
            // The file name is the last path segment of the saved address.
            assertTrue(new File(bucket, pic.substring(pic.lastIndexOf('/') + 1)).isFile());
        } finally {
            System.clearProperty("qiniu.bucket.dir");
        }
    }

    @Test
    public void aFailedAvatarUploadIsToldAndSavesNoPicture() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null); // the screen opens offline: no upload token
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        shadowOf(cm).setActiveNetworkInfo(online);
        // The stored picture before any attempt, compared again after the failed upload.
        String before = pic();
        pickAndCrop(info, new Intent().putExtra("return-data", true)); // a crop app that gives no bitmap

        // With no token the upload fails and the user is told to try again.
        pickAndCrop(info, cropped());
        AppHarness.await(() -> "头像上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Saving still succeeds, but the stored picture does not change.
        info.findViewById(R.id.per_info_commit).performClick();
        AppHarness.await(() -> "个人信息保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, pic());

        awaitUploadToken(info); // asked for again, so the next try is uploaded
        pickAndCrop(info, cropped());
        AppHarness.await(() -> pic().startsWith(AppConstant.QINIU_URL));
    }

    @Test
    public void nicknameIsSentOnlyWhenNotEmpty() {
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        AppHarness.await(() -> "小张".equals(text(info, R.id.per_info_name)));
        info.findViewById(R.id.per_info_name_linear).performClick();
        UpdateNicknameActivity nick = AppHarness.follow(info, UpdateNicknameActivity.class);
        EditText et = nick.findViewById(R.id.update_nn_et);
        assertEquals("小张", et.getText().toString());

        // An empty nickname is ignored silently: there is no toast and the screen stays open.
        et.setText("");
        nick.findViewById(R.id.update_nn_commit).performClick();
        assertNull(ShadowToast.getLatestToast());
        assertFalse(nick.isFinishing());

        et.setText("老王");
        nick.findViewById(R.id.update_nn_commit).performClick();
        AppHarness.await(nick::isFinishing);
        assertEquals("昵称修改成功", toast());
        synchronized (backend) {
            assertEquals("老王", operator().get("nick_name").getAsString());
        }
    }

    @Test
    public void passwordChangesOnlyWithTheSmsCode() {
        MyApplication.login_phone = "13800001234";
        ResetPwActivity pw = Robolectric.buildActivity(ResetPwActivity.class).setup().get();
        // The phone number is masked by keeping its first 3 and last 4 digits.
        assertEquals("138****1234", text(pw, R.id.pw_phone_et));
        EditText code = pw.findViewById(R.id.pw_code_et);
        EditText pwd = pw.findViewById(R.id.pw_pw_et);
        View commit = pw.findViewById(R.id.pw_commit);

        // Without a code the commit stops at the "please enter the code" toast.
        commit.performClick();
        assertEquals("请输入验证码", toast());
        pw.findViewById(R.id.pw_get_code).performClick();
        assertEquals("验证码已发送", toast());
        // Waits until the backend holds a code for admin and the button shows a countdown such as
        // "59s"; the button is not clickable meanwhile.
        AppHarness.await(() -> backend.smsCode("admin") != null && text(pw, R.id.pw_get_code).matches("\\d+s"));
        assertFalse(pw.findViewById(R.id.pw_get_code).isClickable());

        code.setText(backend.smsCode("admin"));
        commit.performClick();
        assertEquals("请输入新密码", toast());

        // Picks a code that cannot equal the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        code.setText("000000".equals(backend.smsCode("admin")) ? "111111" : "000000");
        pwd.setText("654321");
        commit.performClick();
        AppHarness.await(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code shows the error toast and keeps the screen open.
        assertFalse(pw.isFinishing());

        code.setText(backend.smsCode("admin"));
        commit.performClick();
        AppHarness.await(pw::isFinishing);
        assertEquals("密码修改成功", toast());
        // Logs in with the new password through the data repository, using the harness's answer
        // helper for the callback.
        AppHarness.<Manager>answer(callback -> DataRepository.getINSTANCE(RemoteSingleton.getINSTANCE())
                .login("admin", "654321", callback));
    }

    @Test
    public void statisticsForTodayMonthAndYear() {
        long now = System.currentTimeMillis();
        // 40 days in milliseconds: 40 × 24 × 3600 × 1000.
        long fortyDaysAgo = now - 40L * 24 * 3600 * 1000;
        Calendar a = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(fortyDaysAgo);
        // If 40 days ago was still in this year, the year covers both releases, 2 + 4 = 6 hours;
        // otherwise it covers only today's 2 hours.
        int yearHours = a.get(Calendar.YEAR) == b.get(Calendar.YEAR) ? 6 : 2;
        synchronized (backend) {
            JsonObject rel = backend.data().getAsJsonArray("releases").get(0).getAsJsonObject();
            rel.addProperty("time", now);
            // A copy of release 0 with id 2, 4 hours, dated 40 days ago, so it falls outside the
            // first view.
            JsonObject old = rel.deepCopy();
            old.addProperty("id", 2);
            old.addProperty("hour", 4);
            old.addProperty("time", fortyDaysAgo);
            backend.data().getAsJsonArray("releases").add(old);
        }
        DataReportActivity report = Robolectric.buildActivity(DataReportActivity.class).setup().get();
        AppHarness.await(() -> "2小时".equals(text(report, R.id.tv_fee_out_num)));
        // Two hours show as 10.0元, so each hour counts 5, and the year amount is yearHours × 5.
        assertEquals("10.0元", text(report, R.id.tv_fee_out_money));
        assertEquals(View.GONE, report.findViewById(R.id.linear_count).getVisibility());

        report.findViewById(R.id.year_linear).performClick();
        AppHarness.await(() -> (yearHours + "小时").equals(text(report, R.id.tv_fee_out_num)));
        assertEquals(yearHours * 5 + ".0元", text(report, R.id.tv_fee_out_money));
        assertEquals(View.VISIBLE, report.findViewById(R.id.linear_count).getVisibility());
        // The count row appears only in the year view, and shows 18 hours.
        assertEquals("18小时", text(report, R.id.tv_fee_out_count));

        synchronized (backend) {
            // Coupon type 2 makes the month view show "无限制" (no limit) instead of an hour count.
            operator().addProperty("coupon_type", 2);
        }
        report.findViewById(R.id.month_linear).performClick();
        AppHarness.await(() -> "无限制".equals(text(report, R.id.tv_fee_out_count)));
        assertEquals("2小时", text(report, R.id.tv_fee_out_num));
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // A measure and layout pass at 1080x1920 makes the list create and bind its row views,
        // which getChildAt and findViewHolder then read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void walletAndItsDetailFilteredByPeriod() {
        // Midnight at the start of today.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long now = System.currentTimeMillis();
        synchronized (backend) {
            JsonArray leases = backend.data().getAsJsonArray("leases");
            // Lease 2 is returned now, and lease 3 at noon yesterday, 12 hours before midnight.
            leases.get(2).getAsJsonObject().addProperty("back_time", now);
            leases.get(3).getAsJsonObject().addProperty("back_time", today.getTimeInMillis() - 12 * 3600 * 1000L);
        }
        WalletActivvity wallet = Robolectric.buildActivity(WalletActivvity.class).setup().get();
        AppHarness.await(() -> "6.0元".equals(text(wallet, R.id.wallet)));
        // 3.0 is earned today and 6.0 in total, so lease 3 counts only in the total.
        assertEquals("3.0", text(wallet, R.id.wallet_today));
        assertEquals("6.0", text(wallet, R.id.wallet_all));
        AppHarness.await(() -> ((BaseQuickAdapter) wallet.recycle_wallet.getAdapter()).getData().size() == 2);
        assertEquals("A007", text(laidOut(wallet.recycle_wallet).getChildAt(0), R.id.item_wallet_space_no));

        wallet.findViewById(R.id.wallet_more).performClick();
        WalletDetailActivvity detail = AppHarness.follow(wallet, WalletDetailActivvity.class);
        AppHarness.await(() -> ((BaseQuickAdapter) detail.recycle_wallet_detail.getAdapter()).getData().size() == 2);
        detail.findViewById(R.id.header_title_right_tv).performClick();
        // The second filter choice leaves only lease L0000004 and closes the popup.
        laidOut(detail.recycle_item_select).getChildAt(1).performClick();
        AppHarness.await(() -> ((BaseQuickAdapter) detail.recycle_wallet_detail.getAdapter()).getData().size() == 1);
        assertFalse(detail.popupWindow.isShowing());
        assertEquals("订单编号：L0000004", text(laidOut(detail.recycle_wallet_detail).getChildAt(0), R.id.item_wallet_detail_id));

        detail.findViewById(R.id.header_title_right_tv).performClick();
        // The fourth choice brings both rows back.
        laidOut(detail.recycle_item_select).getChildAt(3).performClick();
        AppHarness.await(() -> ((BaseQuickAdapter) detail.recycle_wallet_detail.getAdapter()).getData().size() == 2);
    }

    private static List<?> rows(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData();
    }

    /** The load-more row at the end of the list, scrolled into view. */
    private static TextView loadMoreRow(RecyclerView rv) {
        // Scrolls to the position just past the last data row, where the load-more footer sits,
        // and returns its view.
        rv.scrollToPosition(rows(rv).size());
        return (TextView) laidOut(rv).findViewHolderForAdapterPosition(rows(rv).size()).itemView;
    }

    /**
     * Adds 19 copies of lease 2 with new ids 100 to 118.
     */
    private void paidLeases() { // 21 paid: a full first page and one more
        synchronized (backend) {
            JsonArray leases = backend.data().getAsJsonArray("leases");
            for (int i = 0; i < 19; i++) {
                JsonObject copy = leases.get(2).getAsJsonObject().deepCopy();
                copy.addProperty("id", 100 + i);
                leases.add(copy);
            }
        }
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAFilterKeepsTheRowsWhileItLoads() throws Exception {
        paidLeases();
        WalletActivvity wallet = Robolectric.buildActivity(WalletActivvity.class).setup().get();
        wallet.findViewById(R.id.wallet_more).performClick();
        WalletDetailActivvity detail = AppHarness.follow(wallet, WalletDetailActivvity.class);
        // Both the wallet list and the detail list first load a page of 20 rows.
        RecyclerView[] lists = {wallet.recycle_wallet, detail.recycle_wallet_detail};
        for (RecyclerView rv : lists) {
            AppHarness.await(() -> rows(rv).size() == 20);
        }

        RecyclerView list = detail.recycle_wallet_detail; // scrolled while the filter's first page loads
        // A 400-pixel-high viewport, so that a scroll of 600 moves past the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, 600);
        // The data list shown before filtering; the wait below passes once the adapter holds a
        // different list object.
        List<?> shown = rows(list);
        detail.findViewById(R.id.header_title_right_tv).performClick();
        laidOut(detail.recycle_item_select).getChildAt(0).performClick();
        list.scrollBy(0, -600);
        AppHarness.await(() -> rows(list) != shown);

        // With the backend stopped, the footer of each list turns into the "load failed, tap to
        // retry" row.
        backend.stop(); // the next page fails on the network, then is asked for again
        for (RecyclerView rv : lists) {
            AppHarness.await(() -> "加载失败，请点我重试".equals(loadMoreRow(rv).getText().toString()));
        }
        // A fresh backend with the same extra leases, so the retry can return the 21st row.
        backend = AppHarness.backend();
        AppHarness.login();
        paidLeases();
        for (RecyclerView rv : lists) {
            // Tapping the failed footer asks again for the page, which brings each list to 21
            // rows.
            loadMoreRow(rv).performClick();
            AppHarness.await(() -> rows(rv).size() == 21);
        }
    }
}
