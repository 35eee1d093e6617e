/*
 * Searches parking spaces by number as the user types, and hands the chosen one back to the
 * calling screen. Each text change resets PAGE to 1, restyles the search button and sends a
 * request. getSiteList captures the query it sent, and updateData then replaces or appends adapter
 * rows, advancing PAGE after a full page. The search button fetches the page PAGE points to, so
 * after a full first page it appends the next one.
 */
package com.telnovo.openparktob.carsite;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.ItemSearchAdapter;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.data.entity.Space;
import com.telnovo.openparktob.data.entity.SpaceList;
import com.telnovo.openparktob.data.source.DataSource;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    ImageView header_title_back;
    EditText header_title_edit;
    TextView header_title_right_tv;
    RecyclerView search_recycle;
    private ItemSearchAdapter itemSearchAdapter;
    private ArrayList<Space> list = new ArrayList<>();
    /**
     * True while the edit text holds any characters; setBg and the search button read it.
     */
    boolean flag_search = false;
    private int PAGE = 1;
    private int SIZE = 20;
    /**
     * Latest query text; it is set on every text change and compared with the captured query when
     * a reply arrives.
     */
    private String space_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        header_title_back.setOnClickListener(this);
        header_title_right_tv.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter starts over the empty list; rows arrive only through updateData.
        itemSearchAdapter = new ItemSearchAdapter(this, R.layout.item_search, list);
        search_recycle.setLayoutManager(layoutManager);
        search_recycle.setAdapter(itemSearchAdapter);

        header_title_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A search is possible while any text remains.
                if (s.length() > 0) {
                    flag_search = true;
                } else {
                    flag_search = false;
                }
                // Every text change stores the query and sends a request at once, for its first
                // page.
                space_no = s + "";
                PAGE = 1;
                setBg();
                getSiteList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        itemSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                L.i(".......");
                Intent intent = new Intent();
                // position indexes the adapter's rows, all pages loaded. The chosen Space is
                // returned as the "space" extra with result code 2.
                intent.putExtra("space", (Serializable) itemSearchAdapter.getItem(position));
                setResult(2, intent);
                finish();
            }
        });
    }

    /**
     * Dark text on the active yellow style when a search is possible, white text on the inactive
     * style otherwise.
     */
    public void setBg() {
        if (flag_search) {
            header_title_right_tv.setTextColor(Color.parseColor("#231815"));
            header_title_right_tv.setBackgroundResource(R.drawable.btn_yellow_style);
        } else {
            header_title_right_tv.setBackgroundResource(R.drawable.btn_yellow_def_nofouse);
            header_title_right_tv.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_back:
                finish();
                break;
            case R.id.header_title_right_tv:
                // Example: typing gives 20 rows on page 1, so PAGE is 2, and a press then requests
                // page 2 and appends it. With empty text the press does nothing.
                if (flag_search) {
                    getSiteList();
                }
                break;
        }
    }

    public void getSiteList() {
        if (netTip()) return;
        // Captures the query this request is for, so the callback can compare it with space_no
        // later.
        final String no = space_no;
        // The status filter is null here; only the space number and the paging values are sent.
        dataSource.getSpaceList(null, space_no, null, SIZE + "", PAGE + "", new DataSource.GetDataCallback<SpaceList>() {
            @Override
            public void onSuccess(SpaceList bean) {
                L.i("suc  " + bean);
                // The answer to a query the text no longer holds is dropped.
                if (!TextUtils.equals(no, space_no)) return;
                // list holds only this reply's rows; updateData decides whether they replace or
                // extend the adapter's rows.
                list = bean.getData();
                updateData();
            }

            @Override
            public void onFailed(String msg) {
                // On failure the current rows and PAGE stay as they are.
                showFailMsg(msg);
            }
        });
    }

    /**
     * There are three outcomes: an empty first page hides the list, a short page shows it and ends
     * loading more, and a full page shows it and advances PAGE. Example: page 1 with 5 rows calls
     * setNewData and then loadMoreEnd, while page 1 with 20 rows calls setNewData and PAGE becomes
     * 2.
     */
    public void updateData() {
        if (list != null) {
            L.i("adapter item size   " + list.size());
            if (list.size() < SIZE) {
                // 不足一页
                if (PAGE == 1 && list.size() == 0) {
                    // The hidden list still holds the adapter's earlier rows until the next
                    // setNewData.
                    search_recycle.setVisibility(View.GONE);
                    L.i("没有一条数据");
                } else {
                    search_recycle.setVisibility(View.VISIBLE);
                    Log.i("why", "没有更多了---");
                    if (PAGE == 1) {
                        itemSearchAdapter.setNewData(list);
                        L.i("111");
                    } else {
                        L.i("222");
                        if (PAGE == 1) {
                            itemSearchAdapter.setNewData(list);
                        } else {
                            itemSearchAdapter.addData(list);
                        }
                    }
                    itemSearchAdapter.notifyDataSetChanged();
                    itemSearchAdapter.loadMoreComplete();
                    itemSearchAdapter.loadMoreEnd();
                }
            } else {
                // 一页
                search_recycle.setVisibility(View.VISIBLE);
                Log.i("why", "加载");
                if (PAGE == 1) {
                    L.i("444");
                    itemSearchAdapter.setNewData(list);
                } else {
                    L.i("5555");
                    itemSearchAdapter.addData(list);
                }
                itemSearchAdapter.loadMoreComplete();
                // Only a full page advances PAGE, so the next request asks for the following page.
                PAGE++;
            }
            itemSearchAdapter.notifyDataSetChanged();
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
