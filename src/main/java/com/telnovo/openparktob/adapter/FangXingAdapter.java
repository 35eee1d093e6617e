/*
 * Shows each FangXingReason as a pill-shaped text option whose look follows its flag: filled
 * background with white text when set, outlined background with dark text otherwise.
 */
package com.telnovo.openparktob.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.data.entity.FangXingReason;

import java.util.List;

public class FangXingAdapter extends BaseQuickAdapter<FangXingReason,BaseViewHolder> {

    public FangXingAdapter(int layoutResId, List<FangXingReason> objects) {
        super(layoutResId,objects);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FangXingReason object) {

        TextView tv_fangxing=(TextView)viewHolder.getView(R.id.item_fangxing_tv);
        // A null reason leaves the recycled view unchanged. The empty-string prefix makes a null
        // getStr() show as the text null.
        if (object!=null){
            tv_fangxing.setText(""+object.getStr());

            // Both branches set background and text colour, so a recycled row cannot keep the
            // other state.
            if (object.isFlag()){
                tv_fangxing.setBackgroundResource(R.drawable.btn_black_default_yuan_bg);
                tv_fangxing.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tv_fangxing.setBackgroundResource(R.drawable.btn_black_default_yuan_xian);
                tv_fangxing.setTextColor(Color.parseColor("#231815"));
            }
        }

    }


}
