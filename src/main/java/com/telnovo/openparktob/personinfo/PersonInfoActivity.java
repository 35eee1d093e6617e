/*
 * Shows the signed-in operator's profile and lets the user change the avatar, open the nickname
 * and password screens, or submit the profile. The avatar flow runs in this order: click, choice
 * dialog, camera or gallery, system crop, JPEG file, Qiniu upload, then updateUser with the
 * uploaded URL. A Qiniu upload token is requested in onCreate and kept in qiniuToken. The uploaded
 * file name is kept in key so later submits send the same picture. onResume reloads the nickname
 * and avatar from the server each time the screen comes back.
 */
package com.telnovo.openparktob.personinfo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bumptech.glide.Glide;
import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.CircleImageView;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.PermissionUtils;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.base.util.UtilsStyle;
import com.telnovo.openparktob.constant.AppConstant;
import com.telnovo.openparktob.data.entity.NormalObj;
import com.telnovo.openparktob.data.entity.User;
import com.telnovo.openparktob.data.source.DataSource;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are filled by PersonInfoActivity$$ViewBinder when onCreate calls
     * ButterKnife.bind, and they stay null before that.
     */
    ImageView header_title_back;
    TextView header_title_tv;
    CircleImageView per_info_pic;
    LinearLayout per_info_name_linear;
    TextView per_info_name;
    LinearLayout per_info_pw_linear;
    TextView per_info_commit;

    /**
     * Holds the name of the last successful upload. It stays null until the upload handler sets
     * it, and updateUser adds a pic entry only when it is non-empty.
     */
    String key;
    /**
     * This view is not part of the binder. initView looks it up itself with findViewById.
     */
    View status_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actrivity_person_info);
        ButterKnife.bind(this);
        // Camera capture and reading or writing image files need these permissions. They are
        // handed to PermissionUtils before any click can start the photo flow.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionUtils.addPermissions(this, permissions);

        initView();
        // The upload token arrives asynchronously. Until onSuccess stores it, qiniuToken stays "",
        // and an upload started earlier is refused; the failed upload then asks for a token again.
        getQiniuToken();
    }

    /**
     * initView uses the bound fields, so it must run after ButterKnife.bind.
     */
    public void initView() {
        status_bar = findViewById(R.id.status_bar);
        UtilsStyle.setTranslateStatusBar(this);
        UtilsStyle.setStatusBarMode(this, true);
        status_bar.setBackgroundColor(Color.parseColor("#ffb61e"));

        header_title_tv.setText("个人信息");
        header_title_back.setOnClickListener(this);
        per_info_name_linear.setOnClickListener(this);
        per_info_pic.setOnClickListener(this);
        per_info_pw_linear.setOnClickListener(this);
        per_info_commit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.per_info_pic:
                showpPhoto();//头像选择

                break;
            case R.id.per_info_name_linear://修改昵称

                Intent updatename = new Intent(PersonInfoActivity.this, UpdateNicknameActivity.class);
                // The current nickname is passed on only when the label holds non-blank text. For
                // empty or blank text, UpdateNicknameActivity starts without a "name" extra.
                if (per_info_name.getText() != null && !per_info_name.getText().equals("null") && !per_info_name.getText().toString().trim().equals("")) {
                    updatename.putExtra("name", per_info_name.getText().toString());
                }
                startActivity(updatename);

                break;
            case R.id.per_info_pw_linear://修改密码
                startActivity(this, ResetPwActivity.class);
                break;
            case R.id.per_info_commit:
                updateUser();
                break;
            case R.id.header_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    public void showpPhoto() {
        // The dialog's which index follows this array: 0 opens the gallery and 1 opens the camera.
        String[] items = new String[]{"相册", "拍照"};
        new AlertDialog.Builder(this)
                .setTitle("选择图片")
                .setItems(items, new DialogInterface.OnClickListener() {//添加列表
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            toCamera();//拍照
                        } else if (which == 0) {
                            toPicture();//相册
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * The server-side name is the current time in milliseconds as a decimal string, for example
     * "1500000000000". Once uploaded it is kept in the key field so updateUser can send the same
     * name afterwards.
     */
    public void loadImg(File fn) {
        L.i("进入上传头像");
        String name = System.currentTimeMillis() + ""; // 上传到七牛服务器上的名称
        // put is asynchronous, and complete runs when the upload ends. The token is read at call
        // time, so an upload started before getQiniuToken succeeds sends the empty string.
        MyApplication.uploadManager.put(fn, name, qiniuToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {

                        // On success the avatar shown is replaced by the uploaded copy, and
                        // updateUser then saves its URL. On failure nothing is saved, key keeps
                        // the last uploaded name and the user is told.
                        if (info.isOK()) {
                            Log.i("why qiniu", "Upload Success");
                            // The handler's key parameter shadows the field, so the field is named
                            // through PersonInfoActivity.this. Without that, the assignment would
                            // only change the local parameter.
                            PersonInfoActivity.this.key = key;
                            String url = AppConstant.QINIU_URL + key;
                            L.i("url------" + url);
                            Glide.with(PersonInfoActivity.this).load(url).into(per_info_pic);
                            updateUser();
                        } else {
                            Log.i("why qiniu", "Upload Fail");
                            ToastUtil.show("头像上传失败，请重试");
                            // A new token is requested only when none was ever stored. If a stored
                            // token fails, it is kept as is.
                            if (qiniuToken == null || qiniuToken.equals("")) {
                                getQiniuToken();
                            }
                        }
                        Log.i("why qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    }
                }, null
        );
    }

    /**
     * The capture file always has this name, so each photo replaces the previous one in the
     * external cache directory.
     */
    public static final String PHOTO_IMAGE_FILE_NAME = "parkToBFileImg.jpg";//拍照文件名

    /**
     * onActivityResult uses these three codes to tell the camera, gallery and crop results apart.
     */
    public static final int CAMERA_REQUEST_CODE = 100;    //相机请求码
    public static final int IMAGE_REQUEST_CODE = 101;             //相册请求码
    public static final int RESULT_REQUEST_CODE = 102;         //结果请求码
    /**
     * toCamera sets this field, and the camera result reads it. The camera writes to the
     * EXTRA_OUTPUT location, so its result intent carries no image.
     */
    private Uri imageUri;

    private void toCamera() {
        //创建拍照文件
        File outputImage = new File(getExternalCacheDir(), PHOTO_IMAGE_FILE_NAME);
        try {
            // The capture file is deleted and recreated so the camera writes into an empty file.
            // An IOException is only printed, and the camera still starts.
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(PersonInfoActivity.this, "com.telnovo.openparktob.fileProvider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }

        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }


    private void toPicture() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result except a cancel is handled. Request codes not listed in the switch fall
        // through and are ignored.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    //照相
                    startPhotoZoom(imageUri);
                    break;
                case IMAGE_REQUEST_CODE:
                    //图库选择
                    startPhotoZoom(data.getData());
                    break;
                case RESULT_REQUEST_CODE:
                    //剪切后返回结果
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
            }
        }
    }

    /**
     * 剪贴文件
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        // A null URI, for example a camera result when imageUri was never set, ends the flow here
        // and only logs it.
        if (uri == null) {
            Log.e("why", "uri == null");
            return;
        }
        // Asks a crop app for a square 1:1 crop scaled to 150×150 pixels. Because of return-data,
        // the bitmap comes back inside the result extras. The read and write grants let the crop
        // app open a FileProvider content URI.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);      //裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);    //输出图片大小
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }


    /**
     * 处理剪切后结果
     *
     * @param data
     */
    private void setImageToView(Intent data) {
        // The cropped bitmap arrives under the "data" extra because startPhotoZoom set
        // return-data. A missing extras bundle or a missing bitmap ends the flow with the avatar
        // unchanged.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            if (bitmap == null) {
                return;
            }
            per_info_pic.setImageBitmap(bitmap);

            // The cropped bitmap is written to fileUrl and then uploaded. When the write failed the
            // file is null, and the upload fails and tells the user.
            File myCaptureFile = saveBitmap2file(bitmap, fileUrl);

            loadImg(myCaptureFile);
        }
    }

    /**
     * 保存bitmap到file
     *
     * @param bitmap   
     * @param filePath 需要存放的路径
     * @return the file, or null when it could not be written
     */
    static File saveBitmap2file(Bitmap bitmap, String filePath) {
        // The bitmap is always compressed as JPEG at AppConstant.SCALE_QUALITY, a value
        // Bitmap.compress reads on its 0–100 scale. The File object is built before writing and
        // returned only when no exception occurred.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = AppConstant.SCALE_QUALITY;
        OutputStream stream = null;
        File file = new File(filePath);

        try {
            stream = new FileOutputStream(filePath);
            BufferedOutputStream myBufferedOutputStream = new BufferedOutputStream(stream);
            bitmap.compress(format, quality, myBufferedOutputStream);
            // Flushing and then closing the buffered stream also closes the FileOutputStream
            // beneath it.
            myBufferedOutputStream.flush();
            myBufferedOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //JPush引入统计
        JAnalyticsInterface.onPageStart(this, getClass().getCanonicalName());
        // The profile is fetched on every resume. A nickname changed in UpdateNicknameActivity
        // therefore shows on return, and the avatar is reloaded from the server picture.
        getsysOperator();

    }

    private File tempFile = null;
    /**
     * Fixed path in the external storage root that receives each cropped avatar before upload. It
     * is built once, when the activity object is created.
     */
    private String fileUrl
            = Environment.getExternalStorageDirectory() + "/parkToBTemp.png";
    /**
     * The upload token starts as the empty string and is replaced only by getQiniuToken's
     * onSuccess.
     */
    private String qiniuToken = "";

    /**
     * Returns at once when netTip() reports true. Otherwise the token request is asynchronous, and
     * a failure only shows the message.
     */
    public void getQiniuToken() {
        if (netTip()) {
            return;
        }
        dataSource.getQiniuToken(new DataSource.GetDataCallback<NormalObj>() {
            @Override
            public void onSuccess(NormalObj data) {
                L.i("suc...**********" + data.toString());
                qiniuToken = data.getUpToken();
            }

            @Override
            public void onFailed(String err) {
                showFailMsg(err);
            }
        });
    }


    /**
     * Sends only the avatar field. With no successful upload yet the map is empty, and the request
     * is still made. The commit button and the upload handler both call this method.
     */
    public void updateUser() {
        if (netTip()) {
            return;
        }
        showDialog(this);
        HashMap param = new HashMap<>();
        if (key != null && !key.equals("")) {
            param.put("pic", AppConstant.QINIU_URL + key);
        }
        dataSource.updatesysOperator(param, new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                closeDialog();
                L.i("suc  " + data);
                ToastUtil.show(R.string.app_per_info_commit_suc_tip);
            }

            @Override
            public void onFailed(String err) {
                showFailMsg(err);
            }
        });
    }

    /**
     * Fills the nickname label and the avatar from the server's User. Returns early, like the
     * other requests, when netTip() is true.
     */
    public void getsysOperator(){
        if (netTip()) {
            return;
        }
        dataSource.sysOperator(new DataSource.GetDataCallback<User>() {
            @Override
            public void onSuccess(User data) {
                L.i("suc  " + data);
                per_info_name.setText(data.getNick_name());
                Glide.with(PersonInfoActivity.this).load(data.getPic()).into(per_info_pic);
            }

            @Override
            public void onFailed(String err) {
                showFailMsg(err);
            }
        });
    }

    /**
     * Ends the page timing that onResume started, under the same canonical class name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this, getClass().getCanonicalName());
    }
}
