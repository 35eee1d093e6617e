/*
 * Shows a special-release form for one parking order: the car number and lease fee come from a
 * ParkInfoObj passed in the intent. The operator picks a reason from a four-column grid or types a
 * remark, and submitting sends the order id, an amount and the remark through
 * dataSource.confirmPay. A text watcher on the remark keeps a character countdown and the flag
 * that decides both the commit button's look and whether a tap on it does anything. After a
 * successful request, this screen and the order detail screen are finished through
 * ActivityStackManager.
 */
package com.telnovo.openparktob.inout;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.FangXingAdapter;
import com.telnovo.openparktob.base.ActivityStackManager;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.NumberUtils;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.data.entity.FangXingReason;
import com.telnovo.openparktob.data.entity.ParkInfoObj;
import com.telnovo.openparktob.data.source.DataSource;

import java.util.ArrayList;

/**
 * 特殊放行页面
 */
public class FangXingActivity extends BaseActivity implements View.OnClickListener {

    ImageView header_title_back;
    TextView header_title_tv;
    TextView order_carno;//车牌号
    TextView order_lease_fee;//租金
    TextView order_pay_amount;//实收金额
    EditText edit_remark;//备注
    RecyclerView recycle_fang;
    TextView order_commit;//提交
    TextView tv_zi_tip;//输入动态字数

    /**
     * Amount sent with confirmPay; it stays 0 unless the pay-amount view's text is non-null when
     * submitting.
     */
    private double amount = 0;
    private String remark;
    private ParkInfoObj parkInfoObj;
    /**
     * Set by the remark watcher: true while the remark has at least one character, and checked by
     * onClick before submitting.
     */
    private boolean flag = false;
    /**
     * Reason chips shown by the adapter; the item click listener leaves at most one of them
     * flagged.
     */
    private ArrayList<FangXingReason> list = new ArrayList<>();
    private FangXingAdapter fangXingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fangxing);
        // Fields must be bound before initView runs, since it uses the views directly.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Without this extra, parkInfoObj stays null and confirmPay returns at once, so the page
        // still shows but cannot submit.
        if (getIntent() != null && getIntent().hasExtra("parkInfoObj")) {
            parkInfoObj = (ParkInfoObj) getIntent().getSerializableExtra("parkInfoObj");
            order_carno.setText(parkInfoObj.getCar_no());
            // getLease_fee must be numeric text for Double.valueOf; the value is formatted by
            // NumberUtils and shown with a 元 suffix.
            order_lease_fee.setText(NumberUtils.doubleToStringTwo(Double.valueOf(parkInfoObj.getLease_fee())) + "元");
        }
        header_title_back.setOnClickListener(this);
        header_title_tv.setText("特殊放行");
        order_commit.setOnClickListener(this);
        list.add(new FangXingReason("政府", false));
        list.add(new FangXingReason("会议", false));
        list.add(new FangXingReason("住宿", false));
        list.add(new FangXingReason("餐饮", false));
        list.add(new FangXingReason("婚假", false));
        list.add(new FangXingReason("工程", false));
        list.add(new FangXingReason("集团", false));
        // Four columns, so the seven reasons fill one row of four and a second row of three.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recycle_fang.setLayoutManager(manager);
        fangXingAdapter = new FangXingAdapter(R.layout.item_layout_fangxing, list);
        recycle_fang.setAdapter(fangXingAdapter);

        fangXingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 *点击  首先是将其他都置为false  点击了哪一个哪一个为true
                 */
                L.i("position:" + position);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setFlag(false);
                }
                // Replaces the whole remark rather than appending: tapping 会议 sets 会议车辆. That
                // change fires the text watcher, so the counter drops to 96 and the commit button
                // becomes active.
                edit_remark.setText(list.get(position).getStr() + "车辆");
                edit_remark.setSelection(edit_remark.getText().length());
                // All flags were cleared first and only the tapped one is set, so the refresh
                // shows a single selected reason.
                list.get(position).setFlag(true);
                fangXingAdapter.notifyDataSetChanged();
            }
        });

        edit_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                flag = false;
                // The counter shows 100 minus the current length; for example, six characters show
                // 94. Nothing in this listener limits input.
                if (edit_remark.getText().length() >= 0) {
                    Integer len = edit_remark.getText().length();
                    tv_zi_tip.setText(100 - len + "");
                    if (len > 0) {
                        flag = true;
                    }
                }
                // The button style mirrors flag: dark text on the yellow style when a remark
                // exists, and white text on the unfocused style when it is empty.
                if (flag) {
                    order_commit.setTextColor(Color.parseColor("#231815"));
                    order_commit.setBackgroundResource(R.drawable.btn_yellow_style);
                } else {
                    order_commit.setTextColor(Color.parseColor("#ffffff"));
                    order_commit.setBackgroundResource(R.drawable.btn_yellow_def_nofouse);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_back:
                finish();
                break;
            case R.id.order_commit:
                // Taps on the commit button are ignored while the remark is empty.
                if(flag){
                    confirmPay();
                }
                break;
        }
    }

    private void confirmPay() {
        if (parkInfoObj == null) {
            return;
        }
        // When reached from onClick, flag already guarantees a non-empty remark, so the else
        // branch stores it.
        if (edit_remark.getText().length() <= 0) {
            ToastUtil.show(edit_remark.getHint());
        } else {
            remark = edit_remark.getText().toString();
        }
        if (order_pay_amount.getText() != null) {
            amount = Double.valueOf(order_pay_amount.getText().toString());
        }
        // The request is sent only when netTip() returns false; the progress dialog opened here is
        // closed in both callbacks.
        if (!netTip()) {
            showDialog(this);
            dataSource.confirmPay(Long.valueOf(parkInfoObj.getId()), amount, remark, new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    L.i("suc confirmPay " + data);
                    closeDialog();
                    ToastUtil.show(R.string.car_out_suc_tip);
                    // On success, both this screen and the OrderDetailActivity screen are
                    // finished.
                    ActivityStackManager.getInstance().finishActivity(FangXingActivity.this);
                    ActivityStackManager.getInstance().finishActivity(OrderDetailActivity.class);
                }

                @Override
                public void onFailed(String msg) {
                    // On failure the screen stays open with its input, showing the message, so
                    // submitting can be tried again.
                    showFailMsg(msg);
                    closeDialog();
                }
            });
        }

    }

    /**
     * Page tracking starts here and ends in onPause, so each visit is counted between those two
     * points.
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
