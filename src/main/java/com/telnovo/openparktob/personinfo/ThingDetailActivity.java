/*
 * Displays one task passed in through the "thing" intent extra and marks it as done on the server
 * when the screen opens. The title depends on the task type, and the body shows its content and
 * formatted creation time.
 */
package com.telnovo.openparktob.personinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.DateString;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.data.entity.Thing;
import com.telnovo.openparktob.data.source.DataSource;

public class ThingDetailActivity extends BaseActivity {

    ImageView header_title_back;
    TextView header_title_tv;
    TextView thing_detail_tv;
    TextView thing_detail_date;

    private Thing thing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thing_detail);
        ButterKnife.bind(this);

        // The caller must put a Thing under "thing". onCreate uses the result without a null
        // check.
        thing = (Thing) getIntent().getSerializableExtra("thing");

        header_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Type 1 titles the screen as a normal task, and any other value titles it as an urgent
        // one.
        if(thing.getType()==1){
            header_title_tv.setText("普通任务");
        }else{
            header_title_tv.setText("紧急任务");
        }


        thing_detail_tv.setText(thing.getContent());

        String time = thing.getCreatetime();
        // getCreatetime must hold a decimal number. Long.valueOf throws NumberFormatException
        // otherwise, before the date is formatted.
        thing_detail_date.setText(DateString.thingTime(Long.valueOf(time)));

        todoThing();
    }

    public void todoThing() {
        if (netTip()) {
            return;
        }

        // The task is marked done simply because it was opened. On success this is only logged,
        // with no change on screen. The id string must parse as a long.
        dataSource.markDone(Long.valueOf(thing.getId()), new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                L.i("suc "+data);
            }

            @Override
            public void onFailed(String err) {
                showFailMsg(err);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //JPush引入统计
        JAnalyticsInterface.onPageStart(this, getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this, getClass().getCanonicalName());
    }
}
