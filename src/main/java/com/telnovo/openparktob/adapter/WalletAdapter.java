/*
 * Renders a wallet earnings row with the space number, the dividend amount after a currency sign,
 * and a leave time. The wallet passed in must be non-null, since its getters are called without a
 * check.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.DateString;
import com.telnovo.openparktob.data.entity.Wallet;

import java.util.ArrayList;

public class WalletAdapter extends BaseQuickAdapter<Wallet,BaseViewHolder> {

    private Context context;

    public WalletAdapter(Context context, int layoutResId, ArrayList<Wallet> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Wallet wallet) {
        TextView tv_space_no = baseViewHolder.getView(R.id.item_wallet_space_no);
        TextView tv_time = baseViewHolder.getView(R.id.item_wallet_time);
        TextView tv_money = baseViewHolder.getView(R.id.item_wallet_money);

        tv_space_no.setText(wallet.getSpace_no());
        tv_money.setText("￥" + wallet.getPark_dividend_amount());
        // Back time takes priority over cancel time, and with neither only the label is shown.
        // Each hyphen in the formatted time is turned into a slash, so the date parts appear
        // separated by slashes.
        if (wallet.getBack_time() != null){
            tv_time.setText("离开时间：" + DateString.timeConvertyyyyMMddHHmmss(wallet.getBack_time()).replace("-","/"));
        }else{
            if (wallet.getCancel_time() != null){
                tv_time.setText("离开时间：" + DateString.timeConvertyyyyMMddHHmmss(wallet.getCancel_time()).replace("-","/"));
            }else{
                tv_time.setText("离开时间：" );
            }
        }

    }

}
