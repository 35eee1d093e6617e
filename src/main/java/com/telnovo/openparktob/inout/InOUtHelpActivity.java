/*
 * Shows an emergency entry and exit menu with a back button, two buttons that open InOutActivity
 * with a direction extra, and an underlined link to the in/out log. On creation it requests the
 * door list from dataSource with the value 1. It then fills the site name and location from the
 * result's site.
 */
package com.telnovo.openparktob.inout;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.KeywordUtil;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.data.entity.DoorList;
import com.telnovo.openparktob.data.entity.Space;
import com.telnovo.openparktob.data.source.DataSource;

public class InOUtHelpActivity extends BaseActivity implements View.OnClickListener {

    ImageView header_title_back;
    TextView header_title_tv;
    TextView site_name;
    TextView site_address;
    TextView site_in;
    TextView site_out;
    TextView inout_log;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_out_help);
        ButterKnife.bind(this);
        // These listeners must follow ButterKnife.bind, which fills the fields.
        header_title_back.setOnClickListener(this);
        header_title_tv.setText("应急处理");
        site_in.setOnClickListener(this);
        site_out.setOnClickListener(this);
        inout_log.setOnClickListener(this);
        // Takes the text already on the log view and sets it again through KeywordUtil with color
        // #505050 over characters 0 to 4.
        inout_log.setText(KeywordUtil.SpannableStringUnderlineSpan(Color.parseColor("#505050"), 0, 4, inout_log.getText().toString()));
        findByDirection();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_back:
                finish();
                break;
            case R.id.site_in:
                Intent in = new Intent(this, InOutActivity.class);
                // InOutActivity receives direction 0 from the entry button and 1 from the exit
                // button, under the key "direction".
                in.putExtra("direction", 0);
                startActivity(in);
                break;
            case R.id.site_out:
                Intent out = new Intent(this, InOutActivity.class);
                out.putExtra("direction", 1);
                startActivity(out);
                break;
            case R.id.inout_log:
                startActivity(this, InOutLogActivity.class);
                break;
        }
    }


    private void findByDirection() {
        // The request is sent only when netTip() returns false; no progress dialog is shown here.
        if (!netTip()) {
            dataSource.findByDirection(1, new DataSource.GetDataCallback<DoorList>() {
                @Override
                public void onSuccess(DoorList data) {
                    L.i("suc findByDirection " + data);
                    // Null data or a null site leaves the name and address with whatever text the
                    // layout gave them.
                    if (data != null) {
                        Space space = data.getSite();
                        if (space != null) {
                            site_name.setText(space.getName());
                            site_address.setText(space.getLocation());
                        }
                    }

                }

                @Override
                public void onFailed(String msg) {
                    // A failure only shows the message; the menu buttons still work without the
                    // site details.
                    showFailMsg(msg);
                }
            });

        }
    }

    /**
     * Page tracking starts here and ends in onPause.
     */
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
