/*
 * Runs the home screen: a header with the date, live weather and the operator's name and photo,
 * and a three-column grid of nine count cells. getHome rebuilds the shared list through setList
 * and then starts a weather search for the returned city. runVisitorCount and count patch the
 * visitor and alarm cells at indexes 7 and 8 of that same list, which relies on the fixed
 * nine-entry order setList produces. Reloads come from onResume, from becoming visible again, from
 * a site switch and from EventBus messages 11 and 12. A tapped cell is routed by the status number
 * stored in its map.
 */
package com.telnovo.openparktob.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnovo.openparktob.BaseFragment;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.MainHomeAdapter;
import com.telnovo.openparktob.alarm.AlarmCenterActivity;
import com.telnovo.openparktob.base.util.CircleImageView;
import com.telnovo.openparktob.base.util.DateString;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.base.util.ScreenUtils;
import com.telnovo.openparktob.carsite.CarSiteActivity;
import com.telnovo.openparktob.data.entity.Home;
import com.telnovo.openparktob.data.entity.Manager;
import com.telnovo.openparktob.data.entity.Param;
import com.telnovo.openparktob.data.entity.Site;
import com.telnovo.openparktob.data.entity.SysSetting;
import com.telnovo.openparktob.data.entity.User;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.dialog.DialogSiteSelectTip;
import com.telnovo.openparktob.dialog.DialogVersionPrivateTip;
import com.telnovo.openparktob.eventbus.MessageEventInt;
import com.telnovo.openparktob.feeout.CarIdBindActivity;
import com.telnovo.openparktob.login.LoginActivity;
import com.telnovo.openparktob.personinfo.PersonActivity;
import com.telnovo.openparktob.visitor.VisitorLogActivity;
import com.telnovo.openparktob.wheather.WeatherActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements View.OnClickListener, WeatherSearch.OnWeatherSearchListener {
    static int status;
    SwipeRefreshLayout homeSipRefresh;
    ImageView header_title_back;
    TextView header_title_tv;
    RecyclerView main_recycle;
    TextView weather_tv;
    TextView date_tv;
    LinearLayout linear_city_select;
    TextView week_tv;
    CircleImageView main_pic;
    TextView main_name;
    LinearLayout main_perinfo;
    TextView tv_site_name;
    ImageView wea_img;
    /**
     * Set in rootLayout and read again in initView, so the page layout and the grid item layout
     * follow the same height test.
     */
    int height;//屏幕高度
    MainHomeAdapter mainHomeAdapter;
    /**
     * Backing data for the grid, shared with mainHomeAdapter. After setList it holds nine maps
     * with the keys type, status and num.
     */
    private ArrayList<HashMap> list = new ArrayList<>();
    /**
     * City of the current site with every 市 character removed. getWeather queries it, so it stays
     * empty until getHome succeeds.
     */
    private String city_name_str = "";

    private ArrayList<Site> siteList = new ArrayList<>();
    public WeatherSearchQuery mquery;
    public WeatherSearch mweathersearch;

    /**
     * Screens at most this tall get the small page and item layouts: 1920 picks small, 2340 picks
     * regular.
     */
    int heightSmall = 1920;//屏幕小，用小item
    /**
     * Shows the broadcast's msg extra in a one-button dialog, unless
     * MyApplication.registrationID_flag is already set.
     */
    private final BroadcastReceiver reciver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // Once the flag is set, the broadcast is only logged and no dialog appears.
            if (MyApplication.registrationID_flag) {
                L.i("registrationID已传给后台");
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View msgView = View.inflate(context, R.layout.d_dialog_msg, null);
            final TextView qd_btn = msgView.findViewById(R.id.btn_ok);
            TextView msg_tv = msgView.findViewById(R.id.msg);
            msg_tv.setText(intent.getStringExtra("msg"));
            final Dialog dialog = builder.create();
            dialog.show();
            // The inflated view replaces the whole content of the dialog window after show, so the
            // message and button come from d_dialog_msg and not from the builder.
            dialog.getWindow().setContentView(msgView);

            //设置监听事件
            qd_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    };
    DialogSiteSelectTip dialogSiteSelectTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * initView reads the height stored here to pick the matching item layout, so the page and item
     * choices agree only when this has run first. For example, a height of 1920 gives
     * a_fragment_home_small.
     */
    @Override
    protected int rootLayout() {
        height = ScreenUtils.getScreenHeight(getContext());
        L.i("height;;" + height);

        if (height <= heightSmall) {
            return R.layout.a_fragment_home_small;
        } else {
            return R.layout.a_fragment_home;
        }
    }

    /**
     * Written by onHiddenChanged and starts out true.
     */
    boolean home_hidden = true;

    @Override
    protected void initView() {
        L.i("initview");
        // The subscriber below asks for sticky events, so a MessageEventInt posted earlier is
        // delivered right after this call. onDestroy holds the matching unregister.
        EventBus.getDefault().register(this);
        header_title_back.setVisibility(View.GONE);
        header_title_tv.setText("任马停");
        date_tv.setText(DateString.stringDate());
        week_tv.setText("(" + DateString.stringDateWeek() + ")");
        weather_tv.setOnClickListener(this);
        wea_img.setOnClickListener(this);
        main_perinfo.setOnClickListener(this);
        linear_city_select.setOnClickListener(this);
        // Three columns lay out the nine cells from setList as three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        if (height <= heightSmall) {
            mainHomeAdapter = new MainHomeAdapter(getContext(), R.layout.item_main_home_small, list);
        } else {
            mainHomeAdapter = new MainHomeAdapter(getContext(), R.layout.item_main_home, list);
        }
        main_recycle.setLayoutManager(gridLayoutManager);
        main_recycle.setAdapter(mainHomeAdapter);
        // Pull-to-refresh reloads only the visitor and alarm counts, not the home data. Each of
        // the two reply callbacks stops the spinner, as does each count when there is no network.
        homeSipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                L.i("刷新---------------------");
                runVisitorCount();
                count();
            }
        });
        mainHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                L.i("item click");
                // status is read through toString, so it parses whether the map holds an Integer
                // or a String. setList stores Integers 1 to 9; for example, the visitor cell gives
                // 8.
                Integer status = Integer.valueOf(list.get(position).get("status").toString());
                // Status 7 first asks the server through isLimit and opens its screen only on
                // success. Statuses 8 and 9 open their own lists, and 1 to 6 share
                // CarSiteActivity, which receives the status as an extra.
                if (status == 7) {
                    isLimit();
                } else if (status == 8) {
                    Intent intent = new Intent(getContext(), VisitorLogActivity.class);
                    startActivity(intent);
                } else if (status == 9) {
                    Intent intent = new Intent(getContext(), AlarmCenterActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), CarSiteActivity.class);
                    intent.putExtra("status", status);
                    startActivity(intent);
                }
            }
        });
    }

    //加载天气
    public void getWeather() {
        // Only a live query is issued, so the answer arrives asynchronously in
        // onWeatherLiveSearched and the forecast callback has nothing to handle.
        mquery = new WeatherSearchQuery(city_name_str, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        mweathersearch = new WeatherSearch(getContext());
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
        L.i("00000000000000000");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.i("home onHiddenChanged   " + hidden);
        this.home_hidden = hidden;
        if (!hidden) {
            getHome();
            runVisitorCount();
            count();
        }
    }

    /**
     * Latest counts from the server, kept as strings and starting at "0". setList reads them, so a
     * home reload keeps cells 7 and 8 current even when the count replies arrive first.
     */
    String visitor_count = "0";
    String alarm_count = "0";

    @Override
    public void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause for analytics timing.
        JAnalyticsInterface.onPageStart(getContext(), this.getClass().getCanonicalName());
        L.i("修改数据");
        L.i(" homeFrg---------------------  onResume");

        // The registration id is read on every resume and kept in MyApplication.
        MyApplication.registrationID = JPushInterface.getRegistrationID(getContext());
        L.i("jiguang registrationID:" + MyApplication.registrationID);
        // Four independent requests start here and their replies can arrive in any order. The
        // counts are therefore cached in fields and applied again by setList.
        getHome();
        getsysOperator();
        runVisitorCount();
        count();
    }


    @Override
    public void onClick(View v) {
        // The weather text and the weather icon both open the weather screen. The personal area
        // opens the profile only when MyApplication.islogin is set, and the login screen
        // otherwise.
        switch (v.getId()) {
            case R.id.weather_tv:
                startActivity(getContext(), WeatherActivity.class);
                break;
            case R.id.wea_img:
                startActivity(getContext(), WeatherActivity.class);
                break;
            case R.id.main_perinfo:
                if (MyApplication.islogin) {
                    startActivity(getContext(), PersonActivity.class);
                } else {
                    startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.linear_city_select:
                selectAllSite();
                break;
        }
    }

    /**
     * Fetches all sites and lists them in a selection dialog. Picking one switches to that site
     * through updateSite with the site's id.
     */
    private void selectAllSite() {
        if (netTip()) {
            return;
        }
        dataSource.selectAllSite(new DataSource.GetDataCallback<List<Site>>() {
            @Override
            public void onSuccess(List<Site> data) {
                L.i("suc  " + data);
                // A dialog still open from an earlier tap is dismissed first, so repeated taps
                // leave only the newest list on screen.
                if (dialogSiteSelectTip != null && dialogSiteSelectTip.dialog != null && dialogSiteSelectTip.dialog.isShowing()) {
                    dialogSiteSelectTip.dialog.dismiss();
                }
                // The cast requires the data source to return an ArrayList. The click handler
                // indexes siteList, so it must be the same list the dialog was built from.
                siteList = (ArrayList<Site>) data;
                dialogSiteSelectTip = new DialogSiteSelectTip(getContext(), siteList);
                dialogSiteSelectTip.showDialogTip();
                dialogSiteSelectTip.siteSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        L.i("-----" + position + "   " + siteList.get(position));
                        dialogSiteSelectTip.dialog.dismiss();
                        // The tapped position indexes siteList directly, and that matches the
                        // dialog rows because the dialog was built from this list.
                        updateSite(siteList.get(position).getId());
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                showFailMsg(msg);
            }
        });
    }

    private void updateSite(long id) {
        if (netTip()) {
            return;
        }
        dataSource.updateSite(id, new DataSource.GetDataCallback<Manager>() {
            @Override
            public void onSuccess(Manager data) {
                L.i("suc updateSite   " + data);

                // The returned manage token replaces MyApplication.token before the three reloads
                // below start.
                MyApplication.token = data.getManage_token();

                getHome();
                runVisitorCount();
                count();
            }

            @Override
            public void onFailed(String msg) {
                showFailMsg(msg);
            }
        });
    }

    public void getsysOperator() {
        if (netTip()) {
            return;
        }
        dataSource.sysOperator(new DataSource.GetDataCallback<User>() {
            @Override
            public void onSuccess(User data) {
                L.i("suc  " + data);
                closeDialog();
                // A missing or empty user name shows placeholder text and leaves
                // MyApplication.user_name unchanged.
                if (data.getUser_name() != null && !data.getUser_name().equals("")) {
                    MyApplication.user_name = data.getUser_name();
                    String name = data.getUser_name();
                    main_name.setText(name);
                } else {
                    main_name.setText("名字");
                }
                // Without a picture URL nothing is loaded, so main_pic keeps whatever it showed
                // before.
                if (data.getPic() != null && !data.getPic().equals("")) {
                    Glide.with(getContext()).load(data.getPic()).into(main_pic);
                }
            }

            @Override
            public void onFailed(String msg) {
                showFailMsg(msg);
            }
        });
    }

    public void getHome() {
        if (netTip()) {
            return;
        }
        // The success branch closes the loading dialog opened here.
        showDialog(getContext());
        dataSource.getHome(new DataSource.GetDataCallback<Home>() {
            @Override
            public void onSuccess(Home data) {
                closeDialog();
                L.i("suc  " + data.toString());
                // setList rebuilds all nine cells, and a single notify then redraws the grid.
                setList(data);
                mainHomeAdapter.notifyDataSetChanged();
                MyApplication.site_name = data.getSite_name();
                tv_site_name.setText(data.getSite_name());
                city_name_str = data.getCity_name();
                MyApplication.city_name = city_name_str;
                // Every 市 character is removed for the weather query, while
                // MyApplication.city_name keeps the full name stored just above.
                if (city_name_str.length() > 0) {
                    city_name_str = city_name_str.replace("市", "");
                }
                // Weather is refreshed after each successful home load, once city_name_str has
                // been updated.
                getWeather();
            }

            @Override
            public void onFailed(String msg) {
                showFailMsg(msg);
            }
        });
    }


    /**
     * Opens CarIdBindActivity only after the server answers successfully, and the reply content is
     * ignored. A failure shows the message instead.
     */
    private void isLimit() {
        if (netTip()) {
            return;
        }
        dataSource.isLimit(new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                L.i("suc---" + data);
                Intent intent = new Intent(getContext(), CarIdBindActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailed(String msg) {
                showFailMsg(msg);
            }
        });
    }

    /**
     * Stores the visitor count and, once the grid holds all nine cells, rebuilds cells 7 and 8.
     * The spinner is stopped on every outcome: no network, success and failure.
     */
    private void runVisitorCount() {
        if (netTip()) {
            homeSipRefresh.setRefreshing(false);
            return;
        }
        dataSource.runVisitorCount(new DataSource.GetDataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                homeSipRefresh.setRefreshing(false);
                L.i("suc--runVisitorCount---" + data);
                visitor_count = data;
                // A null or empty reply is still stored, and setList later shows it as 0. In that
                // case the grid is left untouched.
                if (visitor_count == null || visitor_count.equals("")) {
                    return;
                }
                // Trace with nine cells: removing index 8 leaves eight, removing 7 leaves seven,
                // and the two adds restore nine, with the visitor cell at 7 and the current
                // alarm_count at 8. Before the first setList the list is empty, so only the field
                // changes.
                if (list.size() > 8) {
                    list.remove(8);
                }
                if (list.size() > 7) {
                    list.remove(7);
                    HashMap hashMap = new HashMap<String, Object>();
                    hashMap.put("type", "visitor");
                    hashMap.put("status", 8);
                    hashMap.put("num", visitor_count);
                    list.add(7, hashMap);

                    HashMap hashMap1 = new HashMap<String, Object>();
                    hashMap1.put("type", "alarm");
                    hashMap1.put("status", 9);
                    hashMap1.put("num", alarm_count);
                    list.add(8, hashMap1);
                    mainHomeAdapter.setNewData(list);
                    mainHomeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String msg) {
                homeSipRefresh.setRefreshing(false);
                showFailMsg(msg);
            }
        });
    }

    /**
     * Counterpart of runVisitorCount for the alarm cell. It stores the reply in alarm_count and
     * replaces only index 8, again only when all nine cells exist.
     */
    private void count() {
        if (netTip()) {
            homeSipRefresh.setRefreshing(false);
            return;
        }
        dataSource.count(new DataSource.GetDataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                homeSipRefresh.setRefreshing(false);
                L.i("suc--count---" + data);
                alarm_count = data;
                if (alarm_count == null || alarm_count.equals("")) {
                    return;
                }
                // With nine cells, removing and re-adding at index 8 swaps in a fresh map holding
                // the new count. For example, a reply of "3" gives num "3".
                if (list.size() > 8) {
                    list.remove(8);
                    HashMap hashMap = new HashMap<String, Object>();
                    hashMap.put("type", "alarm");
                    hashMap.put("status", 9);
                    hashMap.put("num", alarm_count);
                    list.add(8, hashMap);
                    mainHomeAdapter.setNewData(list);
                    mainHomeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String msg) {
                homeSipRefresh.setRefreshing(false);
                showFailMsg(msg);
            }
        });
    }

    /**
     * Shows the privacy policy dialog when the server's version differs from the one saved for the
     * logged-in phone. Nothing is compared without a login and a non-empty login phone.
     */
    public void checkVer() {
        //获取版本号
        if (netTip()) {
            return;
        }
        dataSource.getSet(new DataSource.GetDataCallback<SysSetting>() {
            @Override
            public void onSuccess(SysSetting data) {
                closeDialog();

                if (MyApplication.islogin && MyApplication.login_phone != null && !MyApplication.login_phone.equals("")) {
                    Param param = data.getParams();
                    if (param != null) {
                        // The server's version is stored in MyApplication whether or not it
                        // matches the saved one.
                        MyApplication.privacy_prolicy_version = param.getPrivacy_prolicy_b_version();
                        // The saved version is keyed by the login phone plus a fixed suffix, so
                        // each account on the device is tracked separately.
                        String privacy_prolicy_version = (String) SPUtils.get(getContext(), MyApplication.login_phone + "privacy_prolicy_version_b", "");
                        L.i("用户隐私政策权限-ppv：" + privacy_prolicy_version );
                        if (!param.getPrivacy_prolicy_b_version().equals(privacy_prolicy_version)) {
                            // Any earlier privacy dialog still showing is dismissed before the new
                            // one appears.
                            if (privateTip != null && privateTip.dialog != null && privateTip.dialog.isShowing()) {
                                privateTip.dialog.dismiss();
                            }
                            privateTip = new DialogVersionPrivateTip(getContext(), param.getPrivacy_prolicy_b_version());
                            privateTip.showDialogTip();
                        }
                    }
                }

            }

            @Override
            public void onFailed(String msg) {
                showFailMsg(msg);
            }
        });

    }

    DialogVersionPrivateTip privateTip;

    /**
     * Rebuilds list as exactly nine maps in a fixed order whose status runs from 1 to 9.
     * runVisitorCount and count address cells by index 7 and 8, and item clicks route by status,
     * so the order and the numbers must stay in step.
     */
    public void setList(Home data) {
        list.clear();
        HashMap hashMap = new HashMap<String, Object>();
        hashMap.put("type", "free");
        hashMap.put("status", 1);
        hashMap.put("num", data.getFree());
        list.add(0, hashMap);
        HashMap hashMap1 = new HashMap<String, Object>();
        hashMap1.put("type", "order");
        hashMap1.put("status", 2);
        hashMap1.put("num", data.getAppoint());
        list.add(1, hashMap1);
        HashMap hashMap2 = new HashMap<String, Object>();
        hashMap2.put("type", "use");
        hashMap2.put("status", 3);
        hashMap2.put("num", data.getUsing());
        list.add(2, hashMap2);
        HashMap hashMap3 = new HashMap<String, Object>();
        hashMap3.put("type", "stop");
        hashMap3.put("status", 4);
        hashMap3.put("num", data.getOffline());
        list.add(3, hashMap3);
        HashMap hashMap4 = new HashMap<String, Object>();
        hashMap4.put("type", "error");
        hashMap4.put("status", 5);
        hashMap4.put("num", data.getError());
        list.add(4, hashMap4);
        HashMap hashMap5 = new HashMap<String, Object>();
        hashMap5.put("type", "falut");
        hashMap5.put("status", 6);
        hashMap5.put("num", data.getFalut());
        list.add(5, hashMap5);
        HashMap hashMap6 = new HashMap<String, Object>();
        hashMap6.put("type", "inout");
        hashMap6.put("status", 7);
        // This cell always shows 0, and tapping it goes through isLimit.
        hashMap6.put("num", 0);
        list.add(6, hashMap6);
        HashMap hashMap8 = new HashMap<String, Object>();
        hashMap8.put("type", "visitor");
        hashMap8.put("status", 8);
        // A missing, empty or "0" count is stored as the Integer 0, and any other value as the
        // server's string, so num may hold either type.
        if (visitor_count == null || visitor_count.equals("") || visitor_count.equals("0")) {
            hashMap8.put("num", 0);
        } else {
            hashMap8.put("num", visitor_count);
        }
        list.add(7, hashMap8);
        HashMap hashMap9 = new HashMap<String, Object>();
        hashMap9.put("type", "alarm");
        hashMap9.put("status", 9);
        if (alarm_count == null || alarm_count.equals("") || alarm_count.equals("0")) {
            hashMap9.put("num", 0);
        } else {
            hashMap9.put("num", alarm_count);
        }
        list.add(8, hashMap9);
    }

    /**
     * Messages 11 and 12 request the visitor count or the alarm count again, and any other value
     * is ignored. Because the subscription is sticky, the last posted message is also delivered
     * when initView registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    /**在ui线程执行*/
    public void onMessageEventMainThread(MessageEventInt event) {
        L.i("event MainThread消息： " + event.getMessage() + " thread: " + Thread.currentThread().getName());
        Integer m = event.getMessage();
        if (m == 11) {
            runVisitorCount();
        }
        if (m == 12) {
            count();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getContext(), this.getClass().getCanonicalName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the EventBus registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    //查询json结果集一个实况天气查询的回调
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
        // On code 1000 with a result, shows the temperature followed by "°C " and the weather
        // text, then sets the icon from that text. Any other code, or an empty result, shows a
        // short toast carrying rCode.
        L.i("111111111111111111111        " + rCode);
        if (rCode == 1000) {//查询成功
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
                L.i("weatherlive ... " + weatherlive.toString());
                weather_tv.setText(weatherlive.getTemperature() + "°C " + weatherlive.getWeather());
                setImgBg(weatherlive.getWeather());
            } else {
                Toast.makeText(getContext(), "没有数据" + rCode, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "" + rCode, Toast.LENGTH_SHORT).show();
        }
    }

    //查询json结果集天气预报查询的回调
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    //根据当前天气设置天气图标
    public void setImgBg(String wea) {
        // Matches the weather text exactly against a fixed list, and several texts share one icon;
        // for example, 飑 uses the same icon as 阵雨. Text that matches no branch leaves the current
        // icon unchanged.
        if (wea.equals("晴")) {
            wea_img.setImageResource(R.mipmap.qingtian);
        } else if (wea.equals("多云")) {
            wea_img.setImageResource(R.mipmap.duoyun);
        } else if (wea.equals("阴")) {
            wea_img.setImageResource(R.mipmap.ying);
        } else if (wea.equals("阵雨")) {
            wea_img.setImageResource(R.mipmap.zhenyu);
        } else if (wea.equals("雷阵雨")) {
            wea_img.setImageResource(R.mipmap.leizhenyu);
        } else if (wea.equals("雷阵雨并伴有冰雹")) {
            wea_img.setImageResource(R.mipmap.leizhenyu_binbao);
        } else if (wea.equals("暴雨")) {
            wea_img.setImageResource(R.mipmap.baoyu);
        } else if (wea.equals("中雪")) {
            wea_img.setImageResource(R.mipmap.zhongxue);
        } else if (wea.equals("沙尘暴")) {
            wea_img.setImageResource(R.mipmap.shachengbao_qiang);
        } else if (wea.equals("大暴雨-特大暴雨")) {
            wea_img.setImageResource(R.mipmap.tedabaoyu);
        } else if (wea.equals("扬沙")) {
            wea_img.setImageResource(R.mipmap.yangsha);
        } else if (wea.equals("轻霾")) {
            wea_img.setImageResource(R.mipmap.wu_qingmai);
        } else if (wea.equals("雨夹雪")) {
            wea_img.setImageResource(R.mipmap.yu_xue);
        } else if (wea.equals("大暴雨")) {
            wea_img.setImageResource(R.mipmap.dabaoyu);
        } else if (wea.equals("大雪")) {
            wea_img.setImageResource(R.mipmap.daxue);
        } else if (wea.equals("小雨-中雨")) {
            wea_img.setImageResource(R.mipmap.xiaoyu);
        } else if (wea.equals("小雪-中雪")) {
            wea_img.setImageResource(R.mipmap.xiaoxue);
        } else if (wea.equals("强沙尘暴")) {
            wea_img.setImageResource(R.mipmap.shachengbao_qiang);
        } else if (wea.equals("霾")) {
            wea_img.setImageResource(R.mipmap.wu);
        } else if (wea.equals("小雨")) {
            wea_img.setImageResource(R.mipmap.xiaoyu);
        } else if (wea.equals("特大暴雨")) {
            wea_img.setImageResource(R.mipmap.tedabaoyu);
        } else if (wea.equals("暴雪")) {
            wea_img.setImageResource(R.mipmap.baoxue);
        } else if (wea.equals("中雨-大雨")) {
            wea_img.setImageResource(R.mipmap.zhongyu);
        } else if (wea.equals("中雪-大雪")) {
            wea_img.setImageResource(R.mipmap.zhongxue);
        } else if (wea.equals("飑")) {
            wea_img.setImageResource(R.mipmap.zhenyu);
        } else if (wea.equals("中雨")) {
            wea_img.setImageResource(R.mipmap.zhongyu);
        } else if (wea.equals("阵雪")) {
            wea_img.setImageResource(R.mipmap.zhenxue);
        } else if (wea.equals("雾")) {
            wea_img.setImageResource(R.mipmap.wu);
        } else if (wea.equals("大雨-暴雨")) {
            wea_img.setImageResource(R.mipmap.dayu);
        } else if (wea.equals("大雪-暴雪")) {
            wea_img.setImageResource(R.mipmap.daxue);
        } else if (wea.equals("龙卷风")) {
            wea_img.setImageResource(R.mipmap.longjuanfeng);
        } else if (wea.equals("大雨")) {
            wea_img.setImageResource(R.mipmap.dayu);
        } else if (wea.equals("小雪")) {
            wea_img.setImageResource(R.mipmap.xiaoxue);
        } else if (wea.equals("冻雨")) {
            wea_img.setImageResource(R.mipmap.dongyu);
        } else if (wea.equals("暴雨-大暴雨")) {
            wea_img.setImageResource(R.mipmap.baoyu);
        } else if (wea.equals("浮尘")) {
            wea_img.setImageResource(R.mipmap.fuceng);
        }else if (wea.equals("弱高吹雪")) {
            wea_img.setImageResource(R.mipmap.daxue);
        }
    }


}
