/*
 * Shows the about screen: a fixed header title, a back arrow that closes the screen, and the
 * version name from AppUtils behind a fixed prefix.
 */
package com.telnovo.openparktob.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.AppUtils;

/**
 * 关于我们: the app's name and its version name.
 */
public class AboutusActivity extends BaseActivity implements View.OnClickListener {

    ImageView header_title_back;
    TextView header_title_tv;
    TextView aboutus_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        header_title_back = findViewById(R.id.header_title_back);
        header_title_tv = findViewById(R.id.header_title_tv);
        aboutus_version = findViewById(R.id.aboutus_version);

        header_title_tv.setText("关于我们");
        header_title_back.setOnClickListener(this);
        // The text is built each time the screen is created, so it shows whatever
        // AppUtils.getVersionName returns for this context.
        aboutus_version.setText("当前版本号：" + AppUtils.getVersionName(this));
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, so any other id falls through
        // unchanged.
        switch (view.getId()) {
            case R.id.header_title_back:
                finish();
                break;
        }
    }
}
