/*
 * Shows the parking record for one car and lets the operator confirm its payment. onCreate reads
 * the carno and lease_id extras, wires the click handlers and calls parkInfo. parkInfo requests
 * the record for carno, and its callback stores it in parkInfoObj and fills the views through
 * setOrderDetail. The record is then read by the order_fang handler, which passes it to
 * FangXingActivity, and by confirmPay, which pays lease_id or, without it, the record's own id.
 */
package com.telnovo.openparktob.inout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.DateString;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.NumberUtils;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.base.util.TimeUtil;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.data.entity.ParkInfoObj;
import com.telnovo.openparktob.data.source.DataSource;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.header_title_back)
    ImageView header_title_back;

    @Bind(R.id.header_title_tv)
    TextView header_title_tv;

    @Bind(R.id.order_park_name) //停车场名称
            TextView order_park_name;

    @Bind(R.id.order_take_time) //进场时间
            TextView order_take_time;

    @Bind(R.id.order_back_time) //离场时间
            TextView order_back_time;

    @Bind(R.id.order_duration) //停车时长
            TextView order_duration;

    @Bind(R.id.order_park_price) //停车费用
            TextView order_park_price;

    @Bind(R.id.order_park_coupon) //停车优惠
            TextView order_park_coupon;

    @Bind(R.id.order_coupon) //优惠券
            TextView order_coupon;

    @Bind(R.id.order_price) //费用总计
            TextView order_price;

    @Bind(R.id.order_pay)
    TextView order_pay;

    @Bind(R.id.order_tip)
    TextView order_tip;

    @Bind(R.id.linear3)
    LinearLayout linear3;

    @Bind(R.id.order_fang)
    TextView order_fang;

    /**
     * Null until parkInfo's callback succeeds with a non-null record; the click handlers read it
     * as it is at that moment.
     */
    private ParkInfoObj parkInfoObj;
    private String lease_id;
    private String carno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Both extras are optional; a missing carno leaves the screen unfilled because parkInfo
        // returns early.
        if (getIntent() != null) {
            if (getIntent().hasExtra("lease_id")) {
                lease_id = getIntent().getStringExtra("lease_id");
            }
            if (getIntent().hasExtra("carno")) {
                carno = getIntent().getStringExtra("carno");
            }
        }
        header_title_back.setOnClickListener(this);
        header_title_tv.setText("停车信息");

        order_pay.setOnClickListener(this);
        order_fang.setOnClickListener(this);

        parkInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_back:
                // The flag is stored in shared preferences before finish, so screens that read it
                // later see it set.
                SPUtils.put(this, "flag_carno_exit", true);
                finish();
                break;
            case R.id.order_pay:
                confirmPay();
                break;
            case R.id.order_fang:
                Intent intent = new Intent(this, FangXingActivity.class);
                intent.putExtra("parkInfoObj", parkInfoObj);
                startActivity(intent);
                break;
        }
    }

    private void setOrderDetail() {
        order_park_name.setText(parkInfoObj.getSite_name());
        // TimeUtil.timeConvertyyyyMMddHHmmss formats both times, including back_time, before the
        // null check below.
        order_take_time.setText(TimeUtil.timeConvertyyyyMMddHHmmss(parkInfoObj.getTake_time()));
        order_back_time.setText(TimeUtil.timeConvertyyyyMMddHHmmss(parkInfoObj.getBack_time()));
        if (parkInfoObj.getBack_time() != null && parkInfoObj.getTake_time() != null) {
            String back_time = parkInfoObj.getBack_time().trim();
            String take_time = parkInfoObj.getTake_time().trim();
            // Both values must parse as whole numbers; the duration is their raw difference, e.g.
            // back 1000 and take 400 give 600, which goes to DateString for display.
            Long time = (Long.valueOf(back_time) - Long.valueOf(take_time));

            L.i("aa...."+time);

            if (time > 0) {

                order_duration.setText(DateString.timeHmsConvertDayHHmmss(time));
            } else if (time <= 0) {
                order_duration.setText("00时00分00秒");
            }
        }

        // The fee row is hidden only when the lease fee parses to exactly zero and no discount
        // name is present; getLease_fee must be a numeric string, as Double.valueOf throws on null
        // or text.
        if ((Double.valueOf(parkInfoObj.getLease_fee()) == 0) && (parkInfoObj.getP_name() == null)) {
            linear3.setVisibility(View.GONE);
        } else {
            linear3.setVisibility(View.VISIBLE);
            order_park_price.setText("￥" + NumberUtils.doubleToStringTwo(Double.valueOf(parkInfoObj.getLease_fee())));

            // The literal string "null" is treated the same as a missing or empty name.
            if ((parkInfoObj.getP_name() != null) && !parkInfoObj.getP_name().equals("null") && !parkInfoObj.getP_name().equals("")) {

                // The plain name is only the fallback: types 1 to 4 overwrite it, and any other
                // type keeps it.
                order_park_coupon.setText(parkInfoObj.getP_name());//(优惠)
                if (parkInfoObj.getP_type() == 1) {//1:免费时长（免费时间段）
                    order_park_coupon.setText(TimeUtil.timeConvertyyyyMMddHHmmss(parkInfoObj.getEnd_time()) + "前免费");
                } else if (parkInfoObj.getP_type() == 2) {//2:停车券（按小时）
                    order_park_coupon.setText(parkInfoObj.getDuration() + "小时停车券");
                } else if (parkInfoObj.getP_type() == 3) {//3:折扣券（打折）
                    Double discount = 0.0;
                    if (parkInfoObj.getDiscount() != null) {
                        discount = Double.valueOf(parkInfoObj.getDiscount());
                    }
                    // The stored discount is scaled by ten for display, e.g. "0.8" becomes
                    // "8.0折优惠".
                    order_park_coupon.setText(discount * 10 + "折优惠");
                } else if (parkInfoObj.getP_type() == 4) {//4:抵扣停车费
                    Double discount = 0.0;
                    if (parkInfoObj.getDiscount() != null) {
                        discount = Double.valueOf(parkInfoObj.getDiscount());
                    }
                    // Shown as a double, so "5" displays as "-￥5.0元".
                    order_park_coupon.setText("-￥" + discount + "元");
                }
            } else {
                order_park_coupon.setText("无");
            }
        }


        // The buttons and tip appear only when the amount due is non-zero and the status is 3;
        // every other case hides all three.
        if (Double.valueOf(parkInfoObj.getPay_amount()) == 0) {
            order_pay.setVisibility(View.GONE);
            order_fang.setVisibility(View.GONE);
            order_tip.setVisibility(View.GONE);
        } else {
            if (parkInfoObj.getStatus() == 3) {
                order_pay.setVisibility(View.VISIBLE);
                order_fang.setVisibility(View.VISIBLE);
                order_tip.setVisibility(View.VISIBLE);
            } else {
                order_pay.setVisibility(View.GONE);
                order_fang.setVisibility(View.GONE);
                order_tip.setVisibility(View.GONE);
            }
        }

        order_price.setText("￥" + NumberUtils.doubleToStringTwo(Double.valueOf(parkInfoObj.getPay_amount())));
    }

    /**
     * 车辆详情  获取停车信息
     */
    private void parkInfo() {
        if (carno == null || carno.equals("")) {
            return;
        }
        // netTip returning true stops the request before it is sent.
        if (netTip())
            return;

        dataSource.parkInfo(carno, new DataSource.GetDataCallback<ParkInfoObj>() {
            @Override
            public void onSuccess(ParkInfoObj object) {
                L.i("suc ParkInfo " + object);
                // A null result leaves parkInfoObj and the views unchanged.
                if (object != null) {
                    parkInfoObj = object;
                    setOrderDetail();
                }
            }

            @Override
            public void onFailed(String message) {
                showFailMsg(message);
            }
        });
    }

    /**
     * 订单详情  车辆离场:确认支付
     */
    private void confirmPay() {
        if (netTip())
            return;

        // The dialog opened here is closed in both callbacks, so neither outcome leaves it
        // showing.
        showDialog(this);

        // Without the lease_id extra the order is the one parkInfo loaded, as FangXingActivity pays it.
        dataSource.confirmPay(Long.valueOf(lease_id != null ? lease_id : parkInfoObj.getId()), new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                closeDialog();
                L.i("suc confirmPay " + object);
                ToastUtil.show(R.string.car_fang_suc_tip);
                // The activity closes only on success; on failure it stays open so the operator
                // can try again.
                finish();
            }

            @Override
            public void onFailed(String message) {
                closeDialog();
                showFailMsg(message);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and is ended in onStop under the same canonical class name, so
        // the two calls pair up.
        JAnalyticsInterface.onPageStart(this, this.getClass().getCanonicalName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        JAnalyticsInterface.onPageEnd(this, this.getClass().getCanonicalName());
    }
}
