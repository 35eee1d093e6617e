/*
 * Screen for giving one vehicle a free release duration. onCreate reads the plate from the "carno"
 * extra, initView wires the listeners, the four-column hour grid and the duration text box, and
 * releaseInfo fetches the vehicle's data to choose between typed input (coupon_type 2) and the
 * grid filled from free_types. Grid taps and typing both write the shared fields hour and
 * flag_btn_bg; setCommitBg shows that state on the commit button, and onClick only calls release
 * while it is true. release sends carno and hour, opens FeeOutSucActivity on success and closes
 * this screen, while flag_click stops a second submit during the request.
 */
package com.telnovo.openparktob.feeout;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.FeeoutTimeAdapter;
import com.telnovo.openparktob.base.util.DateString;
import com.telnovo.openparktob.base.util.KeywordUtil;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.data.entity.HourObj;
import com.telnovo.openparktob.data.entity.Lease;
import com.telnovo.openparktob.data.entity.ModelRelease;
import com.telnovo.openparktob.data.source.DataSource;

import java.util.ArrayList;

public class FeeOutDetailActivity extends BaseActivity implements View.OnClickListener {

    ImageView header_title_back;//标题栏

    TextView header_title_tv;

    TextView fee_carno;//车牌号

    TextView fee_site_name;//当前停车场

    TextView fee_time;//入场时长

    TextView tv_commit;//提交

    RecyclerView rcy_time;//免费时长

    TextView tv_sheng;//本月剩余多少时间

    RelativeLayout rea_edit_fee;

    EditText et_dur;

    TextView tv_tip;

    private FeeoutTimeAdapter feeoutTimeAdapter;
    /**
     * The adapter is built on this same list, so items that releaseInfo appends appear once the
     * adapter is notified.
     */
    private ArrayList<HourObj> list = new ArrayList<>();

    private String carno;//车牌号
    /**
     * Holds the last grid value tapped or text typed; release returns early while it is null.
     */
    private String hour; // 选择的时间
    /**
     * Drives both the commit button's look and whether a tap on it submits.
     */
    private boolean flag_btn_bg = false; //true 字体黑色,false 字体白色

    /**
     * Set false while runFreeRelease is in flight and restored in both of its callbacks.
     */
    boolean flag_click = true;//点击事件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_out_detail);
        ButterKnife.bind(this);

        // Without the extra, carno stays null and is passed as-is to both releaseInfo and release.
        if (getIntent() != null) {
            if (getIntent().hasExtra("carno")) {
                carno = getIntent().getStringExtra("carno");
            }
        }

        // initView must come first because releaseInfo's callback uses feeoutTimeAdapter and list,
        // which initView sets up.
        initView();
        releaseInfo();
    }

    private void initView() {
        header_title_back.setOnClickListener(this);
        header_title_tv.setText("免费放行");

        tv_commit.setOnClickListener(this);

        // Four items per row; e.g. free_types "1,2,3,4,5" gives one full row of four and a second
        // row holding one item.
        GridLayoutManager gm = new GridLayoutManager(this, 4);

        feeoutTimeAdapter = new FeeoutTimeAdapter(this, R.layout.item_feeout_time, list);
        rcy_time.setLayoutManager(gm);
        rcy_time.setAdapter(feeoutTimeAdapter);
        feeoutTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                L.i("----------pos：" + position + "    hour：" + hour);
                //设置不同的选择效果
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setSel(true);
                        hour = list.get(i).getHour();
                    } else {
                        list.get(i).setSel(false);
                    }
                }
                feeoutTimeAdapter.setNewData(list);
                feeoutTimeAdapter.notifyDataSetChanged();

                //设置提交按钮状态
                if (hour != null && !hour.equals("")) {
                    flag_btn_bg = true;
                } else {
                    flag_btn_bg = false;
                }
                setCommitBg();
            }
        });

        fee_carno.setText(carno);
        fee_site_name.setText(MyApplication.site_name);

        et_dur.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // String.matches tests the whole text, so only text that is exactly "0" is
                // cleared; a 0 typed as the first digit vanishes, while "10" stays.
                if (et_dur.getText().length() > 0 && et_dur.getText().toString().matches("^0")) {
                    et_dur.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text replaces any grid choice in hour; emptying the box turns the button
                // off but leaves hour at its last value, so onClick's flag check is what blocks
                // submission.
                if (et_dur.getText().length() > 0) {
                    flag_btn_bg = true;
                    hour = et_dur.getText().toString();
                } else {
                    flag_btn_bg = false;
                }
                setCommitBg();
            }
        });

    }

    /**
     * Inflates item_fee_out_duration with its own et_dur, which shadows the field, and gives it
     * the same watcher, so typing there also writes hour and flag_btn_bg.
     */
    public View getEmptyView() {
        View v = LayoutInflater.from(this).inflate(R.layout.item_fee_out_duration, null);
        final EditText et_dur = (EditText) v.findViewById(R.id.et_dur);
        et_dur.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_dur.getText().length() > 0 && et_dur.getText().toString().matches("^0")) {
                    et_dur.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_dur.getText().length() > 0) {
                    flag_btn_bg = true;
                    hour = et_dur.getText().toString();
                } else {
                    flag_btn_bg = false;
                }
                setCommitBg();
            }
        });
        return v;
    }

    private void setCommitBg() {
        // True gives the yellow style with dark text; false gives the unfocused style with white
        // text.
        if (flag_btn_bg) {
            tv_commit.setBackgroundResource(R.drawable.btn_yellow_style);
            tv_commit.setTextColor(Color.parseColor("#231815"));
        } else {
            tv_commit.setBackgroundResource(R.drawable.btn_yellow_def_nofouse);
            tv_commit.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_back:
                finish();
                break;
            case R.id.tv_commit:
                // While the flag is false, tapping commit does nothing.
                if (flag_btn_bg) {
                    release();
                }
                break;
        }
    }

    private void releaseInfo() {
        // When netTip() returns true, no request is made and the screen keeps its empty defaults.
        if (netTip()) {
            return;
        }
        dataSource.releaseInfo(carno, new DataSource.GetDataCallback<ModelRelease>() {
            @Override
            public void onSuccess(ModelRelease info) {
                L.i("suc---" + info);
                if (info != null) {
                    // 当前停车场
                    Lease lease = info.getLease();

                    if (lease != null) {
                        fee_site_name.setText(lease.getSite_name());

                        SpannableString ss;
                        // A null take_time or a null lease shows the red not-in-lot tip instead of
                        // a time; take_time is parsed with Long.valueOf, so a non-numeric string
                        // throws NumberFormatException here.
                        if (lease.getTake_time() != null) {
                            String time = DateString.timeConvertyyyyMMddHHmmss(Long.valueOf(lease.getTake_time()));
                            ss = KeywordUtil.SpannableStringUnderlineSpan(Color.WHITE, 0, time.length(), time);
                        } else {
                            String tips = "该车辆不在场内，您可以提前为车辆设置免费时长";
                            ss = KeywordUtil.SpannableStringUnderlineSpan(Color.RED, 0, tips.length(), tips);
                        }
                        fee_time.setText(ss);

                    } else {
                        String tips = "该车辆不在场内，您可以提前为车辆设置免费时长";
                        SpannableString ss = KeywordUtil.SpannableStringUnderlineSpan(Color.RED, 0, tips.length(), tips);
                        fee_time.setText(ss);
                    }

                }

                // A null info stops here, so the input mode below is chosen only from received
                // data.
                if (info == null) {
                    return;
                }

                Integer coupon_type = info.getCoupon_type();
                // Only coupon_type 2 selects typed input; any other value, including null, uses
                // the grid.
                if (coupon_type != null && coupon_type == 2) {
                    tv_sheng.setVisibility(View.GONE);
                    rea_edit_fee.setVisibility(View.VISIBLE);
                    tv_tip.setText("输入免费时长");
                } else {
                    rea_edit_fee.setVisibility(View.GONE);
                    tv_sheng.setVisibility(View.VISIBLE);
                    tv_tip.setText("选择免费时长");

                    //本月剩余多少小时
                    String monther = "本月剩余时长 小时";
                    if (info.getRemain_count() != null) {
                        monther = "本月剩余时长" + info.getRemain_count() + "小时";
                    }
                    // The span starts at 6, the length of the 本月剩余时长 prefix, so only the count and
                    // unit are red; e.g. remain_count 10 gives "本月剩余时长10小时", colored from index 6
                    // to 10.
                    SpannableString ss = KeywordUtil.SpannableStringUnderlineSpan(Color.parseColor("#f23838"), 6, monther.length(), monther);
                    tv_sheng.setText(ss);

                    //免费放行时长
                    String free_types = info.getFree_types();
                    if (free_types != null && !free_types.equals("")) {
                        // e.g. "1,2,4" adds three unselected items and a single value adds one;
                        // items are appended without clearing list, so the order follows
                        // free_types.
                        if (free_types.contains(",")) {
                            String[] hours = free_types.split(",");
                            for (int i = 0; i < hours.length; i++) {
                                HourObj hr = new HourObj(hours[i], false);
                                list.add(hr);
                            }
                        } else {
                            HourObj hr = new HourObj(free_types, false);
                            list.add(hr);
                        }
                        feeoutTimeAdapter.setNewData(list);
                        feeoutTimeAdapter.notifyDataSetChanged();
                    } else {
                        // With no preset durations in grid mode, the edit box is shown as well, so
                        // a duration can still be typed.
                        rea_edit_fee.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                showFailMsg(error);
            }
        });
    }

    /**
     * 放行
     */
    public void release() {

        if (hour == null) {
            return;
        }

        if (netTip()) {
            return;
        }

        // Ignores taps while a previous request is still pending.
        if (!flag_click) {
            return;
        }
        flag_click = false;
        dataSource.runFreeRelease(carno, hour, new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                L.i("suc....." + result);
                flag_click = true;
                // Finishing after opening the success screen means going back from it does not
                // return here.
                startActivity(FeeOutDetailActivity.this, FeeOutSucActivity.class);
                finish();
            }

            @Override
            public void onFailed(String error) {
                flag_click = true;
                showFailMsg(error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, both keyed by the class's canonical name.
        JAnalyticsInterface.onPageStart(this, this.getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this, this.getClass().getCanonicalName());
    }
}
