/*
 * Shows a paged list of income records, with a time-range filter in a popup. onCreate binds the
 * views, attaches the list adapter and fetches page 1. The adapter's load-more callback calls
 * getProfitList again, and each response goes to updateData. updateData chooses between replacing
 * rows, appending rows, ending paging and showing the empty view. PAGE and filter are shared
 * state: updateData advances PAGE only after a full page, and picking a filter resets PAGE to 1
 * and fetches again.
 */
package com.telnovo.openparktob.personinfo;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.SelectWalletDetailAdapter;
import com.telnovo.openparktob.adapter.WalletDetailAdapter;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.data.entity.Wallet;
import com.telnovo.openparktob.data.entity.WalletList;
import com.telnovo.openparktob.data.source.DataSource;

import java.util.ArrayList;
import java.util.HashMap;

//明细(收入)
public class WalletDetailActivvity extends BaseActivity implements View.OnClickListener{
    // bound by WalletDetailActivvity$$ViewBinder
    ImageView header_title_back;
    TextView header_title_tv;
    TextView header_title_right_tv;
    RelativeLayout wallet_detail_linear;
    RecyclerView recycle_wallet_detail;
    RelativeLayout rea_null;
    TextView tv_null;

    /**
     * Holds only the latest page returned by the server, not every row on screen; the adapter
     * keeps the accumulated rows.
     */
    private ArrayList<Wallet> list=new ArrayList<>();

    private WalletDetailAdapter walletDetailAdapter;
    /**
     * Next page to request, starting at 1; it is sent as a string together with SIZE.
     */
    private int PAGE = 1;//加载的页数
    /**
     * Page size; any response shorter than this is treated as the last page.
     */
    private int SIZE = 20;
    /**
     * Range type sent with each request; null matches the first option in itemList, whose type is
     * also null.
     */
    private Integer filter=null;
    PopupWindow popupWindow;
    /**
     * Filter options as maps with the keys type, flag and content; flag marks the selected option.
     */
    ArrayList<HashMap> itemList=new ArrayList<>();
    SelectWalletDetailAdapter selectWalletDetailAdapter;
    /**
     * Both views are looked up again from a freshly inflated layout on each showPopup call.
     */
    RecyclerView recycle_item_select;
    RelativeLayout wallet_pop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
        // Must come before any use of the view fields, which stay null until the binder fills
        // them.
        ButterKnife.bind(this);
        header_title_back.setOnClickListener(this);
        header_title_tv.setText("收入明细");
        header_title_right_tv.setVisibility(View.VISIBLE);
        header_title_right_tv.setText("筛选");
        header_title_right_tv.setOnClickListener(this);
        tv_null.setText("暂无明细");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        walletDetailAdapter=new WalletDetailAdapter(this,R.layout.item_wallet_detail,list);
        recycle_wallet_detail.setLayoutManager(linearLayoutManager);
        recycle_wallet_detail.setAdapter(walletDetailAdapter);
        // Fetches page 1 before the load-more listener is attached; later pages arrive only
        // through that listener.
        getProfitList();
        walletDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getProfitList();
            }
        });
        // The options are built once here, so the selection flags survive closing and reopening
        // the popup.
        setItemList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_back://返回
                finish();
                break;
            case R.id.header_title_right_tv://筛选
                showPopup();
                break;
        }
    }

    public void getProfitList(){
        // When netTip returns true the request is skipped entirely: no dialog is shown and the
        // load-more state is left as it was.
        if(!netTip()){
            showDialog(this);
            dataSource.getProfitList(filter, "" + SIZE, "" + PAGE, new DataSource.GetDataCallback<WalletList>() {
                @Override
                public void onSuccess(WalletList data) {
                    closeDialog();
                    L.i("suc  "+data);
                    // The response page replaces list; updateData then decides whether it replaces
                    // or extends the adapter's rows.
                    list=data.getData();
                    updateData();
                }

                @Override
                public void onFailed(String message) {
                    showFailMsg(message);
                    // PAGE is not changed on failure, so the next load-more asks for the same page
                    // again.
                    walletDetailAdapter.loadMoreFail();
                }
            });
        }
    }

    public void updateData(){
        // A null page leaves the screen unchanged.
        if(null!=list){
            L.i("adapter item size   "+list.size());
            // A short page is the last one. With SIZE 20, a page 1 with 0 rows shows the empty
            // view. A page 3 with 7 rows appends them and ends load-more, and PAGE stays at 3.
            if(list.size()<SIZE){
                if(PAGE==1&&list.size()==0){
                    rea_null.setVisibility(View.VISIBLE);
                    recycle_wallet_detail.setVisibility(View.GONE);
                    L.i("没有一条数据");
                }else{
                    rea_null.setVisibility(View.GONE);
                    recycle_wallet_detail.setVisibility(View.VISIBLE);
                    Log.i("why", "没有更多了---");
                    if(PAGE==1){
                        walletDetailAdapter.setNewData(list);
                        L.i("111");
                    }else{
                        L.i("222");
                        if(PAGE==1){
                            walletDetailAdapter.setNewData(list);
                        }else{
                            walletDetailAdapter.addData(list);
                        }
                    }
                    walletDetailAdapter.notifyDataSetChanged();
                    walletDetailAdapter.loadMoreComplete();
                    // loadMoreEnd stops further load-more callbacks, so PAGE is never advanced
                    // past a short page.
                    walletDetailAdapter.loadMoreEnd();
                }
            }else{
                rea_null.setVisibility(View.GONE);
                recycle_wallet_detail.setVisibility(View.VISIBLE);
                Log.i("why", "加载");
                if(PAGE==1){
                    L.i("444");
                    walletDetailAdapter.setNewData(list);
                }else{
                    L.i("5555");
                    walletDetailAdapter.addData(list);
                }
                walletDetailAdapter.loadMoreComplete();
                PAGE+=1;
            }
            walletDetailAdapter.notifyDataSetChanged();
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

    public void showPopup(){
        //load the layout of PopupWindow
        View alertLinear = View.inflate(this,R.layout.item_wallet_select,null);

        //define a new PopupWindow
        popupWindow = new PopupWindow(alertLinear);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // wallet_detail_rea fills the popup around the option grid; it is dimmed below and closes
        // the popup when tapped.
        RelativeLayout wallet_detail_rea = (RelativeLayout)alertLinear.findViewById(R.id.wallet_detail_rea);
        recycle_item_select=(RecyclerView)alertLinear.findViewById(R.id.recycle_item_select);
        wallet_pop=(RelativeLayout)alertLinear.findViewById(R.id.wallet_pop);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0
            L.i("android "+Build.VERSION.SDK_INT);
            wallet_pop.setPadding(0,120,0,0);
        }
        // Three options per row; the adapter shares itemList, so flag changes appear after
        // notifyDataSetChanged.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        selectWalletDetailAdapter=new SelectWalletDetailAdapter(this,R.layout.item_pop_wallet_detail,itemList);
        recycle_item_select.setLayoutManager(gridLayoutManager);
        recycle_item_select.setAdapter(selectWalletDetailAdapter);

        //define background of PopupWindow
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //set actions while the PopupWindow is touched
        popupWindow.setOutsideTouchable(true);

        //show the PopupWindow in proper position
        popupWindow.showAsDropDown(wallet_detail_linear);
        // A black backdrop at half opacity shades the screen behind the options.
        wallet_detail_rea.setBackgroundColor(Color.parseColor("#000000"));
        wallet_detail_rea.setAlpha(0.5f);
        selectWalletDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                L.i("......"+position);
                // Clearing every flag before setting one keeps exactly one option selected.
                for(int i=0;i<itemList.size();i++){

                    itemList.get(i).put("flag",false);
                }
                itemList.get(position).put("flag",true);

                selectWalletDetailAdapter.notifyDataSetChanged();
                // The cast also accepts the first option's null type, which sets filter back to
                // null.
                filter=(Integer)itemList.get(position).get("type");
                // A new list and PAGE reset to 1 before fetching, so the result goes through
                // setNewData instead of being appended; the adapter keeps its rows until then.
                list=new ArrayList<>();
                PAGE=1;
                getProfitList();
                // Dismissed after the request starts; the response still reaches updateData, which
                // works on the activity's fields and not on the popup.
                popupWindow.dismiss();
            }
        });
        // Tapping the backdrop closes the popup and keeps the current filter.
        wallet_detail_rea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                L.i("dialog dismiss");
            }
        });
    }

    /**
     * Builds six options in display order. Types 1 to 5 are sent as filter, and only the first
     * option, whose type is null, starts selected.
     */
    public void setItemList(){
        // Clearing first means a repeated call cannot add the options twice.
        itemList.clear();
        HashMap h1=new HashMap();
        h1.put("type",null);
        h1.put("flag",true);
        h1.put("content","全部");
        itemList.add(h1);
        HashMap h2=new HashMap();
        h2.put("type",1);
        h2.put("flag",false);
        h2.put("content","昨天");
        itemList.add(h2);
        HashMap h3=new HashMap();
        h3.put("type",2);
        h3.put("flag",false);
        h3.put("content","三天");
        itemList.add(h3);
        HashMap h4=new HashMap();
        h4.put("type",3);
        h4.put("flag",false);
        h4.put("content","一周");
        itemList.add(h4);
        HashMap h5=new HashMap();
        h5.put("type",4);
        h5.put("flag",false);
        h5.put("content","一个月");
        itemList.add(h5);
        HashMap h6=new HashMap();
        h6.put("type",5);
        h6.put("flag",false);
        h6.put("content","三个月");
        itemList.add(h6);
    }
}
