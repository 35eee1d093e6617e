/*
 * Shows the confirmation after a fault report is saved. Its header back button only closes this
 * screen, while the guzhang_suc button unwinds the activity stack to MainActivity and then closes
 * itself. Page start and end are reported to the analytics SDK around each visible period.
 */
package com.telnovo.openparktob.guzhang;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.MainActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.ActivityStackManager;

public class GuZhangSucActivity extends BaseActivity implements View.OnClickListener{

    ImageView header_title_back;
    TextView header_title_tv;
    TextView guzhang_suc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guzhang_guzhang_suc);
        ButterKnife.bind(this);

        header_title_tv.setText("故障上报");
        header_title_back.setOnClickListener(this);
        guzhang_suc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_title_back:
                finish();
                break;
            case R.id.guzhang_suc:
                // ActivityStackManager is called with MainActivity as the target; finish follows
                // so that this screen closes whatever that call keeps on the stack.
                ActivityStackManager.getInstance().finishToActivity(MainActivity.class, true);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(GuZhangSucActivity.this, getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(GuZhangSucActivity.this, getClass().getCanonicalName());
    }
}
