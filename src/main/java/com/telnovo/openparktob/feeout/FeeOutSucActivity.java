/*
 * Confirmation screen shown after a free release is submitted. onCreate binds the views and sets
 * the title, and tapping back calls isLimit instead of finishing directly. The result of
 * dataSource.isLimit decides where the user goes: success only finishes this screen, while failure
 * first asks ActivityStackManager to finish back to MainActivity and then finishes this one.
 */
package com.telnovo.openparktob.feeout;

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
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.data.source.DataSource;

/**
 * 一次免费放行成功页面
 */
public class FeeOutSucActivity extends BaseActivity implements View.OnClickListener {

    ImageView header_title_back;//标题栏

    TextView header_title_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_out);
        ButterKnife.bind(this);

        header_title_back.setOnClickListener(this);
        header_title_tv.setText("提交成功");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_back:
                isLimit();
                break;
        }
    }

    /**
     * 请求 isLimit，成功时关闭本页，失败时回到主页面
     */
    private void isLimit() {
        // When netTip() returns true, the back tap does nothing and this screen stays open.
        if (netTip()) {
            return;
        }

        dataSource.isLimit( new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                L.i("suc---" + result);
                finish();
            }

            @Override
            public void onFailed(String error) {

                // Runs before finish(), so the stack is cut back to MainActivity rather than to
                // whatever screen opened this one.
                ActivityStackManager.getInstance().finishToActivity(MainActivity.class,true);

                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(this, this.getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this, this.getClass().getCanonicalName());
    }
}
