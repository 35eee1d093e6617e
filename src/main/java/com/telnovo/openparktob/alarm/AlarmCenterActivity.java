/*
 * Shows a paged list of alarms and opens the detail screen for a tapped alarm. onCreate binds the
 * views, sets up the adapter with its scroll, load-more and click listeners, then requests the
 * first page through selectByOpManage. Each response goes through updateDataAlarm, which replaces
 * the rows on page 1 and appends them on later pages. It advances pageNumber only when a full page
 * arrives. The load-more listener and onRestart both call selectByOpManage and share pageNumber,
 * and onRestart resets it to 1 first.
 */
package com.telnovo.openparktob.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.AlarmCenterAdapter;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.data.entity.Alarm;
import com.telnovo.openparktob.data.entity.AlarmList;
import com.telnovo.openparktob.data.source.DataSource;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

public class AlarmCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned by the view binder during ButterKnife.bind, so it is null until onCreate has bound
     * the layout.
     */
    ImageView header_title_back;
    TextView header_title_tv;
    RecyclerView alarm_recycle;

    /**
     * Starts empty, so the adapter shows its empty view until a page with rows arrives.
     */
    private ArrayList<Alarm> alarmList=new ArrayList<>();
    private AlarmCenterAdapter alarmCenterAdapter;

    /**
     * Rows requested per page, and also the threshold updateDataAlarm uses to decide whether
     * another page may exist.
     */
    private Integer pageSize=10;
    /**
     * One-based page to request next; it grows only after a full page and is reset to 1 by
     * onRestart.
     */
    private Integer pageNumber=1;

    private MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_center);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        // The first request uses pageNumber 1, so its rows replace the adapter's list.
        selectByOpManage();
    }

    private void initView() {
        header_title_back.setOnClickListener(this);
        header_title_tv.setText("告警中心");

        LinearLayoutManager  llm2 = new LinearLayoutManager(this);
        alarmCenterAdapter = new AlarmCenterAdapter(this,R.layout.item_layout_alarm_center,alarmList);
        // Shown while the adapter holds no rows, for example when page 1 returns an empty list.
        alarmCenterAdapter.setEmptyView(getEmptyView());
        alarm_recycle.setLayoutManager(llm2);
        alarm_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Tells the adapter whether the list is moving. On reaching idle, the full refresh
                // redraws the rows with scrolling switched off.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    alarmCenterAdapter.setScrolling(false);
                    alarmCenterAdapter.notifyDataSetChanged();
                }else{
                    alarmCenterAdapter.setScrolling(true);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        alarm_recycle.setAdapter(alarmCenterAdapter);

        alarmCenterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载下一页前稍作延迟
                alarm_recycle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Requests whatever page pageNumber now holds, which updateDataAlarm
                        // advanced after the last full page.
                        selectByOpManage();
                    }
                }, 100);
            }
        });

        alarmCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Alarm item=(Alarm) adapter.getItem(position);
                Intent intent=new Intent(AlarmCenterActivity.this,AlarmDetailActivity.class);
                // Passed as a serializable extra under the key "alarm", the key
                // AlarmDetailActivity reads back.
                intent.putExtra("alarm",item);
                startActivity(intent);

            }
        });
    }

    /**
     * Inflates a new placeholder with no parent, then shows its text view with the no-alarms
     * message.
     */
    public View getEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_thing_null, null);
        TextView tv=(TextView) emptyView.findViewById(R.id.tv_null);
        tv.setText("暂无告警信息");
        tv.setVisibility(View.VISIBLE);
        return emptyView;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, so other ids fall through doing nothing.
        switch (v.getId()){
            case R.id.header_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1 each time the activity comes back to the foreground.
        pageNumber=1;
        selectByOpManage();
    }

    /**
     * Sends pageSize and pageNumber as strings and requests nothing when netTip() returns true.
     * Success hands the page's rows to updateDataAlarm. Failure only shows the message and leaves
     * pageNumber unchanged, so the next request asks for the same page.
     */
    private void selectByOpManage(){
        if(netTip()==false){
            dataSource.selectByOpManage(pageSize+"", pageNumber+"", new DataSource.GetDataCallback<AlarmList>() {
                @Override
                public void onSuccess(AlarmList list) {
                    L.i("suc--selectByOpManage--"+list);
                    ArrayList<Alarm> liList=list.getData();
                    updateDataAlarm(liList);
                }

                @Override
                public void onFailed(String result) {
                    showFailMsg(result);
                }
            });
        }
    }


    private void selectByOpManage2(){
        if(netTip()==false){
            dataSource.selectByOpManage2(pageSize+"", pageNumber+"", new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    L.i("suc--selectByOpManage2--"+data);
                }

                @Override
                public void onFailed(String result) {
                    showFailMsg(result);
                }
            });
        }
    }
    /**
     * A null list is ignored entirely. Example with pageSize 10: page 1 returns 10 rows, so the
     * rows are replaced, load-more completes and pageNumber becomes 2. Page 2 then returns 4 rows,
     * which are appended, and loadMoreEnd marks that no further page is expected.
     */
    private void updateDataAlarm(List<Alarm> liList) {
        if(liList != null){
            L.i(pageSize+"    adapter item size   "+liList.size());

            if(pageNumber == 1){
                alarmCenterAdapter.setNewData(liList);
            }else{
                alarmCenterAdapter.addData(liList);
            }

            // Exactly pageSize rows means more may follow; any shorter page, including zero rows,
            // ends loading.
            if(liList.size() == pageSize){
                alarmCenterAdapter.loadMoreComplete();
                pageNumber+=1;
            }else{
                alarmCenterAdapter.loadMoreComplete();
                alarmCenterAdapter.loadMoreEnd();
            }
            alarmCenterAdapter.notifyDataSetChanged();
        }
    }
}
