/*
 * Fills a detailed wallet row from a Wallet: the lease number, space number, total amount and
 * dividend amount, then a leave time and a total duration. The leave time and the duration both
 * prefer back_time and fall back to cancel_time.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.DateString;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.data.entity.Wallet;

import java.util.ArrayList;

public class WalletDetailAdapter extends BaseQuickAdapter<Wallet,BaseViewHolder> {

    private Context context;

    public WalletDetailAdapter(Context context, int layoutResId, ArrayList<Wallet> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Wallet wallet) {
        TextView tv_id = baseViewHolder.getView(R.id.item_wallet_detail_id);
        TextView tv_space_no = baseViewHolder.getView(R.id.item_wallet_detail_space_no);
        TextView tv_time = baseViewHolder.getView(R.id.item_wallet_detail_time);
        TextView tv_time_all = baseViewHolder.getView(R.id.item_wallet_detail_time_all);
        TextView tv_money = baseViewHolder.getView(R.id.item_wallet_detail_money);
        TextView tv_div_money = baseViewHolder.getView(R.id.item_wallet_detail_div_money);

        tv_id.setText("订单编号：" + wallet.getLease_no());
        tv_space_no.setText(wallet.getSpace_no());
        tv_money.setText("￥" + wallet.getAmount());
        tv_div_money.setText("￥" + wallet.getPark_dividend_amount());
        // Each hyphen in the formatted time becomes a slash, and with neither a back nor a cancel
        // time only the label remains.
        if (wallet.getBack_time() != null){
            tv_time.setText("离开时间：" + DateString.timeConvertyyyyMMddHHmmss(wallet.getBack_time()).replace("-","/"));
        }else{
            if (wallet.getCancel_time() != null){
                tv_time.setText("离开时间：" + DateString.timeConvertyyyyMMddHHmmss(wallet.getCancel_time()).replace("-","/"));
            }else{
                tv_time.setText("离开时间：" );
            }
        }

        // The duration subtracts appoint_time from the chosen end time. For example, appoint 1000
        // and back 4600 give 3600, which is logged and passed to DateString.timeHmsConvertDayHms2.
        // If back_time exists but appoint_time does not, the cancel branch is tried next, and with
        // no usable pair the text ends in the literal "null".
        if (wallet.getBack_time() != null && wallet.getAppoint_time() != null){
            long t = wallet.getBack_time() - wallet.getAppoint_time();
            L.i("tt " + t);
            tv_time_all.setText("总计时长：" + DateString.timeHmsConvertDayHms2(t));
        }else if (wallet.getCancel_time() != null && wallet.getAppoint_time() != null){
            long t = wallet.getCancel_time() - wallet.getAppoint_time();
            L.i("tt " + t);
            tv_time_all.setText("总计时长：" + DateString.timeHmsConvertDayHms2(t));
        }else{
            tv_time_all.setText("总计时长：null");
        }
    }
}
