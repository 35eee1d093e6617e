/*
 * Runs the main screen: one container showing one of four tab fragments, a bottom tab bar, two
 * center buttons and a tinted status bar. onCreate binds the views and adds the home fragment. It
 * then points the four tabs and tv_todo at one shared click listener, tints the status bar and
 * starts the push and analytics SDKs. A tap on any view other than the one in currentId first
 * restyles the bar with changeSelect. changeFragment then hides every created fragment and shows
 * or creates the chosen one in a single transaction. onResume reloads the home data into tv_todo,
 * and back must be pressed twice within two seconds to leave.
 */
package com.telnovo.openparktob;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.UtilsStyle;
import com.telnovo.openparktob.data.entity.Home;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.fragment.CarSiteFragment;
import com.telnovo.openparktob.fragment.HomeFragment;
import com.telnovo.openparktob.fragment.MapFragmentNew;
import com.telnovo.openparktob.fragment.ThingFragment;
import com.telnovo.openparktob.inout.InOUtHelpActivity;
import com.telnovo.openparktob.login.LoginActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {

    FrameLayout main_container;
    LinearLayout tv_main_linear;
    LinearLayout tv_carsite_linear;
    LinearLayout tv_map_linear;
    LinearLayout tv_thing_linear;

    ImageView tv_main_img;
    TextView tv_main;
    ImageView tv_carsite_img;
    TextView tv_carsite;
    ImageView tv_map_img;
    TextView tv_map;
    ImageView tv_thing_img;
    TextView tv_thing;

    LinearLayout tv_center_linear;
    LinearLayout tv_center_linear2;
    View tab_xian_circle;
    View tab_xian;

    View status_bar;
    TextView tv_todo;

    /**
     * Each tab fragment is created on its first selection and kept afterwards. A null field means
     * that tab has never been added, which hideFragments and changeFragment both rely on.
     */
    private HomeFragment mainFragment;
    private CarSiteFragment carSiteFragment;
    private MapFragmentNew mapFragment;
    private ThingFragment thingFragment;


    /**
     * Starts as the home icon id, which none of the views carrying tabClickListener has. Even the
     * first tap on the home tab therefore passes the check in the listener and runs changeSelect
     * and changeFragment.
     */
    private int currentId = R.id.tv_main_img;
    /**
     * Pending task count from the last getHome reply. changeSelect reads it, but every branch that
     * tests it hides tv_todo either way.
     */
    private int todo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored: the tab fields below could not reach them to hide them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mainFragment = new HomeFragment();
        // The home fragment is added directly rather than through changeFragment. changeSelect has
        // not run at this point, so the starting tab styling is whatever the layout sets.
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, mainFragment).commit();

        tv_main_linear.setOnClickListener(tabClickListener);
        tv_carsite_linear.setOnClickListener(tabClickListener);
        tv_map_linear.setOnClickListener(tabClickListener);
        tv_thing_linear.setOnClickListener(tabClickListener);
        // tv_todo shares the tab listener, and both methods it calls treat its id like the things
        // tab.
        tv_todo.setOnClickListener(tabClickListener);

        tv_center_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both center buttons open the same screen. centerLarge and centerSmall keep
                // exactly one of them visible.
                startActivity(getBaseContext(), InOUtHelpActivity.class);
            }
        });
        tv_center_linear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getBaseContext(), InOUtHelpActivity.class);
            }
        });
        setYellowBar();
        jguang();
    }
    private void setYellowBar(){
        // setWhiteBar repeats these same steps; only the color given to status_bar differs.
        status_bar = findViewById(R.id.status_bar);
        UtilsStyle.setTranslateStatusBar(this);
        UtilsStyle.setStatusBarMode(this, true);
        status_bar.setBackgroundColor(Color.parseColor("#ffb61e"));
    }
    private void setWhiteBar(){
        status_bar = findViewById(R.id.status_bar);
        UtilsStyle.setTranslateStatusBar(this);
        UtilsStyle.setStatusBarMode(this, true);
        status_bar.setBackgroundColor(Color.parseColor("#ffffff"));
    }
    private void changeFragment(int id) {
        // All the hides, the show or add, and the commit go through one transaction, so the old
        // tab disappears and the new one appears together.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        // An id with no branch here still hides every created fragment and commits, which leaves
        // the container showing nothing.
        if (id == R.id.tv_main_linear) {
            if (mainFragment == null) {
                mainFragment = new HomeFragment();
                transaction.add(R.id.main_container, mainFragment);
            } else {
                transaction.show(mainFragment);
            }

        }else if (id == R.id.tv_carsite_linear) {
            if (carSiteFragment == null) {
                carSiteFragment = new CarSiteFragment();
                transaction.add(R.id.main_container, carSiteFragment);
            } else {
                transaction.show(carSiteFragment);
            }
        }else if (id == R.id.tv_map_linear) {
            if (mapFragment == null) {
                mapFragment = new MapFragmentNew();
                transaction.add(R.id.main_container, mapFragment);
            } else {
                transaction.show(mapFragment);
            }
        }else if (id == R.id.tv_thing_linear) {
            if (thingFragment == null) {
                thingFragment = new ThingFragment();
                transaction.add(R.id.main_container, thingFragment);
            } else {
                transaction.show(thingFragment);
            }
        }else if (id == R.id.tv_todo) {
            if (thingFragment == null) {
                thingFragment = new ThingFragment();
                transaction.add(R.id.main_container, thingFragment);
            } else {
                transaction.show(thingFragment);
            }
        }
        transaction.commit();
    }
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments that are still null were never added, so they are skipped instead of being
        // passed to hide.
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (carSiteFragment != null) {
            transaction.hide(carSiteFragment);
        }
        if (mapFragment != null) {
            transaction.hide(mapFragment);
        }
        if (thingFragment != null) {
            transaction.hide(thingFragment);
        }
    }
    private void changeSelect(int id){
        // Resets all four tabs to grey text and unselected icons, and shows the large center
        // button, before highlighting the chosen tab. For any listed id, exactly one tab looks
        // selected afterwards.
        tv_main.setTextColor(Color.parseColor("#999999"));
        tv_main_img.setBackgroundResource(R.mipmap.tab_home_no);
        tv_carsite.setTextColor(Color.parseColor("#999999"));
        tv_carsite_img.setBackgroundResource(R.mipmap.tab_carsite_no);
        tv_map.setTextColor(Color.parseColor("#999999"));
        tv_map_img.setBackgroundResource(R.mipmap.tab_map_no);
        tv_thing.setTextColor(Color.parseColor("#999999"));
        tv_thing_img.setBackgroundResource(R.mipmap.tab_thing_no);
        centerLarge();
        switch (id) {
            case R.id.tv_main_linear:
                if(todo>0){
                    tv_todo.setVisibility(View.GONE);
                }else {
                    tv_todo.setVisibility(View.GONE);
                }
                tv_main.setTextColor(Color.parseColor("#231815"));
                tv_main_img.setBackgroundResource(R.mipmap.tab_home_sel);
                break;
            case R.id.tv_carsite_linear:
                tv_todo.setVisibility(View.GONE);
                tv_carsite.setTextColor(Color.parseColor("#231815"));
                tv_carsite_img.setBackgroundResource(R.mipmap.tab_carsite_sel);
                break;
            case R.id.tv_map_linear:
                tv_todo.setVisibility(View.GONE);
                tv_map.setTextColor(Color.parseColor("#231815"));
                tv_map_img.setBackgroundResource(R.mipmap.tab_map_sel);
                break;
            case R.id.tv_thing_linear:
                if(todo>0){
                    tv_todo.setVisibility(View.GONE);
                }else {
                    tv_todo.setVisibility(View.GONE);
                }
                tv_thing.setTextColor(Color.parseColor("#231815"));
                tv_thing_img.setBackgroundResource(R.mipmap.tab_thing_sel);
                break;
            case R.id.tv_todo:
                if(todo>0){
                    tv_todo.setVisibility(View.GONE);
                }else {
                    tv_todo.setVisibility(View.GONE);
                }
                tv_thing.setTextColor(Color.parseColor("#231815"));
                tv_thing_img.setBackgroundResource(R.mipmap.tab_thing_sel);
                break;
        }
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps on the view already selected do nothing. Otherwise currentId is updated only
            // after the bar and the container have changed.
            if (v.getId() != currentId) {
                changeSelect(v.getId());
                changeFragment(v.getId());
                currentId = v.getId();
                setChannelId();
            }
        }
    };

    /**
     * 未登录时跳转登录页
     */
    private boolean isLogin() {
        // Returns false when the user is logged in. Otherwise it starts LoginActivity and returns
        // true, so a true result means the user was sent to log in.
        if (MyApplication.islogin) {
            return false;
        }
        startActivity(getApplicationContext(), LoginActivity.class);
        return true;
    }

    /**
     * centerLarge and centerSmall set the same four views to opposite visibilities, so only one
     * center button and one of tab_xian_circle and tab_xian are visible at a time.
     */
    public void centerLarge(){
        tv_center_linear.setVisibility(View.VISIBLE);
        tv_center_linear2.setVisibility(View.GONE);
        tab_xian_circle.setVisibility(View.VISIBLE);
        tab_xian.setVisibility(View.GONE);
    }
    public void centerSmall(){
        tv_center_linear.setVisibility(View.GONE);
        tv_center_linear2.setVisibility(View.VISIBLE);
        tab_xian_circle.setVisibility(View.GONE);
        tab_xian.setVisibility(View.VISIBLE);
    }
    /**
     * volatile because the Timer thread in onBackPressed sets it back to true, while the UI thread
     * reads and clears it.
     */
    volatile boolean isState = true;

    /**
     * 首页数据
     */
    public void getHome(){
        // The request is sent only when netTip returns false.
        if (!netTip()){
            dataSource.getHome(new DataSource.GetDataCallback<Home>() {
                @Override
                public void onSuccess(Home data) {
                    L.i("suc  "+ data);
                    if(data.getTodo() > 0){
                        tv_todo.setVisibility(View.GONE);
                        todo = data.getTodo();
                        tv_todo.setText("您有 "+data.getTodo()+" 个代办任务请及时处理");
                    }else {
                        tv_todo.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onFailed(String msg) {
                    showFailMsg(msg);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the task count after returning from any other
        // screen.
        getHome();
        setChannelId();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    //极光推送要用到
    public void jguang(){
        //设置开启日志,发布时请关闭日志
        JAnalyticsInterface.setDebugMode(true);
        // 初始化sdk
        JAnalyticsInterface.init(getApplicationContext());
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // The ID is kept in MyApplication's static field, which is shared across the process.
        MyApplication.registrationID = JPushInterface.getRegistrationID(getApplicationContext());
        L.e("JIGUANG registrationID:"+MyApplication.registrationID);
        // saveloginInfo_after runs only when the ID is non-empty, registrationID_flag is false and
        // MyApplication.islogin is true.
        if(!MyApplication.registrationID.isEmpty()){
            L.e("JIGUANG base 极光  RegId:" + MyApplication.registrationID);
            if(!MyApplication.registrationID_flag && MyApplication.islogin){
                saveloginInfo_after();
            }
        }
    }
    @Override
    public void onBackPressed() {
        // The first press shows the toast and clears isState. The Timer sets it back after 2000 ms
        // on its own thread and ends, so only a second press within 2 s finishes the activity.
        if (isState) {
            isState = false;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // The TimerTask can capture timer because the local is never reassigned after this
            // line.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isState = true;
                    timer.cancel();
                }
            }, 2000);
        } else {
            finish();
        }
    }
}
