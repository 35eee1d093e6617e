/*
 * Shows an image from a URL in a zoomable dialog and can save that image to external storage.
 * showDialogTip loads the URL with Glide into both a plain ImageView and a PhotoView. A tap on
 * img_linear starts downImg, which downloads the bitmap on a new thread through returnBitMap and
 * writes it in saveImageToPhotos. The worker reports begin, success or failure to mHandler, which
 * shows toasts and toggles img_down. flag_img_down is shared by the click handler and the worker
 * and blocks a second save until the current one ends.
 */
package com.telnovo.openparktob.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.constant.AppConstant;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DialogImgScaleTip {

    /**
     * These three codes are the msg.what values the worker sends and mHandler switches on.
     */
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    private static final int SAVE_BEGIN = 2;
    public Dialog dialog;
    private Context context;
    private PhotoView photoView;
    private String imgURl;
    private ImageView img;
    private LinearLayout img_linear;
    private TextView img_down;
    /**
     * True while no save is running. The click handler clears it, and every exit path of
     * saveImageToPhotos sets it back, whether the save succeeded or failed.
     */
    private boolean flag_img_down = true;

    public DialogImgScaleTip(Context c) {
        this.context = c;
    }

    public void showDialogTip(String imgURl) {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.item_dialog_img_scale_tip);
        dialog.setCancelable(true);
        // Unlike the control dialog, a tap outside closes this one.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Kept in a field because the worker thread started by downImg reads the URL from here,
        // not from the parameter.
        this.imgURl = imgURl;


        img_linear = dialog.findViewById(R.id.img_linear);
        img_down = dialog.findViewById(R.id.img_down);
        img_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.i(" flag_img_down:" + flag_img_down);
                // A tap during a running save is ignored, because the flag stays false until the
                // worker finishes.
                if (flag_img_down) {
                    flag_img_down = false;
                    downImg();
                }
            }
        });
        img = dialog.findViewById(R.id.img);
        Glide.with(context)
                .load(imgURl)
                .fitCenter()
                .into(img);

        photoView = dialog.findViewById(R.id.photo_view);
        // A minimum scale of 1 stops the photo from shrinking below its fitted size. Zoom goes up
        // to 5 times.
        photoView.setMinimumScale(1.0F);
        photoView.setMaximumScale(5.0F);
        photoView.setZoomable(true);
        Glide.with(context)
                .load(imgURl)
                .fitCenter()
                .into(photoView);

        // A tap on the photo itself closes the dialog.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                L.i("------------------" + "photoView.setOnClickListener");
            }
        });
    }

    /**
     * 使用线程保存图片至相册
     */
    private void downImg() {
        // Disabled at once on the calling thread; the SAVE_BEGIN message disables it again through
        // the handler.
        img_down.setClickable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Network and file work run off the UI thread, and every outcome goes back through
                // mHandler.
                mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                //获取图片Bitmap,下载图片
                Bitmap bitmap = returnBitMap(imgURl);
                saveImageToPhotos(context, bitmap);
            }
        }).start();
    }

    /**
     * 保存图片至相册
     */
    private void saveImageToPhotos(Context context, Bitmap bmp) {
        // A null bitmap means returnBitMap could not fetch or decode the image.
        if (bmp == null) {
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            flag_img_down = true;
            return;
        }
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "driverImg");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name comes from the current time in milliseconds, so successive saves write separate
        // files.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        // try-with-resources closes the stream on every path. An exception reports failure and
        // returns before the media scan.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, AppConstant.SCALE_QUALITY, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            flag_img_down = true;
            return;
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            flag_img_down = true;
            return;
        }

        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
        flag_img_down = true;
    }

    /**
     * A Handler built without a Looper argument binds to the looper of the thread that constructs
     * this object, so the worker's messages are handled there, where the toasts and view calls
     * run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    Toast.makeText(context, "图片保存成功,请到相册查找", Toast.LENGTH_SHORT).show();
                    img_down.setClickable(true);
                    break;
                case SAVE_BEGIN:
                    Toast.makeText(context, "开始保存图片...", Toast.LENGTH_SHORT).show();
                    img_down.setClickable(false);
                    break;
                case SAVE_FAILURE:
                    Toast.makeText(context, "图片保存失败,请稍后再试...", Toast.LENGTH_SHORT).show();
                    img_down.setClickable(true);
                    break;
            }
        }
    };

    /*
     * 获取图片
     */
    public static final Bitmap returnBitMap(String url) {
        URL imgURL = null;
        Bitmap bitmap = null;
        try {
            imgURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imgURL.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
            return bitmap;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
