/*
 * Shows a pull-to-refresh list of parking spaces with space-type and status filters, and lets the
 * user select one or several spaces to raise or lower their locks, switch buzzers, take spaces
 * online or offline, or report a fault. getSiteList fetches a page from dataSource using the
 * filter fields, and updateData pushes it into carSiteAdapter; the selection is kept in lockIdSel
 * and mirrored in the Space flags of list and list_all. Most actions arrive as EventBus messages
 * with integer codes, some posted by this fragment itself, and are handled in the overloaded
 * onMessageEventMainThread methods. Zigbee locks are commanded in one server request, while
 * Bluetooth+NB locks are handled one at a time through a shared BLEPortal, with blueNbCon,
 * connectLnayaNb22, connect and commonCB forming a loop that advances selControlPosition.
 */
package com.telnovo.openparktob.fragment;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnovo.openparktob.BaseFragment;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.CarSitetFrgAdapter;
import com.telnovo.openparktob.adapter.ItemSpaceAdapter;
import com.telnovo.openparktob.adapter.ItemStatusAdapter;
import com.telnovo.openparktob.base.MessageEvent;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.PermissionUtils;
import com.telnovo.openparktob.base.util.ScreenUtils;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.carsite.SearchActivity;
import com.telnovo.openparktob.constant.AppConstant;
import com.telnovo.openparktob.data.entity.Space;
import com.telnovo.openparktob.data.entity.SpaceList;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.dialog.DialogControlMoreTip;
import com.telnovo.openparktob.dialog.DialogControlOneTip;
import com.telnovo.openparktob.eventbus.MessageEventInt;
import com.telnovo.openparktob.eventbus.MessageEventSpace;
import com.telnovo.openparktob.eventbus.MessageEventString;
import com.telnovo.openparktob.guzhang.GuZhangCommitActivity;
import com.google.gson.internal.LinkedTreeMap;
import com.lanvatec.locksdk.BLEConst;
import com.lanvatec.locksdk.BLEPortal;
import com.lanvatec.locksdk.BleHelper;
import com.lanvatec.locksdk.IBLEOperate;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so that a single onClick switch handles the header, the filter
 * bars and the bottom action bars.
 */
public class CarSiteFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The fields from here through tv_control_more, plus swipRefresh, are package-private because
     * the ViewBinder assigns them directly; recycle_space, recycle_status, their 22 variants,
     * pop_rea and pop_rea2 are filled from popup layouts instead.
     */
    ImageView header_title_back;
    TextView header_title_tv;
    ImageView header_title_right_img;

    TextView header_title_right_tv;
    RecyclerView recycle_car;
    RelativeLayout recy_rea;
    TextView linear_car_site_xian;
    LinearLayout linear_car_site;
    LinearLayout linear_car_stauts;

    RelativeLayout rea_pop;
    RecyclerView recycle_space;
    RecyclerView recycle_space2;
    RecyclerView recycle_space22;
    RecyclerView recycle_status;
    RecyclerView recycle_status2;
    RecyclerView recycle_status22;
    RelativeLayout pop_rea;
    RelativeLayout pop_rea2;
    ImageView status_spinner;
    ImageView site_spinner;

    LinearLayout site_linear;

    TextView tv_sapceno;
    ImageView img_guzhang;
    TextView tv_guzhang;
    TextView tv_down;
    TextView tv_control;
    LinearLayout linear_guzhang;

    LinearLayout site_more_linear;
    TextView tv_more_num;
    TextView tv_control_more;

    private CarSitetFrgAdapter carSiteAdapter;
    /**
     * Reassigned each time a popup opens; after showSpacePopup it holds the adapter of
     * recycle_space22, the second list.
     */
    private ItemSpaceAdapter itemSpaceAdapter;
    private ItemStatusAdapter itemStatusAdapter;

    /**
     * These flags record whether the status and type popups are open, so a tap on the bar either
     * opens or closes them; each popup's dismiss listener resets its flag.
     */
    private Boolean flag_status = false;
    private Boolean flag_site = false;
    //电控柜 id
    private long lock_id;

    /**
     * The page most recently returned by getSiteList, or the single search result; updateData
     * hands it to carSiteAdapter.
     */
    private ArrayList<Space> list = new ArrayList<>();
    /**
     * Taken from the first fetch after flag_first is set. Later fetches do not replace it; they
     * drop unselectable statuses from it and use its flags to restore selections on the new page.
     */
    private ArrayList<Space> list_all = new ArrayList<>();
    /**
     * True until the next successful fetch stores list_all; onHiddenChanged sets it back when the
     * fragment is shown again.
     */
    private boolean flag_first = true;
    PopupWindow statusPopupWindow;
    PopupWindow spacePopupWindow;
    /**
     * Rows for the status popup built by setStatusList, each a map holding a 'type' tag and a
     * numeric 'status' from 0 to 6.
     */
    private ArrayList<HashMap> statusList = new ArrayList<>();
    private ArrayList<String> spaceList = new ArrayList<>();
    /**
     * Filters passed to getSpaceList, null meaning no filter: type comes from a MessageEvent with
     * the all label mapped to null, status from a MessageEventInt with 0 mapped to null.
     */
    private String type = null;
    private Integer status = null;
    private String space_no = null;

    /**
     * Looked up in the hosting activity's layout, not the fragment's; centerLarge and centerSmall
     * switch between these pairs.
     */
    LinearLayout tv_center_linear;
    LinearLayout tv_center_linear2;
    View tab_xian_circle;
    View tab_xian;

    /**
     * One-based page index and page size, sent to getSpaceList as strings; PAGE advances only when
     * a full page of SIZE items comes back.
     */
    private int PAGE = 1;
    private int SIZE = 1000;
    SwipeRefreshLayout swipRefresh;

    /**
     * Cleared after a search result is shown, so that the next load-more request is absorbed
     * instead of fetching; that request sets it back to true.
     */
    private boolean flag_result = true;
    /**
     * Rows for the type popup, replaced by getspaceType's result with the all label inserted at
     * index 0; empty until that request succeeds.
     */
    private ArrayList spaceType = new ArrayList();

    @Override
    protected int rootLayout() {

        return R.layout.a_fragment_carsite;
    }

    /**
     * Sets up the header, click listeners, the space list with its empty and footer views,
     * load-more and pull-to-refresh, then registers with EventBus and prepares the filter data.
     */
    @Override
    protected void initView() {

        // These ids belong to the hosting activity's layout, so the lookup goes through
        // getActivity() rather than the fragment's own view.
        tv_center_linear = (LinearLayout) getActivity().findViewById(R.id.tv_center_linear);
        tv_center_linear2 = (LinearLayout) getActivity().findViewById(R.id.tv_center_linear2);
        tab_xian_circle = getActivity().findViewById(R.id.tab_xian_circle);
        tab_xian = getActivity().findViewById(R.id.tab_xian);


        header_title_back.setVisibility(View.GONE);
        header_title_tv.setText("车位");
        linear_car_site.setOnClickListener(this);
        linear_car_stauts.setOnClickListener(this);

        header_title_right_img.setVisibility(View.GONE);
        header_title_right_img.setOnClickListener(this);
        // The right header text is the batch-mode toggle; onClick switches its label between the
        // batch-control text and the cancel text.
        header_title_right_tv.setVisibility(View.VISIBLE);
        header_title_right_tv.setText("批量控锁");
        header_title_right_tv.setTextColor(Color.parseColor("#231815"));
        header_title_right_tv.setOnClickListener(this);
        img_guzhang.setOnClickListener(this);
        tv_guzhang.setOnClickListener(this);
        tv_down.setOnClickListener(this);
        tv_control.setOnClickListener(this);
        tv_control_more.setOnClickListener(this);
        linear_guzhang.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        carSiteAdapter = new CarSitetFrgAdapter(getContext(), R.layout.item_car_site_frg, list);
        carSiteAdapter.setEmptyView(getEmptyView(getContext(), R.layout.item_null, ""));
        carSiteAdapter.addFooterView(getFooterView());
        recycle_car.setLayoutManager(linearLayoutManager);
        recycle_car.setAdapter(carSiteAdapter);
        // Load-more fetches the current PAGE. After a search result, flag_result is false, so one
        // request is absorbed and the flag reset without fetching.
        carSiteAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                if (flag_result) {
                    getSiteList();
                } else {
                    flag_result = true;
                }
            }
        });

        // The swipe spinner is stopped at once; the progress dialog that getSiteList opens marks
        // the load instead.
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                L.i("下拉刷新中------------");
                swipRefresh.setRefreshing(false);
                getSiteList();
            }
        });
        //注册事件
        EventBus.getDefault().register(this);

        // setStatusList appends seven rows each time it runs, and it is called only here.
        // getspaceType fills spaceType asynchronously, so a type popup opened before the reply
        // keeps the older list.
        setStatusList();
        getspaceType();

    }

    /**
     * Inflated with a null parent, so layout parameters on the footer's root element in XML are
     * not applied.
     */
    public View getFooterView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_footer_view, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        L.i(" carsitefrg---------------------  onResume");
        //统计页面
        JAnalyticsInterface.onPageStart(getContext(), this.getClass().getCanonicalName());

        getSiteList();


    }


    /**
     * Page 1 replaces the adapter's data and later pages are appended. A full page, e.g. 1000
     * items when SIZE is 1000, means more may follow, so PAGE advances; a shorter page, e.g. 37
     * items, ends load-more and turns it off.
     */
    private void updateData() {

        // list is null when the response carried no data list; the adapter is then left unchanged.
        if (list != null) {
            L.i(PAGE + "" + "    adapter item size   " + list.size());


            if (PAGE == 1) {
                carSiteAdapter.setNewData(list);
            } else {
                carSiteAdapter.addData(list);
            }


            if (list.size() == SIZE) {
                carSiteAdapter.loadMoreComplete();
                PAGE++;
            } else {
                carSiteAdapter.loadMoreComplete();
                carSiteAdapter.loadMoreEnd();
                carSiteAdapter.setEnableLoadMore(false);
            }
            carSiteAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Fetches the current page with the current filters. Before the call it clears lockIdSel and
     * hides both action bars. On success it rebuilds lockIdSel from list_all's flags, except on
     * the first fetch, which only stores list_all. When netTip() returns true nothing is fetched
     * and the selection is kept.
     */
    public void getSiteList() {

        if (netTip()) {
            return;
        } else {
            lockIdSel.clear();
            site_more_linear.setVisibility(View.GONE);
            site_linear.setVisibility(View.GONE);
            showDialog(getContext());
            // A null status or type is passed through as null; the page size and page number go as
            // strings.
            dataSource.getSpaceList(status, space_no, type, "" + SIZE, "" + PAGE, new DataSource.GetDataCallback<SpaceList>() {
                @Override
                public void onSuccess(SpaceList list) {
                    closeDialog();
                    // Replaces the field with the response's list; the adapter sees it only once
                    // updateData runs.
                    CarSiteFragment.this.list = (ArrayList<Space>) list.getData();

                    // On the first fetch list_all refers to the same ArrayList as list, no
                    // selection is restored, and spaceItemBg is not called, so both action bars
                    // stay hidden.
                    if (flag_first) {
                        list_all = (ArrayList<Space>) list.getData();
                        flag_first = false;
                        L.i("-------------------list_all.size()-----" + list_all.size());
                    } else {
                        L.i("list_all=" + list_all.toString());
                        if (list_all != null && list_all.size() > 0) {
                            //将坏位 从数组中剔除
                            for (int i = 0; i < list_all.size(); i++) {
                                // Statuses 2, 3, 5 and 6 (order, use, error and falut in
                                // setStatusList) cannot be selected, so they are dropped; i--
                                // keeps the index on the element that moved into the removed slot.
                                // Example: statuses [1, 2, 3, 4] become [1, 4].
                                if (list_all.get(i).getStatus() == 2 || list_all.get(i).getStatus() == 3 || list_all.get(i).getStatus() == 5 || list_all.get(i).getStatus() == 6) {
                                    list_all.remove(i--);
                                }
                            }

                            //给新数据添加选中标志位
                            for (int i = 0; i < list_all.size(); i++) {

                                // For each flagged entry of list_all, the space with the same id
                                // in the new page is flagged again and added to lockIdSel, but
                                // only if its new status is 1 or 4 (free or stop).
                                if (list_all.get(i).isFlag()) {
                                    L.i("------------------------");
                                    for (int p = 0; p < CarSiteFragment.this.list.size(); p++) {
                                        if (list_all.get(i).getId() != null && CarSiteFragment.this.list.get(p).getId() != null) {
                                            // Ids are boxed, so they are compared by intValue
                                            // instead of with ==; entries with a null id on either
                                            // side are skipped.
                                            if (list_all.get(i).getId().intValue() == CarSiteFragment.this.list.get(p).getId().intValue()) {

                                                L.i(p + "" + "------------------------****************************");
                                                if (CarSiteFragment.this.list.get(p).getStatus() == 1 || CarSiteFragment.this.list.get(p).getStatus() == 4) {
                                                    CarSiteFragment.this.list.get(p).setFlag(true);
                                                    L.i(p + "" + "-------------------------**********************-----------------");
                                                    lockIdSel.add(CarSiteFragment.this.list.get(p));
                                                }

                                            }
                                        }
                                    }

                                }


                            }

                        }
                        // Shows the bar that matches the rebuilt selection and sets the activity's
                        // center views.
                        spaceItemBg();
                    }

                    updateData();

                }

                @Override
                public void onFailed(String msg) {
                    showFailMsg(msg);
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_right_tv:
                // Toggles batch mode. Leaving it clears every flag in list and list_all; entering
                // it flags and selects every space of status 1 or 4 in the current page, and flags
                // the same statuses in list_all so the choice survives the next fetch.
                lockIdSel.clear();
                //点击右上角的批量控锁
                if (flag_control_more) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setFlag(false);
                    }

                    carSiteAdapter.notifyDataSetChanged();
                    header_title_right_tv.setText("批量控锁");
                    flag_control_more = false;
                    for (int i = 0; i < list_all.size(); i++) {

                        list_all.get(i).setFlag(false);

                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getStatus() == 1 || list.get(i).getStatus() == 4) {
                            list.get(i).setFlag(true);
                            lockIdSel.add(list.get(i));
                        }
                    }
                    carSiteAdapter.notifyDataSetChanged();
                    header_title_right_tv.setText("取消");
                    flag_control_more = true;
                    for (int i = 0; i < list_all.size(); i++) {
                        if (list_all.get(i).getStatus() == 1 || list_all.get(i).getStatus() == 4) {
                            list_all.get(i).setFlag(true);
                        }
                    }
                }
                // In batch mode with a selection this shows the count bar; after leaving batch
                // mode lockIdSel is empty, so both bars are hidden.
                spaceItemBg();

                break;
            case R.id.header_title_right_img:
                // Request code 1; onActivityResult expects result code 2 with a Serializable
                // 'space' extra.
                startActivityForResult(new Intent(getContext(), SearchActivity.class), 1);
                break;
            case R.id.linear_car_site:

                L.i("flag_site==" + flag_site);
                // A tap on the same bar opens or closes the type popup; the popup's own dismiss
                // listener also resets flag_site, so a tap outside the window keeps the toggle in
                // step.
                if (flag_site) {
                    flag_site = false;
                    site_spinner.setBackgroundResource(R.mipmap.spinner_no);
                    if (spacePopupWindow != null && spacePopupWindow.isShowing()) {
                        spacePopupWindow.dismiss();
                    }
                } else {
                    flag_site = true;
                    site_spinner.setBackgroundResource(R.mipmap.spinner_sel);
                    showSpacePopup();
                }
                break;
            case R.id.linear_car_stauts:
                L.i("flag_status==" + flag_status);

                // Same toggle for the status popup, kept in step by its dismiss listener.
                if (flag_status) {
                    flag_status = false;
                    status_spinner.setBackgroundResource(R.mipmap.spinner_no);
                    if (statusPopupWindow != null && statusPopupWindow.isShowing()) {
                        statusPopupWindow.dismiss();
                    }
                } else {
                    flag_status = true;
                    status_spinner.setBackgroundResource(R.mipmap.spinner_sel);
                    showStatusPopup();
                }


                break;
            case R.id.rea_pop:

                rea_pop.setVisibility(View.GONE);
                break;

            case R.id.tv_control:
                //单个控锁

                EventBus.getDefault().post(new MessageEventString(110, 0L));

                DialogControlOneTip dialogControlOneTip = new DialogControlOneTip(getContext());
                // Acts on the first selected space; this relies on lockIdSel being non-empty,
                // which holds while spaceItemBg keeps this bar visible.
                dialogControlOneTip.showDialogTip(lockIdSel.get(0));


                break;
            case R.id.tv_control_more:
                EventBus.getDefault().post(new MessageEventString(110, 0L));

                DialogControlMoreTip dialogControlMoreTip = new DialogControlMoreTip(getContext());
                dialogControlMoreTip.showDialogTip();
                break;

            case R.id.tv_down:
                // Status 4 (stop) is the offline state, so the button posts 122 to bring the space
                // online; any other status posts 123 to take it offline, matching the label
                // spaceItemBg set.
                if (lockIdSel.get(0).getStatus() == 4) {
                    //停用状态
                    EventBus.getDefault().post(new MessageEventString(122, 0L));

                } else {
                    EventBus.getDefault().post(new MessageEventString(123, 0L));
                }
                break;
            case R.id.tv_guzhang:
            case R.id.img_guzhang:
            case R.id.linear_guzhang:
                Intent intent = new Intent(getContext(), GuZhangCommitActivity.class);
                // Hands the first selected space's lock id to the fault report screen under the
                // key 'lock_id'.
                intent.putExtra("lock_id", lockIdSel.get(0).getLock_id());
                startActivity(intent);
                break;

        }


    }


    /**
     * Chooses the bottom bar for the selection: the count bar in batch mode, the single-space bar
     * with its number and an online or offline label otherwise, or neither when nothing is
     * selected. It then calls centerSmall while the single-space bar is visible and centerLarge in
     * every other case, including the batch bar.
     */
    private void spaceItemBg() {
        if (lockIdSel.size() > 0) {
            L.i("lockIdSel.size():" + lockIdSel.size());
            if (flag_control_more) {
                site_linear.setVisibility(View.GONE);
                site_more_linear.setVisibility(View.VISIBLE);
                tv_more_num.setText("" + lockIdSel.size());
            } else {
                site_linear.setVisibility(View.VISIBLE);
                site_more_linear.setVisibility(View.GONE);
                tv_sapceno.setText(lockIdSel.get(0).getSpace_no() + "号车位");
                if (lockIdSel.get(0).getStatus() == 4) {
                    tv_down.setText("上线");
                } else {
                    tv_down.setText("下线");
                }
            }
        } else {
            site_linear.setVisibility(View.GONE);
            site_more_linear.setVisibility(View.GONE);
        }

        if (site_linear.getVisibility() == View.VISIBLE) {
            centerSmall();
        } else {
            centerLarge();
        }


    }


    public void centerLarge() {
        tv_center_linear.setVisibility(View.VISIBLE);
        tv_center_linear2.setVisibility(View.GONE);
        tab_xian_circle.setVisibility(View.VISIBLE);
        tab_xian.setVisibility(View.GONE);
    }

    public void centerSmall() {
        tv_center_linear.setVisibility(View.GONE);
        tv_center_linear2.setVisibility(View.VISIBLE);
        tab_xian_circle.setVisibility(View.GONE);
        tab_xian.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new full-screen type popup on every open and anchors it under linear_car_site_xian.
     * The top padding of pop_rea is recy_rea's top minus a fixed pixel count chosen by API level
     * and for one 1080 by 2070 screen size.
     */
    public void showSpacePopup() {
        //设置contentView
        final View RightPop = View.inflate(getContext(), R.layout.popup_layout_space, null);
        spacePopupWindow = new PopupWindow(RightPop, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        RelativeLayout rea = (RelativeLayout) RightPop.findViewById(R.id.item_layout_space_rea);
        pop_rea = RightPop.findViewById(R.id.pop_rea);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            L.i("android " + Build.VERSION.SDK_INT);
            if (MyApplication.screenWidth == 1080 && MyApplication.screenHeight == 2070) {
                // Example: with recy_rea.getTop() at 300, the padding is 238 on that screen, 225
                // on other screens at API 24 or later, and 275 below API 24.
                pop_rea.setPadding(0, recy_rea.getTop() - 62, 0, 0);
            } else {
                pop_rea.setPadding(0, recy_rea.getTop() - 75, 0, 0);
            }


        } else {
            pop_rea.setPadding(0, recy_rea.getTop() - 25, 0, 0);
        }
        // A tap on the padded area closes the popup; the flag and spinner icon are reset here as
        // well as in the dismiss listener.
        pop_rea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag_site = false;
                site_spinner.setBackgroundResource(R.mipmap.spinner_no);
                if (spacePopupWindow != null && spacePopupWindow.isShowing()) {
                    spacePopupWindow.dismiss();
                }
            }
        });
        // Both lists are built over spaceType; the second is kept INVISIBLE.
        recycle_space = RightPop.findViewById(R.id.recycle_space);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        itemSpaceAdapter = new ItemSpaceAdapter(getContext(), R.layout.item_space, spaceType);
        recycle_space.setLayoutManager(linearLayoutManager2);
        recycle_space.setAdapter(itemSpaceAdapter);

        recycle_space22 = RightPop.findViewById(R.id.recycle_space2);
        LinearLayoutManager linearLayoutManager22 = new LinearLayoutManager(getContext());
        itemSpaceAdapter = new ItemSpaceAdapter(getContext(), R.layout.item_space, spaceType);
        recycle_space22.setLayoutManager(linearLayoutManager22);
        recycle_space22.setAdapter(itemSpaceAdapter);
        recycle_space22.setVisibility(View.INVISIBLE);

        // A background drawable together with outside-touchable lets a tap outside the window
        // dismiss it, which then runs the dismiss listener.
        spacePopupWindow.setBackgroundDrawable(new BitmapDrawable());

        spacePopupWindow.setOutsideTouchable(true);

        spacePopupWindow.showAsDropDown(linear_car_site_xian);//在某个控件正下方显示

        //设置背景颜色变化
        rea.setBackgroundColor(Color.parseColor("#000000"));
        // Black at 0.2 alpha dims what lies behind; a tap on this area also dismisses the popup.
        rea.setAlpha(0.2f);


        rea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spacePopupWindow.dismiss();
            }
        });
        //dismiss事件的监听
        spacePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                L.i("dialog dismiss");
                flag_site = false;
                site_spinner.setBackgroundResource(R.mipmap.spinner_no);
            }

        });


    }

    /**
     * Receives the chosen space type; the all label becomes null so the request is unfiltered,
     * then the popup closes and the list is refetched. As a sticky subscriber it also receives any
     * sticky MessageEvent already posted when initView registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(MessageEvent event) {
        Log.e("event MainThread", "消息： " + event.getMessage() + " thread: " + Thread.currentThread().getName());
        type = event.getMessage();
        if (type.equals("全部")) {
            type = null;
        }
        if (spacePopupWindow != null && spacePopupWindow.isShowing()) {
            spacePopupWindow.dismiss();
        }

        getSiteList();

    }

    /**
     * Built like showSpacePopup but over statusList, and shown shifted right by half the screen
     * width; e.g. a 1080-pixel-wide screen gives an x offset of 540.
     */
    public void showStatusPopup() {


        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        //设置contentView
        final View RightPop = View.inflate(getContext(), R.layout.popup_layout_stauts, null);
        statusPopupWindow = new PopupWindow(RightPop);

        statusPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        statusPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        RelativeLayout rea = RightPop.findViewById(R.id.item_layout_stauts_rea);
        pop_rea2 = RightPop.findViewById(R.id.pop_rea2);
        L.i("---------------------------------" + site_spinner.getTop());
        L.i("---------------------------------" + recy_rea.getTop());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            L.i("android " + Build.VERSION.SDK_INT);
            if (MyApplication.screenWidth == 1080 && MyApplication.screenHeight == 2070) {
                pop_rea2.setPadding(0, recy_rea.getTop() - 62, 0, 0);
            } else {
                pop_rea2.setPadding(0, recy_rea.getTop() - 75, 0, 0);
            }


        } else {
            pop_rea2.setPadding(0, recy_rea.getTop() - 25, 0, 0);
        }
        pop_rea2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag_status = false;
                status_spinner.setBackgroundResource(R.mipmap.spinner_no);
                if (statusPopupWindow != null && statusPopupWindow.isShowing()) {
                    statusPopupWindow.dismiss();
                }
            }
        });
        recycle_status = RightPop.findViewById(R.id.recycle_status);
        recycle_status22 = RightPop.findViewById(R.id.recycle_status2);
        LinearLayout recycle_status_linear = RightPop.findViewById(R.id.recycle_status_linear);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        // Both status lists share statusList; the second is kept INVISIBLE, and the field ends up
        // holding its adapter.
        itemStatusAdapter = new ItemStatusAdapter(getContext(), R.layout.item_status, statusList);

        recycle_status.setLayoutManager(linearLayoutManager2);
        recycle_status.setAdapter(itemStatusAdapter);

        LinearLayoutManager linearLayoutManager22 = new LinearLayoutManager(getContext());
        itemStatusAdapter = new ItemStatusAdapter(getContext(), R.layout.item_status, statusList);
        recycle_status22.setLayoutManager(linearLayoutManager22);
        recycle_status22.setAdapter(itemStatusAdapter);
        recycle_status22.setVisibility(View.INVISIBLE);

        statusPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        statusPopupWindow.setOutsideTouchable(true);

        // The x offset is measured from the anchor's left edge; the y offset stays 0.
        statusPopupWindow.showAsDropDown(linear_car_site_xian, screenWidth / 2, 0);//在某个控件的正下方，xoff 和yoff 表示相对此view 的偏移位置

        //设置背景颜色变化
        rea.setBackgroundColor(Color.parseColor("#000000"));
        rea.setAlpha(0.2f);


        rea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusPopupWindow.dismiss();
            }
        });
        //dismiss事件的监听
        statusPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                L.i("dialog dismiss");
                // Resetting the flag on every dismissal, whatever triggered it, keeps the next bar
                // tap opening the popup.
                flag_status = false;
                status_spinner.setBackgroundResource(R.mipmap.spinner_no);
            }

        });


    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(MessageEventInt event) {
        Log.e("why event MainThread", "消息： " + event.getMessage() + " thread: " + Thread.currentThread().getName());

        status = event.getMessage();

        if (statusPopupWindow != null && statusPopupWindow.isShowing()) {
            statusPopupWindow.dismiss();
        }
        if (status == 0) {
            status = null;
        }
        getSiteList();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(MessageEventString event) {

        L.i("why event MainThread消息： " + event.getMessage() + " thread: " + Thread.currentThread().getName());

        Integer integer = event.getMessage();
        lock_id = event.getLockId();

        /********弹框操作*******/
        if (integer == 110) {
            //弹出控锁 弹框
            blueNbType = null;
            // Rebuilds both per-type lists from lockIdSel; type 4 is grouped with Zigbee, other
            // types go into neither list, and lock_id and lockType end holding the last selected
            // space's values.
            locks_ZIGBEE.clear();
            locks_BLUE.clear();

            for (int i = 0; i < list.size(); i++) {

                if (list.get(i).isFlag()) {

                }

            }

            for (int i = 0; i < lockIdSel.size(); i++) {
                lock_id = lockIdSel.get(i).getLock_id().intValue();
                lockType = lockIdSel.get(i).getLock_type();
                if (lockType == AppConstant.LOCKTYPE_ZIGBEE) {
                    L.i("zigbee--------------");
                    locks_ZIGBEE.add(lockIdSel.get(i));
                } else if (lockType == 4) {
                    L.i("zigbee--------------");
                    locks_ZIGBEE.add(lockIdSel.get(i));
                } else if (lockType == AppConstant.LOCKTYPE_BLUE_NB) {
                    L.i("蓝牙+NB********************************");
                    locks_BLUE.add(lockIdSel.get(i));
                }
            }

        }
        if (integer == 111) {
            //控锁 降锁
            L.i("准备降锁");
            // blueNbType '1' and zigbeeType '1' both mean lower. The Bluetooth chain and the
            // Zigbee request are both started here without waiting for each other.
            blueNbType = "1";
            zigbeeType = "1";
            showDialogControl(getContext(), "正在降锁");
            L.i("locks_BLUE==" + locks_BLUE.size() + "----------locks_ZIGBEE==" + locks_ZIGBEE.size());
            if (locks_BLUE.size() > 0) {
                //开启蓝牙+NB流程
                blueNbCon();
            }
            if (locks_ZIGBEE.size() > 0) {
                zigbeeControl();
            }
        }
        if (integer == 112) {
            //控锁 升锁
            L.i("准备升锁");
            showDialogControl(getContext(), "正在升锁");
            // For a raise, Zigbee uses '0' and Bluetooth uses '2'.
            zigbeeType = "0";
            blueNbType = "2";
            L.i("locks_BLUE==" + locks_BLUE.size() + "----------locks_ZIGBEE==" + locks_ZIGBEE.size());
            if (locks_BLUE.size() > 0) {
                //蓝牙+NB流程
                blueNbCon();
            }
            if (locks_ZIGBEE.size() > 0) {
                zigbeeControl();
            }

        }
        if (integer == 113) {
            //开关鸣笛
            L.i("开启鸣笛");
            // The search uses lock_id as carried by this event, not the selection.
            zigbeeSearch();
        }

        if (event.getMessage() == 1002) {
            L.i("lockMac=" + lockMac);

            // The portal is created once and reused; only its MAC and key change for each lock, so
            // setMacAndKey must run before connect.
            if (portal == null) {
                portal = new BLEPortal(getContext());
            }
            portal.setMacAndKey(lockMac, lockKey);
            // Marks a connection attempt in flight; connect's callback clears it and toLock checks
            // it.
            portalOperatingFlag = true;
            if (blueNbType != null) {
                if (blueNbType.equals("1")) {
                    showDialogControl(getContext(), "正在降锁");
                } else if (blueNbType.equals("2")) {
                    showDialogControl(getContext(), "正在升锁");
                } else {
                    showDialogControl(getContext(), "加载中");
                }
            }
            connect();
        }

        if (event.getMessage() == 114) {
            //关闭弹框。 断开链接
            if (portal != null) {
                L.i("--------------关闭弹框，断开蓝牙------------------------------");
                portal.disconnect();
            }
            getSiteList();
        }

        if (event.getMessage() == 120) {
            //打开蜂鸣器
            showDialogControl(getContext(), "");
            L.i("开蜂鸣器");
            // '3' and '4' select the buzzer branch in connect, while zigbeeType_bee '1' or '0'
            // goes to zigbeeBuzzer.
            blueNbType = "3";
            zigbeeType_bee = "1";
            L.i("locks_BLUE==" + locks_BLUE.size() + "----------locks_ZIGBEE==" + locks_ZIGBEE.size());
            if (locks_BLUE.size() > 0) {
                //开启蓝牙+NB流程
                blueNbCon();
            }
            if (locks_ZIGBEE.size() > 0) {
                //Zigbee蜂鸣器
                zigbeeBuzzer();
            }

        }
        if (event.getMessage() == 121) {
            //关闭蜂鸣器
            showDialogControl(getContext(), "");
            L.i("关蜂鸣器");
            blueNbType = "4";
            zigbeeType_bee = "0";
            L.i("locks_BLUE==" + locks_BLUE.size() + "----------locks_ZIGBEE==" + locks_ZIGBEE.size());
            if (locks_BLUE.size() > 0) {
                //开启蓝牙+NB流程
                blueNbCon();
            }
            if (locks_ZIGBEE.size() > 0) {
                //Zigbee蜂鸣器
                zigbeeBuzzer();
            }

        }

        // 122 sends status 1 for every selected space; 123 uses the 'a' variant of
        // setSpaceStatusDown, which shows the dialog and a toast.
        if (event.getMessage() == 122) {
            //上线
            setSpaceStatus(getContext(), lockIdSel);
        }
        if (event.getMessage() == 123) {
            //下线
            setSpaceStatusDown(getContext(), lockIdSel, "a");
        }


    }

    /*******************zigbee 操作*******************/
    private String zigbeeType;
    private String zigbeeType_bee;

    /**
     * True in batch mode; onHiddenChanged resets it when the fragment is shown again.
     */
    private boolean flag_control_more = false;
    /*******************蓝牙 操作*******************/
    private Boolean portalOperatingFlag = false;
    /**
     * Holds the type of the last space sorted by event 110; blueNbCon checks it to decide whether
     * to take spaces offline after lowering.
     */
    private Integer lockType = AppConstant.LOCKTYPE_ZIGBEE;

    BluetoothAdapter bluetoothAdapter;
    BleHelper.IBLEFindDevice findDeviceCB;
    String lockMac = "";
    BLEPortal portal;
    String lockKey = "";
    String lockNum = "";
    private String blueNbType = null;
    /**
     * Index of the next lock in locks_BLUE; blueNbCon advances it before connecting and resets it
     * to 0 at the end.
     */
    int selControlPosition = 0;
    /**
     * Current selection in the order spaces were picked; index 0 is the space the single-space bar
     * acts on.
     */
    private ArrayList<Space> lockIdSel = new ArrayList<>();
    private ArrayList<Space> lockIdSel_all = new ArrayList<>();

    /**
     * Filled only by event 110, from lockIdSel.
     */
    private ArrayList<Space> locks_ZIGBEE = new ArrayList<>();
    private ArrayList<Space> locks_BLUE = new ArrayList<>();

    /**
     * Shared callback for every Bluetooth lock or buzzer command. It reports a lock result for '1'
     * or '2' and a buzzer result otherwise, disconnects, and calls blueNbCon to start the next
     * lock, which is what moves the sequence forward.
     */
    IBLEOperate commonCB = new IBLEOperate() {
        @Override
        public void onCompleted(boolean isSuc, BLEConst.BLEError errInfo, Object obj) {
            Log.i("why isSuc ", isSuc + "  error " + errInfo + "  data " + obj);
            closeDialogControl();
            if (blueNbType.equals("1") || blueNbType.equals("2")) {
                if (isSuc) {
                    blueAndNbControlSucLog(getContext(), errInfo, obj);
                } else {
                    blueAndNbControlFailLog(getContext(), errInfo, obj);
                }

            } else {
                L.i("--------------------开关蜂鸣器");
                blueAndNbBeeLog(getContext(), isSuc, blueNbType);
            }
            // Disconnecting before blueNbCon lets the shared portal take the next lock's MAC and
            // key.
            portal.disconnect();
            L.i("蓝牙控锁操作完成-----------------------------------------------");
            blueNbCon();
        }
    };

    /**
     * Steps through locks_BLUE: while selControlPosition is inside the list, it loads that lock's
     * key and MAC, advances the index and requests Bluetooth, which leads to connect through event
     * 1002. Example with 2 locks: positions 0 and 1 start locks 0 and 1; the third call finds 3 >
     * 2, resets to 0 and closes the dialog.
     */
    private void blueNbCon() {
        L.i("selControlPosition==========" + selControlPosition);
        if (locks_BLUE.size() > 0 && selControlPosition + 1 <= locks_BLUE.size()) {
            L.i("蓝牙+nb控锁，当前控制第  " + selControlPosition + "  条数据-------------------------------------------");
            lockKey = locks_BLUE.get(selControlPosition).getKey();
            lockMac = locks_BLUE.get(selControlPosition).getMac();

            L.i("pos==" + selControlPosition + "----lockMac=" + lockMac);

            selControlPosition++;

            connectLnayaNb22();
        } else {
            selControlPosition = 0;
            closeDialogControl();
            // After the last Bluetooth lock, a lower takes the whole selection offline without a
            // toast through the 'b' variant, but only when the last type sorted at 110 was
            // Bluetooth+NB.
            if (lockType == AppConstant.LOCKTYPE_BLUE_NB && blueNbType.equals("1")) {
                L.i("蓝牙控锁成功后，下线*******************************************");
                setSpaceStatusDown(getContext(), lockIdSel, "b");
            }


        }


    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(MessageEventSpace event) {
        Log.e("event MainThread", "消息： " + event.getMessage() + "space==" + event.getSapce());
        if (event.getMessage() == 115) {
            L.i("item ----------dianji-------------");
            itemClickMoreData(event);
        }


    }

    /**
     * Toggles the tapped space's flag. In batch mode it is added to or removed from lockIdSel;
     * otherwise the selection is cleared first, so at most one space stays selected and every
     * other space is unflagged. Flags are copied into list and list_all so the choice survives the
     * next fetch. Example: tapping the selected space outside batch mode unflags it, leaves
     * lockIdSel empty and hides both bars.
     */
    private void itemClickMoreData(MessageEventSpace event) {
        Space space = event.getSapce();
        if (flag_control_more) {
            //批量操作

            space.setFlag(!space.isFlag());
            if (space.isFlag()) {
                lockIdSel.add(space);
            } else {
                lockIdSel.remove(space);
            }

            for (int i = 0; i < list.size(); i++) {

                // list entries are matched by id and list_all entries by space number, so the
                // tapped Space does not have to be the same instance as the entry it updates.
                if (list.get(i).getId() == space.getId()) {
                    if (lockIdSel.contains(space)) {
                        list.get(i).setFlag(true);
                    } else {
                        list.get(i).setFlag(false);
                    }

                }
            }


            for (int i = 0; i < list_all.size(); i++) {
                if (list_all.get(i).getSpace_no().equals(space.getSpace_no())) {
                    if (space.isFlag()) {
                        list_all.get(i).setFlag(true);
                    } else {
                        list_all.get(i).setFlag(false);
                    }

                }
            }

        } else {
            // Clearing first is what limits single mode to one selected space.
            lockIdSel.clear();
            //单个操作
            space.setFlag(!space.isFlag());

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == space.getId()) {
                    list.get(i).setFlag(space.isFlag());
                    if (space.isFlag()) {
                        lockIdSel.add(space);
                    }
                } else {
                    list.get(i).setFlag(false);
                }

            }
            for (int i = 0; i < list_all.size(); i++) {
                if (list_all.get(i).getSpace_no().equals(space.getSpace_no())) {
                    list_all.get(i).setFlag(space.isFlag());
                } else {
                    list_all.get(i).setFlag(false);
                }
            }
        }
        carSiteAdapter.notifyDataSetChanged();
        L.i("lockIdSel.size()==" + lockIdSel.size());
        L.i("list_all.size()==" + list_all.size());
        spaceItemBg();
    }

    /*******************蓝牙，zigbee 操作*******************/

    private void toLock() {
        // If the portal is connected, sends unlock for '1' or lock for '2' at once; otherwise,
        // when no connection attempt is in flight, requests Bluetooth again, which reconnects
        // through event 1002.
        boolean isOnline = (portal != null && portal.isConnected()) ? true : false;
        if (isOnline) {
            L.i("----------------------蓝牙地锁连接上在，直接进行后面操作--------------");
            if (blueNbType != null) {
                if (blueNbType.equals("1")) {
                    portal.unlock(commonCB);
                } else if (blueNbType.equals("2")) {
                    portal.lock(commonCB);
                }
            }
        } else {
            // 已经未连接了
            if (portalOperatingFlag) {
                //正在操作
                L.i("----------------portalOperatingFlag true 操作中还没有回调--------------");
            } else {
                //未连接，也没有操作
                L.i("--------------没有连接上，也没有在操作中-----------------------");
                connectLnayaNb22();
            }
        }
    }

    // 请求蓝牙开关
    private void connectLnayaNb22() {

        // Requests the Bluetooth permissions, then tries to switch the adapter on directly;
        // enable() returns before the radio is on, so isEnabled right after it may still be false
        // and the system prompt then opens with request code 5.
        PermissionUtils.addPermissions(getActivity(), new String[]{
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,

                }
        );

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter.enable();

        if (!bluetoothAdapter.isEnabled()) { // 未打开蓝牙
            L.i("蓝牙不可用");
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 5);
        } else {
            L.i("蓝牙可用---");
            // Posting instead of calling connect routes through the MessageEventString subscriber,
            // which sets the portal's MAC and key first.
            EventBus.getDefault().post(new MessageEventString(1002, 0L));
        }

    }

    /**
     * Connects the shared portal to the current lock. When already connected it only clears the
     * in-flight flag and sends no command. On success it sends the command chosen by blueNbType,
     * whose result arrives in commonCB; on failure it logs and calls blueNbCon, so an unreachable
     * lock does not stop the remaining ones.
     */
    private void connect() {
        boolean isOnline = portal.isConnected();
        if (isOnline) {
            portalOperatingFlag = false;
            Log.i("why lock---", "已连接");
            return;
        } else {
            portal.connect(new IBLEOperate() {
                @Override
                public void onCompleted(boolean isSuc, BLEConst.BLEError errInfo, Object obj) {
                    Log.i("lock---why isSuc ", isSuc + "  error " + errInfo + "  data " + obj);
                    portalOperatingFlag = false;
                    if (isSuc) {
                        blueAndNbConnectSucLog(errInfo, obj);

                        if (blueNbType != null) {

                            if (blueNbType.equals("1")) {
                                portal.unlock(commonCB);
                            } else if (blueNbType.equals("2")) {
                                portal.lock(commonCB);
                            } else if (blueNbType.equals("3")) {
                                portal.setBuzzer(true, commonCB);
                            } else if (blueNbType.equals("4")) {
                                portal.setBuzzer(false, commonCB);

                            }
                            L.i("lockMac:" + lockMac + "   lockNum:" + lockNum + "   蓝牙+nb控锁，连接成功，去操作日志输出---------------------------------");
                        }
                    } else {
                        blueAndNbConnectFailLog(errInfo, obj);
                        L.i("lockMac:" + lockMac + "   lockNum:" + lockNum + "    蓝牙+nb控锁，连接失败日志输出-**--------------------------------");

                        blueNbCon();


                    }


                }
            });
        }

    }

    //设置屏幕背景透明效果
    public void setBackgroundAlpha(float bgAlpha) {
        // Requires the hosting context to be an Activity; the alpha applies to the whole window, 1
        // being opaque and lower values dimming it.
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 2) {
                //搜索的车位信息
                if (data != null) {
                    // Makes the next load-more request a no-op, so the single search result is not
                    // followed by a fetched page.
                    flag_result = false;
                    L.i("data   " + data.toString());
                    Space space = (Space) data.getSerializableExtra("space");
                    list.clear();
                    list.add(0, space);
                    // Back to page 1, so a later fetch replaces the data instead of appending to
                    // it.
                    PAGE = 1;
                    carSiteAdapter.setNewData(list);
                    carSiteAdapter.notifyDataSetChanged();
                    carSiteAdapter.loadMoreComplete();
                    carSiteAdapter.loadMoreEnd();
                }
            }

        }
        if (requestCode == 5) {
            L.i("打开蓝牙回调-----" + requestCode + "-------" + resultCode);
            if (resultCode == Activity.RESULT_OK) { // 用户同意打开蓝牙
                L.i("用户同意");
                EventBus.getDefault().post(new MessageEventString(1002, 0L));
            } else if (resultCode == Activity.RESULT_CANCELED) { // 用户取消
                closeDialogControl();
                ToastUtil.show(R.string.app_perssion_blue_tip);
                L.i("用户取消");
            }
        }
    }

    public void getspaceType() {
        // Replaces spaceType with the server's list, which is cast to ArrayList, and inserts the
        // all label first; the MessageEvent subscriber maps that label back to null.
        if (netTip()) {
            return;
        } else {
            dataSource.getSpaceType(new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    L.i("suc    " + o);
                    spaceType = (ArrayList) o;
                    spaceType.add(0, "全部");
                    L.i("spaceType  " + String.valueOf(spaceType));
                }

                @Override
                public void onFailed(String msg) {
                    showFailMsg(msg);
                }
            });
        }
    }

    //车位状态 选择popuwindo
    public void setStatusList() {
        // Seven rows whose list index equals their status, from 0 (all) to 6; add only inserts, so
        // a second call would duplicate them.
        HashMap map = new HashMap();
        map.put("type", "all");
        map.put("status", 0);
        statusList.add(0, map);

        HashMap map2 = new HashMap();
        map2.put("type", "free");
        map2.put("status", 1);
        statusList.add(1, map2);

        HashMap map3 = new HashMap();
        map3.put("type", "order");
        map3.put("status", 2);
        statusList.add(2, map3);

        HashMap map4 = new HashMap();
        map4.put("type", "use");
        map4.put("status", 3);
        statusList.add(3, map4);

        HashMap map5 = new HashMap();
        map5.put("type", "stop");
        map5.put("status", 4);
        statusList.add(4, map5);

        HashMap map6 = new HashMap();
        map6.put("type", "error");
        map6.put("status", 5);
        statusList.add(5, map6);

        HashMap map7 = new HashMap();
        map7.put("type", "falut");
        map7.put("status", 6);
        statusList.add(6, map7);
    }

    public void getLockInfo() {
        if (netTip()) {
            return;
        }
    }

    public void zigbeeControl() {
              /*
        control lock by zigbee
                type:[0:rise lock,1:down lock]
         */
        if (netTip()) {
            return;
        } else {
            dataSource.zigbeeControl(getZigbeeLocks(), zigbeeType, new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    L.i("suc----**----" + o);
                    if (flag_control_more) {
                        //多个
                        if (locks_BLUE.size() <= 0) {
                            closeDialogControl();
                            //只有ZIGBEE
                            if (zigbeeType.equals("1")) {
                                ToastUtil.show(R.string.app_lock_down_tip);
                            } else {
                                ToastUtil.show(R.string.app_lock_rise_tip);
                            }
                        }

                    } else {
                        //单个
                        closeDialogControl();
                        if (o != null) {
                            LinkedTreeMap map = (LinkedTreeMap) o;
                            // Gson parses JSON numbers into a LinkedTreeMap as doubles, so a code
                            // of 200 prints as the text 200.0.
                            if (map.get("code").toString().equals("200.0")) {
                                if (zigbeeType.equals("1")) {
                                    ToastUtil.show(R.string.app_lock_down_tip);
                                } else {
                                    ToastUtil.show(R.string.app_lock_rise_tip);
                                }
                            } else {
                                // On any other code the server's 'msg' is shown, if present.
                                if (map.get("msg") != null) {
                                    ToastUtil.show(map.get("msg").toString());
                                }
                            }
                        }

                    }

                }

                @Override
                public void onFailed(String msg) {
                    closeDialogControl();
                    showFailMsg(msg);
                }
            });
        }
    }

    /**
     * 拼接获取ZIGBEE电锁的 id
     *
     * @return
     */
    private String getZigbeeLocks() {
        // Example: lock ids 12, 15 and 20 give '12,15,20'; an empty list gives an empty string.
        String locks_id = "";
        for (int j = 0; j < locks_ZIGBEE.size(); j++) {
            if (j == locks_ZIGBEE.size() - 1) {
                locks_id = locks_id + locks_ZIGBEE.get(j).getLock_id();
            } else {
                locks_id = locks_id + locks_ZIGBEE.get(j).getLock_id() + ",";
            }
        }
        return locks_id;
    }

    private void zigbeeBuzzer() {
        // Mirrors zigbeeControl for the buzzer: zigbeeType_bee '1' switches it on and '0' off, and
        // the same values choose the toast text.
        if (netTip()) {
            return;
        } else {
            dataSource.zigbeeBuzzer(getZigbeeLocks(), zigbeeType_bee, new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    L.i("suc------" + o);
                    if (flag_control_more) {
                        //多个
                        if (locks_BLUE.size() <= 0) {
                            closeDialogControl();
                            //只有ZIGBEE
                            if (zigbeeType_bee.equals("1")) {
                                ToastUtil.show(R.string.app_lock_bee_open_tip);
                            } else if (zigbeeType_bee.equals("0")) {
                                ToastUtil.show(R.string.app_lock_bee_close_tip);
                            }
                        }

                    } else {
                        //单个
                        closeDialogControl();
                        if (o != null) {
                            LinkedTreeMap map = (LinkedTreeMap) o;
                            if (map.get("code").toString().equals("200.0")) {
                                if (zigbeeType_bee.equals("1")) {
                                    ToastUtil.show(R.string.app_lock_bee_open_tip);
                                } else if (zigbeeType_bee.equals("0")) {
                                    ToastUtil.show(R.string.app_lock_bee_close_tip);
                                }
                            } else {
                                if (map.get("msg") != null) {
                                    ToastUtil.show(map.get("msg").toString());
                                }
                            }
                        }

                    }

                }

                @Override
                public void onFailed(String msg) {
                    closeDialogControl();
                    showFailMsg(msg);
                }
            });
        }

    }

    public void zigbeeSearch() {/*
           控锁 搜索
        */
        if (netTip()) {
            return;
        } else {
            dataSource.zigbeeSearch(lock_id, new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    L.i("----**----" + o);
                    closeDialogControl();
                }

                @Override
                public void onFailed(String msg) {
                    showFailMsg(msg);
                    closeDialogControl();
                }
            });
        }
    }

    @Override
    public void setSpaceStatus(Context mCtx1, ArrayList<Space> lockIdSel1) {
        //上线
        if (netTip()) {
            return;
        } else {

            L.i("...." + lockIdSel1.size());
            String spaces = "";
            for (int i = 0; i < lockIdSel1.size(); i++) {
                if (i == 0) {
                    spaces = spaces + lockIdSel1.get(i).getId();
                } else {
                    spaces = spaces + ";" + lockIdSel1.get(i).getId();
                }
            }
            L.i("spaces   " + spaces.toString());
            showDialog(mCtx1);
            dataSource.setSpaceStatus(1, spaces, new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    closeDialog();
                    L.i("suc  " + o);
                    ToastUtil.show(R.string.app_lock_space_up_tip);
                    getSiteList();
                }

                @Override
                public void onFailed(String msg) {
                    showFailMsg(msg);
                    closeDialog();
                }
            });
        }
    }

    /**
     * Same as setSpaceStatus but sends status 2 for offline. ab 'a' is the path from event 123 and
     * shows the dialog and a toast; 'b' is the path after Bluetooth lowering and shows neither.
     */
    public void setSpaceStatusDown(Context mCtx1, ArrayList<Space> lockIdSel1, final String ab) {
        //下线
        if (netTip()) {
            return;
        } else {

            String spaces_not = "";
            for (int i = 0; i < lockIdSel1.size(); i++) {
                if (i == 0) {
                    spaces_not = spaces_not + lockIdSel1.get(i).getId();
                } else {
                    spaces_not = spaces_not + ";" + lockIdSel1.get(i).getId();
                }
            }
            L.i("spaces_not   " + spaces_not.toString());
            if (ab.equals("a")) {
                showDialog(mCtx1);
            }
            dataSource.setSpaceStatus(2, spaces_not, new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object o) {

                    // The dialog is closed on both paths, although 'b' did not open one here.
                    closeDialog();
                    L.i("suc  " + o);
                    if (ab.equals("a")) {
                        ToastUtil.show(R.string.app_lock_space_down_tip);
                    }
                    getSiteList();
                }

                @Override
                public void onFailed(String msg) {
                    showFailMsg(msg);
                    closeDialog();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        L.i("------------abcdefg  onDestroy---------");

        if (portal != null) {
            L.i("------------abcdefg  portal.release()---------");
            portal.release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.i("onHiddenChanged   " + hidden);
        if (hidden) {
            //页面隐藏时断开蓝牙
            if (portal != null) {
                L.i("--------------退出页面断开连接------------------------------");
                portal.disconnect();
            }
        } else {
            flag_control_more = false;
            header_title_right_tv.setText("批量控锁");
            lockIdSel.clear();
            flag_first = true;
            type = null;
            status = null;

            getSiteList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        L.i("frg opause");
        if (portal != null) {
            portal.disconnect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        JAnalyticsInterface.onPageEnd(getContext(), this.getClass().getCanonicalName());
    }
}
