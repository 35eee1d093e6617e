/*
 * Downloads an APK from the URL given to execute() and writes it to a fixed file under external
 * storage. Progress shows in a progress dialog and a status-bar notification, and the finished
 * file is handed to the system installer. The constructor must run first, because it builds the
 * dialog and, depending on API level, the pre-O or O-and-later notification objects that
 * onPreExecute and onProgressUpdate reuse. doInBackground returns null on success or an error
 * string on failure. onPostExecute branches on that value, either requesting storage permissions
 * or checking install permission and launching the install intent.
 */
package com.telnovo.openparktob.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.telnovo.openparktob.LoadActivity;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.PermissionUtils;
import com.telnovo.openparktob.dialog.CommonProgressDialog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//下载新版本apk，显示进度条和通知栏进度，下载完成后安装
public class DownloadTask extends AsyncTask<String, Integer, String> {
    /**
     * Used for system services, the dialog and notifications. onPostExecute casts it to Activity,
     * so it must be an Activity.
     */
    private Context context;
    /**
     * A partial wake lock, held from onPreExecute until onPostExecute, keeps the CPU running
     * during the download.
     */
    private PowerManager.WakeLock mWakeLock;
    private CommonProgressDialog commonProgressDialog;

    /**
     * The name of the downloaded file itself, placed directly under the external storage root.
     * doInBackground writes this path and update reads the same one.
     */
    private static final String DOWNLOAD_NAME = "channelWe";

    /**
     * 显示进度条
     */
    public void showDialog(Context context) {
        // Creates and shows the dialog. onPreExecute uses its dialog field, so this must run
        // before execute().
        commonProgressDialog = new CommonProgressDialog(context);
        commonProgressDialog.showDialog();
        // The listener is empty, so cancelling the dialog does not cancel the task.
        commonProgressDialog.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    /**
     * Either the pre-O builder and manager or the O-and-later builder, manager and prebuilt
     * notification are filled, depending on the API level seen by the constructor. The other set
     * stays null.
     */
    Notification.Builder builder, builderCeshi;
    NotificationManager manager, managerCeshi;
    Notification notificationCeshi;
    /**
     * Holds the last shown percentage, which lets onProgressUpdate skip repeated values.
     */
    Integer pro = 0, lastPro = 0;
    RemoteViews mRemoteViews;
    /**
     * Notification id for the pre-O path; the O-and-later path posts under id 1.
     */
    int mNotificationId = 100;

    public DownloadTask(Context context) {
        this.context = context;
        showDialog(context);


        L.i("Build.VERSION.SDK_INT===" + Build.VERSION.SDK_INT);
        // Below Jelly Bean no notification is created, and onProgressUpdate then updates only the
        // dialog.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                showNotification8Ceshi();
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                showNotification();
            }
        }

    }

    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // Only the first argument passed to execute() is used as the download URL.
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // Any status other than 200 becomes an error string, which onPostExecute handles like
            // every other failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }
            // Returns -1 when the server sends no length. In that case no progress is published,
            // so neither the dialog nor the notification gets updates.
            int fileLength = connection.getContentLength();
            File file = null;
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                file = new File(Environment.getExternalStorageDirectory(),
                        DOWNLOAD_NAME);

                // Only the parent directory is created here; FileOutputStream then creates or
                // truncates the file itself.
                if (!file.exists()) {// 判断文件夹是否创建
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                }
            } else {
                //sd卡未挂载
                return "sd卡未挂载";
            }

            // download the file
            input = connection.getInputStream();
            output = new FileOutputStream(file);

            // Copies in 4096-byte chunks and checks for cancellation before each write.
            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // stop when the task has been cancelled
                if (isCancelled()) {
                    input.close();
                    // A cancelled task returns null, the same value as success, but AsyncTask then
                    // calls onCancelled instead of onPostExecute.
                    return null;
                }
                // total is a long, so total * 100 stays exact for large files. For example,
                // 1,048,576 of 4,194,304 bytes gives 25 percent. The percentage is published
                // before the chunk is written.
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    // 回调更新进度条
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
            // Exceptions become their toString text as the result, so a bad URL or an I/O error
            // also reaches the failure branch.
            return e.toString();
        } finally {
            // Streams are closed before disconnecting, and close errors are ignored so they cannot
            // replace the task's result.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
            if (connection != null)
                connection.disconnect();
        }
        // null signals a completed download.
        return null;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        // take CPU lock to prevent CPU from going off if the user
        // presses the power button during download
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Acquired on the UI thread just before the background work starts and tagged with the
        // class name. onPostExecute releases it.
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());
        mWakeLock.acquire();
        // Shows the dialog that the constructor built.
        commonProgressDialog.dialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        pro = progress[0];
        // Many 4096-byte chunks map to the same percentage, so only a change triggers the dialog
        // and notification work.
        if (lastPro != pro) {
            // if we get here, length is known, now set indeterminate to false
            lastPro = pro;
            // Switching to determinate mode with a maximum of 100 lets the raw percentage be
            // passed straight to setProgress.
            commonProgressDialog.setIndeterminate(false);
            commonProgressDialog.setMax(100);
            commonProgressDialog.setProgress(progress[0]);
            // This branch must match the constructor's choice: O and later use builderCeshi and
            // managerCeshi, while Jelly Bean up to O use builder and manager.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // At 100 the dialog closes, the final notification is posted and then cancelled,
                // and the in-progress flag is cleared.
                if (progress[0] >= 100) {
                    commonProgressDialog.dialog.dismiss();
                    builderCeshi.setContentText("下载完成");
                    builderCeshi.setProgress(100, 100, false);
                    managerCeshi.notify(1, notificationCeshi);
                    managerCeshi.cancel(1);
                    MyApplication.flag_version_down = false;
                } else {
                    // Below 100 the notification is posted again and the flag marks a download as
                    // in progress.
                    builderCeshi.setContentText(progress[0] + "%");
                    builderCeshi.setProgress(100, progress[0], false);
                    managerCeshi.notify(1, notificationCeshi);
                    MyApplication.flag_version_down = true;
                }


            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Same completion handling for the pre-O notification, posted under
                // mNotificationId.
                if (progress[0] >= 100) {
                    commonProgressDialog.dialog.dismiss();
                    builder.setContentText("下载完成");
                    builder.setProgress(100, 100, false);
                    manager.notify(mNotificationId, builder.getNotification());
                    manager.cancel(mNotificationId);
                    MyApplication.flag_version_down = false;
                } else {
                    builder.setContentText(progress[0] + "%");
                    builder.setProgress(100, progress[0], false);
                    manager.notify(mNotificationId, builder.getNotification());
                    MyApplication.flag_version_down = true;
                }
            }

        }

    }

    @Override
    protected void onPostExecute(String result) {
        // Released first so the wake lock ends whatever the result.
        mWakeLock.release();
        commonProgressDialog.dialog.dismiss();

        // Any non-null result takes this branch, whether it is an HTTP status, the
        // unmounted-storage text or an exception string. It requests storage permissions and shows
        // a toast with the result appended.
        if (result != null) {
            PermissionUtils.addPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
            L.i("result  " + result);
            Toast.makeText(context, "您未打开SD卡权限" + result, Toast.LENGTH_LONG)
                    .show();
        } else {
            //8.0以上需先判断安装未知应用的权限，再安装apk
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 先判断有没有安装权限
                boolean canRequest = false;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Checks whether this app may install packages. If not, the request below uses
                    // code 10010, and the answer arrives in that Activity's permission result
                    // callback.
                    canRequest = context.getPackageManager().canRequestPackageInstalls();
                }
                if (canRequest) {
                    L.i("安装应用的逻辑(写自己的就可以)");
                    update(context);
                } else {
                    //请求安装未知应用来源的权限
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10010);
                }
            } else {
                // Before O the installer is launched without an install-source check.
                update(context);
            }
        }
    }

    private void update(Context context) {
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        //判断是否是AndroidN以及更高的版本
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            L.i("7.0以上安装应用");
            // From N on, the APK is shared through a content Uri from FileProvider. The authority
            // string must match the provider declared for it.
            intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.telnovo.openparktob.fileProvider", new File(Environment.getExternalStorageDirectory(), DOWNLOAD_NAME));
            intent1.setDataAndType(contentUri, "application/vnd.android.package-archive");
            // setFlags here replaces the read-grant flag set above, so the addFlags on the next
            // line adds it back. NEW_TASK lets the installer start from this context.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            L.i("安装应用");
            // Before N, a plain file Uri to the same path is passed to the installer.
            intent1.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), DOWNLOAD_NAME)), "application/vnd.android.package-archive");
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent1);

    }

    private static void startApp(Context context) {
        L.i("安装后自启动apk");
        execRootShellCmd("am start -S  " + context.getPackageName() + "/" + LoadActivity.class.getCanonicalName() + " \n");
    }

    /**
     * 以root权限执行shell命令
     */
    private static boolean execRootShellCmd(String... cmds) {
        if (cmds == null || cmds.length == 0) {
            return false;
        }

        boolean success = false;
        DataOutputStream os = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            for (String cmd : cmds) {
                os.writeBytes(cmd + " \n");
            }
            os.writeBytes("exit \n");
            success = (process.waitFor() == 0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    //显示通知栏 不适用于8.0
    public void showNotification() {
        // Builds the pre-O progress notification. The result of build() in this chain is
        // discarded, and a fresh notification is built and posted below.
        builder = new Notification.Builder(context);
        builder.setContentTitle("任马停")
                .setContentText("正在下载...")
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();

        // Tapping the notification opens SettingActivity with the extra tag set to 100.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
        Intent intent = new Intent(context, SettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 100);
        intent.putExtras(bundle);
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(mNotificationId, builder.build());
    }

    //显示通知栏 专用于8.0
    public final String id = "channel_1";
    /**
     * Channel id and user-visible name for the O-and-later channel; the id is also passed to the
     * builder.
     */
    public final String name = "通知类别";

    public void showNotification8Ceshi() {
        // The manager is fetched once and reused by onProgressUpdate.
        if (managerCeshi == null) {
            managerCeshi = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Low importance makes the channel post without sound. Creating a channel whose id
            // already exists is permitted, so repeated downloads can call this again.
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            L.i("a====" + mChannel.getImportance());
            managerCeshi.createNotificationChannel(mChannel);
            builderCeshi = new Notification.Builder(context, id);
            builderCeshi.setContentTitle("任马停")
                    .setContentText("正在下载...")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true);
            // The notification is built once and stored here, and onProgressUpdate posts this
            // stored object under id 1.
            notificationCeshi = builderCeshi.build();
        }

            // Uses the same SettingActivity intent with tag 100 as the pre-O path.
            Intent intent = new Intent(context, SettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("tag", 100);
            intent.putExtras(bundle);
            builderCeshi.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            managerCeshi.notify(1, notificationCeshi);
    }


    //获取8.0的构造器
    public Notification.Builder getChannelNotification(String channelId, String channelName) {
            Notification.Builder builder = new Notification.Builder(context, id);
            builder.setContentTitle("任马停")
                    .setContentText("正在下载...")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true);
            return builder;
    }
}
