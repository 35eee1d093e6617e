/*
 * Shows parking spaces as icons placed on a frame layout by each space's coordinates, with a popup
 * giving a space's number and status when its icon is tapped. onStart, and the fragment becoming
 * visible again, call getSiteList, which fetches the list through dataSource, stores it in list,
 * removes the previously drawn icons and calls setLayout. setLayout adds an icon and label pair
 * per space and gives each icon a click handler that moves map_bg next to it and fills the popup
 * texts through setLinearBg. setimgBg and setLinearBg map status codes 1 to 6 to icons,
 * backgrounds and texts, and tapping the container hides the popup again.
 */
package com.telnovo.openparktob.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.telnovo.openparktob.BaseFragment;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.DateString;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.ScreenUtils;
import com.telnovo.openparktob.data.entity.Space;
import com.telnovo.openparktob.data.entity.SpaceList;
import com.telnovo.openparktob.data.source.DataSource;

import java.util.ArrayList;

/**
 * Description: 地图
 */
public class MapFragment extends BaseFragment {

    /**
     * These view fields are assigned by MapFragment$$ViewBinder's bind and nulled by its unbind,
     * which is why they are package-private.
     */
    ImageView img;
    LinearLayout linear_loading;

    FrameLayout map_bg;//地图背景
    TextView item_map_tv_01;
    TextView item_map_tv_02;

    LinearLayout map_linear_all;//地图所有控件

    ImageView header_title_back;
    TextView header_title_tv;
    FrameLayout frameLayout;//车位布局

    /**
     * Replaced as a whole on each successful fetch; icon tags hold indexes into it, which stay
     * valid because the icons are rebuilt each time it is replaced.
     */
    private ArrayList<Space> list = new ArrayList<>();//获取的车位列表

    /**
     * A field rather than a local, but only setLayout's minimum search uses it, as its loop
     * counter.
     */
    int index;//车位位置下标

    @Override
    protected int rootLayout() {
        return R.layout.a_fragment_map;
    }

    @Override
    protected void initView() {
        initRotate();
        header_title_back.setVisibility(View.GONE);
        header_title_tv.setText("地图");
        // Tapping the container or the map area hides the popup; a tap on a space icon goes to
        // that icon's own listener instead, which shows it.
        map_linear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map_bg.setVisibility(View.GONE);
            }
        });
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map_bg.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refetches on every start; onHiddenChanged covers show and hide switching, which does not
        // call onStart.
        getSiteList();
    }

    /**
     * fragment切换页面的时候自动刷新数据
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.i("onHiddenChanged   " + hidden);
        if (!hidden) {
            L.i("width=" + ScreenUtils.getScreenWidth(getContext()) + "------height=" + ScreenUtils.getScreenHeight(getContext()));
            // The popup is hidden before refetching because its position and text belong to icons
            // that are about to be removed.
            map_bg.setVisibility(View.GONE);
            getSiteList();
        }
    }

    /**
     * 旋转动画
     */
    public void initRotate() {
        // Alpha 125 out of 255 makes the loading overlay's background about half transparent.
        linear_loading.getBackground().setAlpha(125);
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.anim_round_rotate);//旋转动画
        LinearInterpolator lin = new LinearInterpolator();//插值器,设置匀速旋转
        rotate.setInterpolator(lin);
        if (rotate != null) {
            img.startAnimation(rotate);//执行动画
        }
    }

    public void getSiteList() {//获取车位列表
        // The request is sent only when netTip() returns false; otherwise the current map stays as
        // drawn.
        if (!netTip()) {
            showDialog(getContext());
            dataSource.getSpaceList(null, null, null, "10000", "1", new DataSource.GetDataCallback<SpaceList>() {
                @Override
                public void onSuccess(SpaceList objects) {
                    closeDialog();
                    L.i("suc  " + objects);
                    list = (ArrayList<Space>) objects.getData();
                    // The spaces drawn from the last fetch go first; the layout's popup and loading
                    // view, its first two children, stay. setLayout reads list.get(0), so it may
                    // only run on a non-empty list.
                    frameLayout.removeViews(2, frameLayout.getChildCount() - 2);
                    if (list != null && list.size() > 0) {
                        setLayout();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    showFailMsg(msg);
                }
            });
        }
    }

    /**
     * 绘制车位
     */
    public void setLayout() {
        int length = 66;//控件的宽
        int height = 60;//控件的高
        int pager = 1;//控件的边距
        // x and y hold the current space's offsets from the smallest coordinates.
        int x = 0;
        int y = 0;
        int min_x = 0;
        int min_y = 0;
        // Offsets are measured from the smallest x and the smallest y across the list, so the
        // top-left-most space lands at margin 1. Null coordinates are skipped in that search. If
        // the first space lacks a coordinate, no minimum is taken and min_x, min_y stay 0.
        if (list.get(0).getAxis_x() != null && !list.get(0).getAxis_x().equals("null")
                && list.get(0).getAxis_y() != null && !list.get(0).getAxis_y().equals("null")) {
            // Example: spaces at (5, 8), (2, 10) and (7, 3) give min_x 2 and min_y 3, so the first
            // space is drawn at offset (3, 5).
            min_x = list.get(0).getAxis_x();
            min_y = list.get(0).getAxis_y();
            for (index = 0; index < list.size(); index++) {
                if (list.get(index).getAxis_x() != null) {
                    if (min_x > list.get(index).getAxis_x()) {
                        min_x = list.get(index).getAxis_x();
                    }
                }
                if (list.get(index).getAxis_y() != null) {
                    if (min_y > list.get(index).getAxis_y()) {
                        min_y = list.get(index).getAxis_y();
                    }
                }
            }
        }
        // Each drawn space adds two children, an icon and its label, after the two children that
        // the fetch handler keeps.
        for (int i = 0; i < list.size(); i++) {
            final int status = list.get(i).getStatus();//车位状态
            // A space missing either coordinate is not drawn; later spaces with both still are.
            if (list.get(i).getAxis_x() == null || list.get(i).getAxis_y() == null) {
                continue;
            }
            if (list.get(i).getAxis_x() != null) {
                x = list.get(i).getAxis_x() - min_x;
            }
            if (list.get(i).getAxis_y() != null) {
                y = list.get(i).getAxis_y() - min_y;
            }

            // The scale defaults to 15 when a space has no plan scale, and is taken per space, so
            // spaces in one list may be spaced differently.
            double scale = 15;
            if (list.get(i).getSpace_plan_scale() != null) {
                scale = list.get(i).getSpace_plan_scale().floatValue();
            }
            L.i("i=  " + i + "    x=  " + x + "   y= " + y + "--------space_plan_scale=" + scale);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(length, height);
            final ImageView img = new ImageView(getContext());
            setimgBg(img, status);
            //动态布局在界面
            layoutParams.leftMargin = ((int) ((scale * 2) * x / pager + pager));
            layoutParams.topMargin = ((int) ((scale * 2) * y / pager + pager));
            img.setLayoutParams(layoutParams);

            // The label reuses the icon's layoutParams, so it gets the same size and margins and
            // lies over the icon; the top padding of 26 and bottom gravity push the number toward
            // the icon's lower edge.
            final TextView textView = new TextView(getContext());
            textView.setTextSize(8);
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setPadding(0, 26, 0, 0);
            textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // Only the last three characters fit on the icon: "A1023" is shown as "023", while
            // "12" is shown whole.
            String number = "" + list.get(i).getSpace_no();
            if (number.length() > 3) {
                textView.setText(number.substring(number.length() - 3, number.length()));
            } else {
                textView.setText(number);
            }
            textView.setLayoutParams(layoutParams);
            // The tag stores the list index so the click handler can read this space's data.
            img.setTag(i);

            // The icon is added before its label so that the label draws on top of it in the
            // FrameLayout.
            frameLayout.addView(img);
            frameLayout.addView(textView);

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] location = new int[2];
                    img.getLocationOnScreen(location);
                    L.i("xx:" + location[0] + "   yy:" + location[1]);
                    L.i("图片各个角Left：" + img.getLeft() + "  Right：" + img.getRight() + "  Top：" + img.getTop() + "  Bottom：" + img.getBottom());
                    map_bg.setVisibility(View.VISIBLE);
                    // Offsets from the icon's position to the popup's position default to 131 and
                    // 170 and are replaced by fixed pairs for certain screen sizes; for example
                    // 1080 wide and 2118 high falls in the 2100 to 2250 range and gets 126 and
                    // 167, while 1080 wide at any other height except 2070 keeps the defaults.
                    long left = 131;
                    long top = 170;
                    if (MyApplication.screenWidth == 1080) {
                        if (MyApplication.screenHeight >= 2100 && MyApplication.screenHeight <= 2250) {
                            left = 126;
                            top = 167;
                            L.i("--------1080*2118----------");
                        } else if (MyApplication.screenHeight == 2070) {
                            left = 105;
                            top = 140;
                            L.i("--------1080*2070----------");
                        }
                    } else if (MyApplication.screenWidth == 1280 && MyApplication.screenHeight == 720) {
                        left = 50;
                        top = 90;
                        L.i("---------1280*720---------");
                    } else if (MyApplication.screenWidth == 900) {
                        left = 80;
                        top = 120;
                        L.i("---------900---------");
                    } else {
                        left = 131;
                        top = 170;
                        L.i("**************");
                        L.i("left===" + left + "-----top===" + top);
                    }

                    // With the defaults, an icon whose left is 91 and top is 61 puts the popup at
                    // X -40 and Y -109.
                    map_bg.setX(img.getLeft() - left);
                    map_bg.setY(img.getTop() - top);
                    Integer integer = (Integer) img.getTag();
                    String no = list.get(integer).getSpace_no() + "号车位";
                    String name;
                    // Example: space number "ABCDEFGHIJ" gives "ABCDEFGHIJ号车位", 13 characters, so
                    // only its first 10 characters plus "..." are shown.
                    if (no.length() > 11) {
                        name = no.substring(0, 10) + "...";
                    } else {
                        name = "" + no;
                    }
                    item_map_tv_01.setText("" + name);
                    // This raw text is overwritten by setLinearBg for statuses 1 to 6; any other
                    // status keeps it, and map_bg keeps its previous background.
                    item_map_tv_02.setText("车位" + status);
                    L.i("status-----" + status);
                    setLinearBg(map_bg, status, integer);
                }
            });
        }
    }

    /**
     * 设置车位背景颜色
     */
    public void setimgBg(ImageView image, int status) {
        // A status outside 1 to 6 sets no image, leaving the icon blank.
        switch (status) {//1空闲，2预约，3使用，4停用，5异常，6故障
            case 1:
                image.setImageResource(R.mipmap.map_free);
                break;
            case 2:
                image.setImageResource(R.mipmap.map_appoint);
                break;
            case 3:
                image.setImageResource(R.mipmap.map_use);
                break;
            case 4:
                image.setImageResource(R.mipmap.map_stop);
                break;
            case 5:
                image.setImageResource(R.mipmap.map_error);
                break;
            case 6:
                image.setImageResource(R.mipmap.map_falut);
                break;
        }
    }

    /**
     * 设置车位框颜色及时间
     */
    public void setLinearBg(FrameLayout image, int status, int i) {
        // Durations for statuses 2 and 3 are currentTime minus appoint_time, or minus createtime
        // when appoint_time is absent, so both timestamps must be epoch milliseconds for the text
        // to be correct.
        long currentTime = System.currentTimeMillis();//当前时间

        switch (status) {//1空闲，2预约，3使用，4停用，5异常，6故障
            case 1:
                image.setBackgroundResource(R.mipmap.map_free_bg);
                item_map_tv_02.setText("车位空闲中");
                break;
            case 2:
                image.setBackgroundResource(R.mipmap.map_appoint_bg);
                if (list.get(i).getAppoint_time() != null && !list.get(i).getAppoint_time().equals("null")) {
                    long time = list.get(i).getAppoint_time();
                    item_map_tv_02.setText("预约时长" + DateString.timeHmsConvertDayHourMin(currentTime - time));
                } else {
                    // The bare label is set first and replaced with a duration only when
                    // createtime is present.
                    item_map_tv_02.setText("预约时长：");
                    if (list.get(i).getCreatetime() != null && !list.get(i).getCreatetime().equals("null")) {
                        long time = Long.valueOf(list.get(i).getCreatetime());
                        item_map_tv_02.setText("预约时长：" + DateString.timeHmsConvertDayHourMin(currentTime - time));
                    } else {
                        item_map_tv_02.setText("预约时长：");
                    }
                }
                break;
            case 3:
                image.setBackgroundResource(R.mipmap.map_use_bg);
                // Mirrors the reservation case, with the usage label.
                if (list.get(i).getAppoint_time() != null && !list.get(i).getAppoint_time().equals("null")) {
                    long time = list.get(i).getAppoint_time();
                    item_map_tv_02.setText("使用时长：" + DateString.timeHmsConvertDayHourMin(currentTime - time));
                } else {
                    item_map_tv_02.setText("使用时长：");
                    if (list.get(i).getCreatetime() != null && !list.get(i).getCreatetime().equals("null")) {
                        long time = Long.valueOf(list.get(i).getCreatetime());
                        item_map_tv_02.setText("使用时长：" + DateString.timeHmsConvertDayHourMin(currentTime - time));
                    } else {
                        item_map_tv_02.setText("使用时长：");
                    }
                }
                break;
            case 4:
                image.setBackgroundResource(R.mipmap.map_stop_bg);
                item_map_tv_02.setText("车位停用中");
                break;
            case 5:
                image.setBackgroundResource(R.mipmap.map_error_bg);
                item_map_tv_02.setText("车位异常");
                break;
            case 6:
                image.setBackgroundResource(R.mipmap.map_falut_bg);
                item_map_tv_02.setText("车位故障");
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts and ends the page with the same canonical class name, so the analytics service
        // can pair onPageStart here with onPageEnd in onPause.
        JAnalyticsInterface.onPageStart(getContext(), getClass().getCanonicalName());
    }

    @Override
    public void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getContext(), getClass().getCanonicalName());
    }
}
