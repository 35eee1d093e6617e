/*
 * Shows plain strings as tappable rows. A tap posts a MessageEvent carrying that row's string on
 * the default EventBus, so the subscriber handling MessageEvent learns which entry was picked.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.MessageEvent;
import com.telnovo.openparktob.base.util.L;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ItemSpaceAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private Context context;

    public ItemSpaceAdapter(Context context, int layoutResId, ArrayList<String> objects) {
        super(layoutResId,objects);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final String item) {

        TextView item_status=(TextView)viewHolder.getView(R.id.item_status);

        item_status.setText(item);

        // item is final so the listener can capture it. Each bind replaces the listener, which
        // keeps a recycled view tied to its current string.
        item_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The log line carries no item data; the posted event holds the string.
                L.i("......" );
                EventBus.getDefault().post(new MessageEvent(item));
            }
        });
    }
}
