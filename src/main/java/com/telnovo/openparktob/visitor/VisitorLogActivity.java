/*
 * Lists visitor vehicle appointments in pages, filtered by one of four status tabs, and opens
 * VisitorDetailActivity for a tapped row. The field status holds the selected tab and PAGE the
 * next page to fetch. Tapping a tab calls setStatusBg, which restyles the tabs, resets PAGE to 1
 * and calls runVisitorList. runVisitorList requests SIZE rows of that page and passes them to
 * updateDataVisitor. updateDataVisitor replaces the adapter's rows on page 1 and appends them
 * otherwise, then either advances PAGE or ends load-more. onResume reloads page 1, and the
 * adapter's load-more callback fetches the following page.
 */
package com.telnovo.openparktob.visitor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.VisitiorLogAdapter;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.data.entity.VisitorAppoint;
import com.telnovo.openparktob.data.entity.VisitorData;
import com.telnovo.openparktob.data.source.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields stay package-private so the generated binder can set them.
 */
public class VisitorLogActivity extends BaseActivity implements View.OnClickListener {
    ImageView header_title_back;
    TextView header_title_tv;
    TextView tv_check;
    View xian_check;
    TextView tv_reject;
    View xian_reject;
    TextView tv_pass;
    View xian_pass;
    TextView tv_cancel;
    View xian_cancel;
    RecyclerView rcy_visitor;

    private VisitiorLogAdapter visitiorLogAdapter;
    /**
     * The adapter starts on this list; later row changes go through the adapter's setNewData and
     * addData.
     */
    private ArrayList<VisitorAppoint> visitorList=new ArrayList<>();
    /**
     * PAGE is 1-based and names the next page to request. SIZE is the page length that
     * updateDataVisitor compares against to decide whether more pages exist.
     */
    private int PAGE=1,SIZE=10;
    /**
     * The status code of the selected tab, in the same 1 to 4 codes that VisitorDetailActivity
     * renders; it starts on 1.
     */
    private Integer status=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_log);
        ButterKnife.bind(this);

        header_title_tv.setText("访客预约车辆");
        header_title_back.setOnClickListener(this);
        tv_check.setOnClickListener(this);
        tv_reject.setOnClickListener(this);
        tv_pass.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        rcy_visitor.setLayoutManager(new LinearLayoutManager(this));
        visitiorLogAdapter=new VisitiorLogAdapter(this,R.layout.item_visitor_log,visitorList);
        rcy_visitor.setAdapter(visitiorLogAdapter);

        visitiorLogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                L.i("-------------"+position);
                // The row is read from the adapter's current data, which changes as pages load,
                // rather than from visitorList.
                List<VisitorAppoint> vlist=adapter.getData();
                Intent intent=new Intent(VisitorLogActivity.this,VisitorDetailActivity.class);
                // The id is turned into a string by concatenation because VisitorDetailActivity
                // reads it with getStringExtra.
                intent.putExtra("id",""+vlist.get(position).getId());
                startActivity(intent);
            }
        });
        // The adapter shows this view when it has no rows.
        visitiorLogAdapter.setEmptyView(getEmptyView());

        visitiorLogAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The fetch runs 100 ms later on the list view and uses the current status and
                // PAGE, which updateDataVisitor advanced after the last full page.
                rcy_visitor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runVisitorList();
                    }
                },100);
            }
        });
    }

    /**
     * Inflates a new empty-state view, unattached to any parent, with its text set and made
     * visible.
     */
    public View getEmptyView(){
        View v= LayoutInflater.from(this).inflate(R.layout.item_thing_null,null);
        TextView tv_null=(TextView)v.findViewById(R.id.tv_null);
        tv_null.setText("暂无访客记录");
        tv_null.setVisibility(View.VISIBLE);
        return v;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts at page 1 on every resume, the first one included, so decisions made in
        // VisitorDetailActivity show when returning.
        PAGE=1;
        runVisitorList();
        JAnalyticsInterface.onPageStart(this, this.getClass().getCanonicalName());
    }


    @Override
    public void onClick(View v) {
        // Each tab sets status and calls setStatusBg, which also reloads page 1; tapping the tab
        // that is already selected reloads it as well.
        switch (v.getId()){
            case R.id.header_title_back:
                finish();
                break;
            case R.id.tv_check:
                status=1;
                setStatusBg();
                break;
            case R.id.tv_reject:
                status=2;
                setStatusBg();
                break;
            case R.id.tv_pass:
                status=3;
                setStatusBg();
                break;
            case R.id.tv_cancel:
                status=4;
                setStatusBg();
                break;
        }
    }

    /**
     * Resets all four tabs to the inactive color and hides every underline, then highlights only
     * the tab matching status, so exactly one tab is marked for codes 1 to 4. It then restarts
     * paging at 1 and fetches the list.
     */
    private void setStatusBg(){
        tv_check.setTextColor(Color.parseColor("#999999"));
        tv_reject.setTextColor(Color.parseColor("#999999"));
        tv_pass.setTextColor(Color.parseColor("#999999"));
        tv_cancel.setTextColor(Color.parseColor("#999999"));

        xian_cancel.setVisibility(View.GONE);
        xian_check.setVisibility(View.GONE);
        xian_reject.setVisibility(View.GONE);
        xian_pass.setVisibility(View.GONE);

        if(status==1) {
            tv_check.setTextColor(Color.parseColor("#FFB61E"));
            xian_check.setVisibility(View.VISIBLE);
        }
        if(status==2) {
            tv_reject.setTextColor(Color.parseColor("#FFB61E"));
            xian_reject.setVisibility(View.VISIBLE);
        }
        if(status==3) {
            tv_pass.setTextColor(Color.parseColor("#FFB61E"));
            xian_pass.setVisibility(View.VISIBLE);
        }
        if(status==4) {
            tv_cancel.setTextColor(Color.parseColor("#FFB61E"));
            xian_cancel.setVisibility(View.VISIBLE);
        }

        PAGE=1;
        runVisitorList();
    }

    /**
     * Requests one page for the current status, sending SIZE and PAGE as strings. It is skipped
     * when netTip() returns true, and a failure only shows a message.
     */
    private void runVisitorList(){
        if(!netTip()){
            dataSource.runVisitorList(status, SIZE + "", PAGE + "", new DataSource.GetDataCallback<VisitorData>() {
                @Override
                public void onSuccess(VisitorData visitorData) {
                    L.i("suc----" + visitorData);
                    ArrayList<VisitorAppoint> appointList = (ArrayList<VisitorAppoint>) visitorData.getData();
                    updateDataVisitor(appointList);
                }
                @Override
                public void onFailed(String problem) {
                    showFailMsg(problem);
                }
            });
        }
    }

    /**
     * With SIZE 10, suppose page 1 returns 10 rows: they replace the list and PAGE becomes 2. If
     * the next load-more returns 4 rows, they are appended and loadMoreEnd stops further loading,
     * while PAGE stays 2. A null list changes nothing.
     */
    private void updateDataVisitor(List<VisitorAppoint> appointList){
        if(appointList!=null){
            L.i(PAGE+"    adapter item size   "+appointList.size());
            // Page 1 replaces the rows, so after a tab switch or a resume old results are not
            // mixed with new ones.
            if(PAGE==1){
                visitiorLogAdapter.setNewData(appointList);
            }else{
                visitiorLogAdapter.addData(appointList);
            }
            // a full page means there may be more to load
            if(appointList.size()==SIZE){
                visitiorLogAdapter.loadMoreComplete();
                PAGE++;
            }else{
                // loadMoreComplete runs in both branches to end the current loading state, and
                // here loadMoreEnd then marks the list as finished.
                visitiorLogAdapter.loadMoreComplete();
                visitiorLogAdapter.loadMoreEnd();
            }
            visitiorLogAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Ends the analytics page that onResume opened, under the same name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this, this.getClass().getCanonicalName());
    }

}
