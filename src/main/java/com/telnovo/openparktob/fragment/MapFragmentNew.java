/*
 * Shows a fragment that draws the parking spaces as a scrollable floor map. Each time it starts or
 * becomes visible again, getSiteList fetches the space list. On success, setLayout clears
 * frameLayout and adds one marker for each space that has both coordinates, then one hidden popup
 * for each such space, placed by offsets from the smallest coordinates. A marker's tag and its
 * popup's index in mapflList are the same number, so tapping a marker shows only its own popup,
 * while tapping the background hides them all. setimgBg and setLinearBg turn the space status into
 * icons, backgrounds and texts.
 */
package com.telnovo.openparktob.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.telnovo.openparktob.BaseFragment;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.tools.OmnidirectionalScrollView;
import com.telnovo.openparktob.base.util.DateString;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.ScreenUtils;
import com.telnovo.openparktob.data.entity.Space;
import com.telnovo.openparktob.data.entity.SpaceList;
import com.telnovo.openparktob.data.source.DataSource;

import java.util.ArrayList;

public class MapFragmentNew extends BaseFragment {


    /**
     * 地图全屏布局
     */
    LinearLayout map_linear_all;


    /**
     * 返回按钮
     */
    ImageView header_title_back;

    /**
     * 标题
     */
    TextView header_title_tv;


    /**
     * 主布局
     */
    FrameLayout frameLayout;


    /**
     * 无车位布局
     */
    RelativeLayout map_null_rea;

    /**
     * 多项滚动控件
     */
    OmnidirectionalScrollView omnscr;


    /**
     * Replaced wholesale by each successful load; its spaces with both coordinates match, in order,
     * the positions in mapflList.
     */
    private ArrayList<Space> list = new ArrayList<>();

    /**
     * Supplies the layout resource for this page.
     */
    @Override
    protected int rootLayout() {
        return R.layout.a_fragment_map_new;
    }


    @Override
    protected void initView() {
        // The back arrow is hidden, so the header offers no back action on this page.
        header_title_back.setVisibility(View.GONE);
        header_title_tv.setText("地图");

        // Both the outer layout and the map area close any open popup; a tap on a marker's image
        // goes to that marker's own listener instead.
        map_linear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMapbgInv();
            }
        });

        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMapbgInv();
            }
        });


    }

    /**
     * Hides every popup that setLayout collected; before the first load mapflList is empty and
     * this does nothing.
     */
    private void setMapbgInv() {
        for (int i = 0; i < mapflList.size(); i++) {
            mapflList.get(i).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads each time the fragment starts, so the map shows the current space states.
        getSiteList();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        L.i("onHiddenChanged   " + hidden);

        // Runs only when the fragment is shown again; width and height are only logged. Open
        // popups are hidden before the reload rebuilds them.
        if (!hidden) {

            int width = ScreenUtils.getScreenWidth(getContext());
            int height = ScreenUtils.getScreenHeight(getContext());
            L.i("width=" + width + "------height=" + height);

            setMapbgInv();

            getSiteList();

        }
    }

    /**
     * 获取车位列表
     */
    public void getSiteList() {


        // When netTip() returns true the request stops before any progress dialog appears.
        if (netTip()) {
            return;
        }
        showDialog(getContext());

        // The three nulls and the two strings go to DataSource unchanged; the result arrives in
        // the callback below.
        dataSource.getSpaceList(null, null, null, "10000", "1", new DataSource.GetDataCallback<SpaceList>() {
            @Override
            public void onSuccess(SpaceList o) {

                closeDialog();
                L.i("suc  " + o);

                // The returned data replaces list before the emptiness check, so a null or empty
                // result shows the empty-state layout and leaves the previous markers in
                // frameLayout.
                list = (ArrayList<Space>) o.getData();

                if (list != null && list.size() > 0) {
                    omnscr.setVisibility(View.VISIBLE);
                    map_null_rea.setVisibility(View.GONE);

                    // Removing old children is needed because marker tags come from getChildCount;
                    // without it the tags would start after the old views and no longer match the
                    // mapflList indexes.
                    frameLayout.removeAllViews();

                    setLayout();

                } else {
                    omnscr.setVisibility(View.GONE);
                    map_null_rea.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailed(String e) {
                // Shows the failure message; list and the drawn map stay as they were.
                showFailMsg(e);

            }
        });


    }

    int listIndex;

    public void setLayout() {


        // min_x and min_y stay 0 unless the first space has both coordinates. In that case the
        // loop lowers them to the smallest x and y among spaces that have them, skipping nulls, so
        // the top-left space gets margin 0. Example: x values 12, 10 and 15 give min_x 10.
        int min_x = 0;
        int min_y = 0;
        if (list.get(0).getAxis_x() != null && !list.get(0).getAxis_x().equals("null") &&
                list.get(0).getAxis_y() != null && !list.get(0).getAxis_y().equals("null")) {
            min_x = list.get(0).getAxis_x();
            min_y = list.get(0).getAxis_y();

            for (listIndex = 0; listIndex < list.size(); listIndex++) {
                if (list.get(listIndex).getAxis_x() != null) {
                    if (min_x > list.get(listIndex).getAxis_x())
                        min_x = list.get(listIndex).getAxis_x();
                }
                if (list.get(listIndex).getAxis_y() != null) {
                    if (min_y > list.get(listIndex).getAxis_y())
                        min_y = list.get(listIndex).getAxis_y();
                }
            }
        }


        for (int i = 0; i < list.size(); i++) {

            int sta = list.get(i).getStatus();

            int x = 0;
            int y = 0;
            // Default scale used when a space has none; each space otherwise uses its own scale.
            double space_plan_scale = 15;

            // A space without both coordinates gets no marker; the popups below skip the same
            // space, and later spaces still get both.
            if (list.get(i).getAxis_x() != null && list.get(i).getAxis_y() != null) {
            } else {
                continue;
            }

            if (list.get(i).getAxis_x() != null) {
                x = list.get(i).getAxis_x() - min_x;
            }
            if (list.get(i).getAxis_y() != null) {
                y = list.get(i).getAxis_y() - min_y;
            }
            if (list.get(i).getSpace_plan_scale() != null) {
                space_plan_scale = list.get(i).getSpace_plan_scale();
            }

            L.i("设置地锁信息 i=  " + i + "    x=  " + x + "   y= " + y + "--------space_plan_scale=" + space_plan_scale);


            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_map_diaog_view, null, false);

            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The margin is offset × scale × 2 pixels: axis_x 12 with min_x 10 and scale 15 gives
            // leftMargin (12−10)×15×2 = 60.
            layout.leftMargin = (int) (x * space_plan_scale * 2);
            layout.topMargin = (int) (y * space_plan_scale * 2);
            view.setLayoutParams(layout);

            TextView item_lock_tv = view.findViewById(R.id.item_lock_tv);


            // Only the last three characters of the space number fit on the marker, so "A1023"
            // becomes "023"; shorter numbers stay as they are.
            String carStr = list.get(i).getSpace_no();
            if (carStr.length() >= 3) {
                carStr = carStr.substring(carStr.length() - 3, carStr.length());
            }

            item_lock_tv.setText("" + carStr);

            ImageView item_lock_img = view.findViewById(R.id.item_lock_img);
            // The tag holds the number of markers before this one, which is also this space's index
            // in mapflList.
            item_lock_img.setTag(frameLayout.getChildCount());

            // A status outside 1–6 keeps whatever image the marker layout sets.
            setimgBg(item_lock_img, sta);

            frameLayout.addView(view);


            // Tapping a marker hides every popup, then shows the one whose index equals this
            // marker's tag; tapping the same marker again keeps it visible.
            item_lock_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Integer pos = (Integer) item_lock_img.getTag();
                    L.i("pos：" + pos);
                    for (int y = 0; y < mapflList.size(); y++) {
                        FrameLayout pop_map_bg = mapflList.get(y);
                        pop_map_bg.setVisibility(View.INVISIBLE);
                        if (y == pos) {
                            pop_map_bg.setVisibility(View.VISIBLE);
                        }
                    }


                }
            });
        }


        // Popups are built after all markers, so they are added later and draw above them in the
        // FrameLayout; clearing first drops the previous load's entries.
        mapflList.clear();
        for (int i = 0; i < list.size(); i++) {

            int sta = list.get(i).getStatus();

            int x = 0;
            int y = 0;
            double space_plan_scale = 15;

            if (list.get(i).getAxis_x() != null && list.get(i).getAxis_y() != null) {
            } else {
                // Skips a space missing a coordinate, as the markers do, so popup indexes stay
                // aligned with marker tags.
                continue;
            }

            if (list.get(i).getAxis_x() != null) {
                x = list.get(i).getAxis_x() - min_x;
            }
            if (list.get(i).getAxis_y() != null) {
                y = list.get(i).getAxis_y() - min_y;
            }
            if (list.get(i).getSpace_plan_scale() != null) {
                space_plan_scale = list.get(i).getSpace_plan_scale();
            }

            L.i("设置上面弹框布局 i=  " + i + "    x=  " + x + "   y= " + y + "--------space_plan_scale=" + space_plan_scale);


            // The popup uses the same margins as the marker for this space, so it opens where that
            // marker sits.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_map_diaog_view_pop, null, false);

            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layout.leftMargin = (int) (x * space_plan_scale * 2);
            layout.topMargin = (int) (y * space_plan_scale * 2);
            view.setLayoutParams(layout);

            FrameLayout map_bg = view.findViewById(R.id.map_bg);
            TextView item_map_tv_01 = view.findViewById(R.id.item_map_tv_01);
            TextView item_map_tv_02 = view.findViewById(R.id.item_map_tv_02);

            String carStr = list.get(i).getSpace_no();
            // A label longer than 10 characters is cut to its first 9 plus "...". Example: a
            // 9-character number plus the 3-character suffix makes 12 characters, shown as the
            // number itself followed by "...".
            carStr = carStr + "号车位";
            L.i("status-----" + sta + "    str:" + carStr);
            if (carStr.length() > 10) {
                carStr = carStr.substring(0, 9) + "...";
            }

            item_map_tv_01.setText("" + carStr);
            // Placeholder text that setLinearBg overwrites for statuses 1–6, so only other
            // statuses show it.
            item_map_tv_02.setText("车位" + sta);

            // position is i, the index into list rather than the popup index, because setLinearBg
            // reads the times from list.
            setLinearBg(map_bg, item_map_tv_02, sta, i);

            // Added in list order, one per marker, so the index here matches that marker's tag.
            mapflList.add(map_bg);

            frameLayout.addView(view);
        }


    }


    /**
     * 设置地锁图片
     */
    public void setimgBg(ImageView iv, int sta) {
        // Maps statuses 1–6 to a marker icon; any other value leaves the image unchanged.
        switch (sta) {
            case 1:
                //空闲
                iv.setImageResource(R.mipmap.map_free);

                break;
            case 2:
                //预约
                iv.setImageResource(R.mipmap.map_appoint);

                break;
            case 3:
                //使用
                iv.setImageResource(R.mipmap.map_use);

                break;
            case 4:
                //停用
                iv.setImageResource(R.mipmap.map_stop);

                break;
            case 5:
                //异常
                iv.setImageResource(R.mipmap.map_error);

                break;
            case 6:
                //故障
                iv.setImageResource(R.mipmap.map_falut);

                break;
        }
    }

    /**
     * Filled by setLayout and read by the marker click handler and by setMapbgInv; it is cleared
     * at each rebuild.
     */
    ArrayList<FrameLayout> mapflList = new ArrayList<>();

    /**
     * 设置地锁详情弹框背景
     */
    public void setLinearBg(FrameLayout ll, TextView tv2, int sta, int position) {
        // Sets the popup background and status text; for statuses 2 and 3 the text shows the time
        // elapsed up to now.
        switch (sta) {
            case 1:
                //空闲
                ll.setBackgroundResource(R.mipmap.map_free_bg);
                tv2.setText("车位空闲中");

                break;
            case 2:
                //预约
                ll.setBackgroundResource(R.mipmap.map_appoint_bg);

                // Elapsed time uses appoint_time when it is present, otherwise createtime parsed
                // as a decimal long; either is subtracted from the current epoch milliseconds.
                // With neither, only the label is shown. Example: an appoint_time 90000 ms before
                // now passes 90000 to DateString.
                long dateZero02 = System.currentTimeMillis();
                if (list.get(position).getAppoint_time() != null && !list.get(position).getAppoint_time().equals("null")) {
                    tv2.setText("预约时长" + DateString.timeHmsConvertDayHourMin(dateZero02 - list.get(position).getAppoint_time()));

                } else {
                    tv2.setText("预约时长：");
                    if (list.get(position).getCreatetime() != null && !list.get(position).getCreatetime().equals("null")) {
                        tv2.setText("预约时长：" + DateString.timeHmsConvertDayHourMin(dateZero02 - Long.valueOf(list.get(position).getCreatetime())));

                    } else {
                        tv2.setText("预约时长：");
                    }
                }

                break;
            case 3:
                //使用
                ll.setBackgroundResource(R.mipmap.map_use_bg);
                // Same fallback order as status 2, with a usage-time label.
                long dateZero03 = System.currentTimeMillis();
                if (list.get(position).getAppoint_time() != null && !list.get(position).getAppoint_time().equals("null")) {
                    tv2.setText("使用时长：" + DateString.timeHmsConvertDayHourMin(dateZero03 - list.get(position).getAppoint_time()));
                } else {
                    tv2.setText("使用时长：");
                    if (list.get(position).getCreatetime() != null && !list.get(position).getCreatetime().equals("null")) {
                        tv2.setText("使用时长：" + DateString.timeHmsConvertDayHourMin(dateZero03 - Long.valueOf(list.get(position).getCreatetime())));

                    } else {
                        tv2.setText("使用时长：");
                    }
                }

                break;
            case 4:
                //停用
                ll.setBackgroundResource(R.mipmap.map_stop_bg);
                tv2.setText("车位停用中");

                break;
            case 5:
                //异常
                ll.setBackgroundResource(R.mipmap.map_error_bg);
                tv2.setText("车位异常");

                break;
            case 6:
                //故障
                ll.setBackgroundResource(R.mipmap.map_falut_bg);
                tv2.setText("车位故障");

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause to record time spent on this page.
        JAnalyticsInterface.onPageStart(getContext(), this.getClass().getCanonicalName());
    }

    @Override
    public void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getContext(), this.getClass().getCanonicalName());
    }
}
