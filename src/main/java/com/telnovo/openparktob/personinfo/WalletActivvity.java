/*
 * Shows the wallet balance, today's and total profit, and a paged list of profit records. onCreate
 * binds the views, wires a WalletAdapter over list, and then requests the summary through myprofit
 * and the first page through getProfitList. The adapter's load-more callback calls getProfitList
 * again. Each page result replaces list, and updateData compares its size with SIZE to choose
 * between showing the empty panel, replacing or appending adapter data, and advancing PAGE or
 * ending load-more.
 */
package com.telnovo.openparktob.personinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.WalletAdapter;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.UtilsStyle;
import com.telnovo.openparktob.data.entity.Profit;
import com.telnovo.openparktob.data.entity.Wallet;
import com.telnovo.openparktob.data.entity.WalletList;
import com.telnovo.openparktob.data.source.DataSource;

import java.util.ArrayList;

public class WalletActivvity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "why";
    ImageView header_title_back;
    TextView header_title_tv;
    TextView wallet;
    TextView wallet_today;
    TextView wallet_all;
    LinearLayout wallet_more;
    RecyclerView recycle_wallet;
    RelativeLayout rea_null;
    TextView wallet_tip;
    View status_bar;
    TextView wallet_tip2;
    TextView wallet_tv01;
    TextView wallet_tv02;
    private WalletAdapter walletAdapter;
    /**
     * Holds only the most recent page's rows; the accumulated rows live in the adapter.
     */
    private ArrayList<Wallet> list = new ArrayList<>();

    /**
     * 1-based page number sent with each request. It advances only after a full page arrives, so a
     * short page leaves it unchanged.
     */
    private int PAGE = 1;
    /**
     * Rows requested per page; a reply shorter than this is treated as the last page.
     */
    private int SIZE = 20;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);

        UtilsStyle.setTranslateStatusBar(this);//滚动状态栏
        UtilsStyle.setStatusBarMode(this, true);//StatusBar颜色
        status_bar.setBackgroundColor(Color.parseColor("#ffb61e"));

        header_title_back.setOnClickListener(this);
        header_title_tv.setText("钱包");
        wallet_more.setOnClickListener(this);

        wallet_tip.setAlpha(0.5f);
        wallet_tip2.setAlpha(0.8f);
        wallet_tv01.setAlpha(0.8f);
        wallet_tv02.setAlpha(0.8f);

        LinearLayoutManager manager = new LinearLayoutManager(WalletActivvity.this);
        // The adapter starts over the empty list; later pages reach it through setNewData and
        // addData, not through this reference.
        walletAdapter = new WalletAdapter(this, R.layout.item_wallet, list);
        recycle_wallet.setLayoutManager(manager);
        recycle_wallet.setAdapter(walletAdapter);

        // The summary and the first page are requested independently, and either may finish first.
        myprofit();//收益统计
        getProfitList();//收益列表

        // Later pages are fetched only through this callback, which reuses the current PAGE.
        walletAdapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        getProfitList();
                    }
                });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_title_back:
                finish();
                break;
            case R.id.wallet_more://更多
                startActivity(WalletActivvity.this, WalletDetailActivvity.class);
                break;


        }

    }

    public void myprofit() {
        if (netTip()) {
            return;
        }
        dataSource.myprofit( new DataSource.GetDataCallback<Profit>() {
            @Override
            public void onSuccess(Profit data) {
                L.i("suc  " + data);
                // Each figure is written only when it is non-null, so a missing value leaves the
                // layout's text. The balance gets the "元" suffix.
                if (data.getBalance() != null) {
                    wallet.setText(data.getBalance() + "元");
                }
                if (data.getToday() != null) {
                    wallet_today.setText("" + data.getToday());
                }
                if (data.getAll() != null) {
                    wallet_all.setText("" + data.getAll());
                }
            }

            @Override
            public void onFailed(String message) {
                showFailMsg(message);
            }
        });
    }

    public void getProfitList() {

        if (netTip()) {
            return;
        }
        showDialog(this);
        // The first argument is null; size and page are sent as strings such as "20" and "1".
        dataSource.getProfitList( null, SIZE + "", PAGE + "", new DataSource.GetDataCallback<WalletList>() {
            @Override
            public void onSuccess(WalletList data) {
                closeDialog();
                L.i("suc  " + data);
                // Reassigns list to this page's rows instead of accumulating them, then lets
                // updateData route them.
                list = data.getData();
                updateData();
            }

            @Override
            public void onFailed(String message) {
                showFailMsg(message);
                walletAdapter.loadMoreFail();
            }
        });


    }

    /**
     * Traced cases: page 1 with 0 rows shows rea_null; page 1 with 7 rows calls setNewData and
     * loadMoreEnd, and PAGE stays 1. Page 1 with 20 rows calls setNewData and moves PAGE to 2;
     * page 2 with 5 rows then calls addData and loadMoreEnd. A null list changes nothing.
     */
    public void updateData() {
        if (list != null) {
            L.i("adapter item size   " + list.size());

            //少于指定条数
            if (list.size() < SIZE) {
                // Only the first page can show the empty panel; an empty later page goes to the
                // else branch and appends nothing.
                if (PAGE == 1 && list.size() == 0) {
                    rea_null.setVisibility(View.VISIBLE);
                    recycle_wallet.setVisibility(View.GONE);
                    L.i("没有一条数据");
                } else {
                    rea_null.setVisibility(View.GONE);
                    recycle_wallet.setVisibility(View.VISIBLE);
                    Log.i(TAG, "没有更多了---");
                    if (PAGE == 1) {
                        walletAdapter.setNewData(list);
                        L.i("111");
                    } else {
                        L.i("222");
                        if (PAGE == 1) {
                            walletAdapter.setNewData(list);
                        } else {
                            walletAdapter.addData(list);
                        }
                    }

                    // After loadMoreComplete, loadMoreEnd marks the list as finished, so the
                    // adapter stops requesting more pages.
                    walletAdapter.notifyDataSetChanged();
                    walletAdapter.loadMoreComplete();
                    walletAdapter.loadMoreEnd();
                }
            } else {

                rea_null.setVisibility(View.GONE);
                recycle_wallet.setVisibility(View.VISIBLE);
                Log.i(TAG, "加载");

                // A full first page replaces the adapter data, and later full pages are appended
                // after it.
                if (PAGE == 1) {
                    L.i("444");
                    walletAdapter.setNewData(list);
                } else {
                    L.i("5555");
                    walletAdapter.addData(list);
                }

                walletAdapter.loadMoreComplete();
                // Incremented only here, so the next load-more asks for the following page.
                PAGE++;
            }

            walletAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
