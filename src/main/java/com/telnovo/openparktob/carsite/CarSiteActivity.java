/*
 * Shows a paged list of parking spaces, filtered by the status passed in the launching intent.
 * onCreate reads the status, sets the matching title, wires the list to its adapter, then requests
 * the first page. getSiteList asks the data source for page PAGE of PAGENUMBER rows, and its
 * success callback hands the rows to updateData. updateData replaces or appends adapter rows and
 * advances PAGE only after a full page. The adapter's load-more callback calls getSiteList again,
 * so PAGE is the state shared by the requests and the paging logic.
 */
package com.telnovo.openparktob.carsite;

import android.content.Intent;
import android.os.Bundle;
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
import com.telnovo.openparktob.adapter.CarAdapter;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.data.entity.Space;
import com.telnovo.openparktob.data.entity.SpaceList;
import com.telnovo.openparktob.data.source.DataSource;

import java.util.ArrayList;

public class CarSiteActivity extends BaseActivity implements View.OnClickListener {
    ImageView header_title_back;
    TextView header_title_tv;
    TextView header_title_right_tv;
    RecyclerView carsite_recycle;
    private CarAdapter carSiteAdapter;
    private ArrayList<Space> list = new ArrayList<>();
    /**
     * Next page number to request; it starts at 1 and grows only when a full page comes back.
     */
    private int PAGE = 1;
    /**
     * Rows per page; a reply holding exactly this many rows is taken to mean more may follow.
     */
    private int PAGENUMBER = 20;
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carsite);
        ButterKnife.bind(this);
        // The default of 100 matches none of the cases in setTitle, so the title keeps its layout
        // text.
        status = getIntent().getIntExtra("status", 100);
        setTitle();
        initView();
        getSiteList();
    }

    public void initView() {
        header_title_back.setOnClickListener(this);
        header_title_right_tv.setText("示意图");
        header_title_right_tv.setVisibility(View.GONE);
        header_title_right_tv.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        carsite_recycle.setLayoutManager(layoutManager);
        carSiteAdapter = new CarAdapter(CarSiteActivity.this, R.layout.item_car_site, list);
        carSiteAdapter.setEmptyView(getEmptyView(CarSiteActivity.this, R.layout.item_null, ""));
        carsite_recycle.setAdapter(carSiteAdapter);

        carSiteAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests page PAGE, which updateData has already moved past the last full page.
                getSiteList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_back:
                finish();
                break;
            case R.id.header_title_right_tv:
                // When the adapter reports any item, the map screen gets the status and the title
                // text; otherwise it opens with no extras.
                if (carSiteAdapter.getItemCount() > 0) {
                    Intent intent = new Intent(this, ShowMapActivity.class);
                    intent.putExtra("status", status);
                    intent.putExtra("status_str", header_title_tv.getText());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, ShowMapActivity.class));
                }


                break;
        }
    }

    public void getSiteList() {
        // When netTip() returns true, no request is sent and no dialog is shown.
        if (netTip()) return;
        showDialog(this);
        dataSource.getSpaceList(status, null, null, PAGENUMBER + "", PAGE + "", new DataSource.GetDataCallback<SpaceList>() {
            @Override
            public void onSuccess(SpaceList bean) {
                closeDialog();
                L.i("suc   getSiteList   " + bean);

                // list now holds only this page's rows, while the adapter keeps the accumulated
                // rows.
                list = bean.getData();
                updateData();
            }

            @Override
            public void onFailed(String msg) {
                showFailMsg(msg);
            }
        });
    }

    /**
     * Example: page 1 returns 20 rows, so setNewData replaces the rows and PAGE becomes 2. Page 2
     * then returns 7, so addData appends them, loadMoreEnd stops further loading and PAGE stays 2.
     * A null list changes nothing.
     */
    private void updateData() {
        if (list != null) {
            L.i(PAGE + "    adapter item size   " + list.size());
            if (PAGE == 1) {
                carSiteAdapter.setNewData(list);
            } else {
                carSiteAdapter.addData(list);
            }
            if (list.size() == PAGENUMBER) {
                carSiteAdapter.loadMoreComplete();
                PAGE++;
            } else {
                carSiteAdapter.loadMoreComplete();
                carSiteAdapter.loadMoreEnd();
            }
            carSiteAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Each status from 1 to 6 picks its own title string; any other value leaves the title
     * unchanged.
     */
    public void setTitle() {
        if(status == 1){
            header_title_tv.setText(R.string.status_space_1);
        }
        if(status == 3){
            header_title_tv.setText(R.string.status_space_3);
        }
        if(status == 5){
            header_title_tv.setText(R.string.status_space_5);
        }
        if(status == 6){
            header_title_tv.setText(R.string.status_space_6);
        }
        if(status == 4){
            header_title_tv.setText(R.string.status_space_4);
        }
        if(status == 2){
            header_title_tv.setText(R.string.status_space_2);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, both keyed by the class name.
        JAnalyticsInterface.onPageStart(this, getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this, getClass().getCanonicalName());
    }
}
