/*
 * Shows figures fetched from dataSource for one of three periods, today, month or year, chosen
 * through the type field. onCreate styles the header, wires the clicks and requests today's
 * figures. Each tab click sets type, lets setDataBg restyle the tabs and then requests again
 * through releaseStat. A reply that still matches the current tab is stored in sysOperator and
 * drawn by setDataDetail, which fills the count and amount for every period and the
 * remaining-hours row only for month and year. Page analytics start in onResume and end in
 * onPause.
 */
package com.telnovo.openparktob.personinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.UtilsStyle;
import com.telnovo.openparktob.data.entity.SysOperator;
import com.telnovo.openparktob.data.source.DataSource;

public class DataReportActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Holds the last reply accepted for the current type. It stays null until the first request
     * succeeds, which setDataDetail checks before drawing.
     */
    private SysOperator sysOperator;
    //1今日 。2月度，3年度
    private Integer type = 1;


    RelativeLayout header_title_rea;
    ImageView header_title_back;
    TextView header_title_tv;
    TextView title_xian_bottom;
    View status_bar;

    LinearLayout today_linear;
    TextView tv_today;
    View view_today;
    LinearLayout month_linear;
    TextView tv_month;
    View view_month;
    LinearLayout year_linear;
    TextView tv_year;
    View view_year;

    TextView tv_fee_out_num;
    TextView tv_fee_out_money;
    TextView tv_fee_out_count;
    View xian_count;
    LinearLayout linear_count;







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_report);

        // This must follow setContentView, because the generated binder looks up views in the
        // inflated layout and fails on any missing ID.
        ButterKnife.bind(this);

        status_bar = findViewById(R.id.status_bar);
        UtilsStyle.setTranslateStatusBar(this);
        UtilsStyle.setStatusBarMode(this,true);
        status_bar.setBackgroundColor(Color.parseColor("#ffb61e"));
        header_title_rea.setBackgroundColor(Color.parseColor("#ffb61e"));
        header_title_back.setOnClickListener(this);
        header_title_tv.setText("数据统计");
        title_xian_bottom.setVisibility(View.GONE);

        today_linear.setOnClickListener(this);
        month_linear.setOnClickListener(this);
        year_linear.setOnClickListener(this);

        // The remaining-hours row starts hidden to match the initial today tab; setDataBg shows it
        // for month and year.
        xian_count.setVisibility(View.GONE);
        linear_count.setVisibility(View.GONE);

        // Because type starts at 1, this first request fetches today's figures.
        releaseStat();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_title_back:
                finish();
                break;
            case R.id.today_linear:
                type = 1;
                setDataBg();
                break;
            case R.id.month_linear:
                type = 2;
                setDataBg();
                break;
            case R.id.year_linear:
                type = 3;
                setDataBg();
                break;
        }
    }

    /**
     * First resets all three tabs to the small grey unselected look, then enlarges and darkens the
     * tab matching type and shows its underline, so exactly one tab is highlighted. It finishes by
     * requesting data for the new type.
     */
    private void setDataBg(){
        tv_today.setTextSize(15);
        tv_today.setTextColor(Color.parseColor("#505050"));
        view_today.setVisibility(View.INVISIBLE);
        tv_month.setTextSize(15);
        tv_month.setTextColor(Color.parseColor("#505050"));
        view_month.setVisibility(View.INVISIBLE);
        tv_year.setTextSize(15);
        tv_year.setTextColor(Color.parseColor("#505050"));
        view_year.setVisibility(View.INVISIBLE);

        if (type == 1){
            tv_today.setTextSize(25);
            tv_today.setTextColor(Color.parseColor("#231815"));
            view_today.setVisibility(View.VISIBLE );
            xian_count.setVisibility(View.GONE);
            linear_count.setVisibility(View.GONE);
        }
        if (type == 2){
            tv_month.setTextSize(25);
            tv_month.setTextColor(Color.parseColor("#231815"));
            view_month.setVisibility(View.VISIBLE );
            xian_count.setVisibility(View.VISIBLE);
            linear_count.setVisibility(View.VISIBLE);
        }
        if (type == 3){
            tv_year.setTextSize(25);
            tv_year.setTextColor(Color.parseColor("#231815"));
            view_year.setVisibility(View.VISIBLE );
            xian_count.setVisibility(View.VISIBLE );
            linear_count.setVisibility(View.VISIBLE);
        }
        // Each tab click starts a new request, even a click on the tab already shown.
        releaseStat();
    }

    private void releaseStat(){
        // When netTip() returns true, no request is made and the figures already on screen stay as
        // they are.
        if (!netTip()){
            // Captures the tab that issued this request so the callback can compare it with type
            // when the reply arrives. For example, tap month and then year quickly: a late month
            // reply finds type 3 and is ignored.
            final Integer asked = type;
            dataSource.releaseStat(type, new DataSource.GetDataCallback<SysOperator>() {
                @Override
                public void onSuccess(SysOperator sysOperator1) {
                    L.i("suc----"+sysOperator1);
                    // A reply for a tab left meanwhile is dropped.
                    if (!asked.equals(type))return;
                    sysOperator = sysOperator1;
                    setDataDetail();
                }

                @Override
                public void onFailed(String msg) {
                    // Failures are reported whichever tab is selected now.
                    showFailMsg(msg);
                }
            });

        }
    }

    private void setDataDetail(){
        // Nothing is drawn until a reply has been stored.
        if (sysOperator==null)return;

        // A null value falls back to zero text rather than the word null that string concatenation
        // would produce.
        if (sysOperator.getFree_count()==null){
            tv_fee_out_num.setText("0次");
        }else {
            tv_fee_out_num.setText(sysOperator.getFree_count() +"小时");
        }

        if (sysOperator.getAmount()==null){
            tv_fee_out_money.setText("0元");
        }else {
            tv_fee_out_money.setText(sysOperator.getAmount()+"元");
        }

        // The today tab has no remaining-hours row, so drawing stops after the two shared figures.
        if (type==1)return;

        // A coupon_type of 1 shows the remaining hours from getRemain, with null or empty counting
        // as zero. Any other non-null value shows the unlimited text, and a null coupon_type shows
        // zero hours.
        Integer coupon_type = sysOperator.getUser().getCoupon_type();
        if (coupon_type!=null){
            if (coupon_type==1){
                if (sysOperator.getRemain()==null || sysOperator.getRemain().equals("")){
                    tv_fee_out_count.setText("0小时");
                }else {
                    tv_fee_out_count.setText(sysOperator.getRemain()+"小时");
                }
            }else {
                tv_fee_out_count.setText("无限制");
            }
        }else {
            tv_fee_out_count.setText("0小时");
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        //页面访问路径
        JAnalyticsInterface.onPageStart(this, this.getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This uses the same canonical class name as onPageStart, so each page start recorded in
        // onResume is paired with this end.
        JAnalyticsInterface.onPageEnd(this,this.getClass().getCanonicalName());
    }
}
