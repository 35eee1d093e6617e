/*
 * Shows a parking site's open and total space counts and its opening schedule, and lets the user
 * edit and submit that schedule. onCreate binds the views, wires clicks to onClick and calls
 * getSite, which passes the fetched CarSite to setData; setData fills the labels and the date,
 * time and week fields that preset the picker dialogs. Each picker callback rewrites its label and
 * the matching open_* string, and the weekday dialog rebuilds open_week and week_str from its
 * selected views. setOpenTime checks that the end date is not before the start date and sends the
 * open_* strings to dataSource.
 */
package com.telnovo.openparktob.manager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.tools.MyDrawArcView;
import com.telnovo.openparktob.base.util.DateString;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.TimeUtil;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.data.entity.CarSite;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.dialog.ChangeBirthDialog;
import com.telnovo.openparktob.dialog.ChangeTimeDialog;
import com.telnovo.openparktob.dialog.DialogZhouTip;

/**
 * Acts as the single click listener both for its own views and for the day, cancel and OK views of
 * each weekday dialog it opens, dispatching on view id.
 */
public class CarSiteManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate; every view field here is null before that call.
     */
    ImageView header_title_back;
    TextView header_title_tv;
    TextView manager_all;
    TextView mana_tv;
    MyDrawArcView mana_img;
    TextView manager_all_goto;
    LinearLayout mana_start_linear;
    LinearLayout mana_end_linear;
    LinearLayout mana_time_linear;
    LinearLayout mana_date_linear;
    TextView mana_start_tv;
    TextView mana_end_tv;
    TextView mana_time_tv;
    TextView mana_date_tv;
    TextView mana_commit;
    /**
     * The start and end date parts preset the date dialogs; they stay 0 until setData runs, and
     * onClick opens a date dialog only when all three parts of that side are nonzero.
     */
    private int startYear = 0;  //  开始   选中的年份
    private int startMonth = 0; //  开始   选中的月份
    private int startDay = 0;   //  开始   选中的天
    private int endYear = 0;    //  结束   选中的年份
    private int endMonth = 0;   //  结束   选中的月份
    private int endDay = 0;     //  结束   选中的天

    /**
     * Hour and minute presets for ChangeTimeDialog, parsed by setData from HH:mm strings such as
     * 08:30 (giving 8 and 30), or taken from DateString's current time when the string is null or
     * empty.
     */
    private int startHour, startMin, endHour, endMin;

    /**
     * The values setOpenTime submits: times as hour:minute, dates as year-month-day, and open_week
     * as day digits joined by commas, such as 1,3,7.
     */
    private String open_start_time, open_end_time, open_start_date, open_end_date, open_week;
    /**
     * Replaced by a new dialog on each showzhouDialog call and null until the first one; the
     * weekday helpers use it without a null check, so they run only while a dialog exists, while
     * closeZhouDialog checks it.
     */
    DialogZhouTip zhouTip;
    /**
     * Display form of the chosen weekdays joined with 、, written by setWeek and getWeekZhou and
     * read by setweekzhouBg to preselect days.
     */
    private String week_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carsite_manager);
        ButterKnife.bind(this);
        // initView uses the bound fields, so it must follow ButterKnife.bind.
        initView();
        getSite();
    }

    public void initView() {
        header_title_back.setOnClickListener(this);
        header_title_tv.setText("车场管理");
        mana_start_linear.setOnClickListener(this);
        mana_end_linear.setOnClickListener(this);
        mana_time_linear.setOnClickListener(this);
        mana_date_linear.setOnClickListener(this);
        mana_commit.setOnClickListener(this);
        mana_img.setOnClickListener(this);
        manager_all_goto.setOnClickListener(this);
        manager_all.setAlpha(0.5f);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the site again whenever the activity returns from being stopped, such as after
        // CarSiteMapActivity, so counts and schedule are reloaded.
        getSite();
    }

    /**
     * Opens the start-date picker preset to startYear, startMonth and startDay; a choice writes
     * the label and open_start_date as year-month-day strings built from the values the dialog
     * passes.
     */
    public void shouStartDate() {
        ChangeBirthDialog startChangeBirthDialog = new ChangeBirthDialog(this, "1");
        startChangeBirthDialog.setDate(startYear, startMonth, startDay);
        startChangeBirthDialog.show();
        startChangeBirthDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                mana_start_tv.setText(year + "-" + month + "-" +day );
                open_start_date=year + "-" + month + "-" + day;
                // The picker reopens at the chosen date.
                CarSiteManagerActivity.this.startYear = Integer.parseInt(year);
                CarSiteManagerActivity.this.startMonth = Integer.parseInt(month);
                CarSiteManagerActivity.this.startDay = Integer.parseInt(day);
            }

        });
    }

    /**
     * Same flow as the start picker, for the end date; after storing the choice, timeEquals warns
     * if the new end date precedes the stored start date.
     */
    public void shouEndDate() {
        ChangeBirthDialog endChangeBirthDialog = new ChangeBirthDialog(this, "2");
        endChangeBirthDialog.setDate(endYear, endMonth, endDay);
        endChangeBirthDialog.show();
        endChangeBirthDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                mana_end_tv.setText(year + "-" + month + "-" + day);
                open_end_date=year + "-" + month + "-" + day;
                endYear = Integer.parseInt(year);
                endMonth = Integer.parseInt(month);
                endDay = Integer.parseInt(day);
                timeEquals();
            }

        });
    }

    /**
     * 规则:  start_date <= end_date
     */
    public void timeEquals() {
        // Both strings become epoch milliseconds through TimeUtil, and equal dates pass. This only
        // shows a toast and changes nothing; the same check in setOpenTime also stops the submit.
        long open_end_long = TimeUtil.yyyyMMddConvertTimeMillis(open_end_date);
        long open_start_long = TimeUtil.yyyyMMddConvertTimeMillis(open_start_date);
        if (open_end_long < open_start_long) {
            ToastUtil.show(R.string.app_space_start_before_end_tip);
        }
    }

    /**
     * Opens the time range picker preset from the four hour and minute fields. The callback's
     * parameters shadow those fields, so the choice is stored only in the label and in
     * open_start_time and open_end_time, each joined as hour:minute from the dialog's strings.
     */
    public void showTime() {
        ChangeTimeDialog changeTimeDialog = new ChangeTimeDialog(this);
        changeTimeDialog.setTime(startHour, startMin, endHour, endMin);
        changeTimeDialog.show();
        changeTimeDialog.setBirthdayListener(new ChangeTimeDialog.OnBirthListener() {
            @Override
            public void onClick(String startHour, String startMin, String endHour, String endMin) {
                mana_time_tv.setText(startHour + ":" + startMin + " - " + endHour + ":" + endMin);
                open_start_time = startHour + ":" + startMin;
                open_end_time = endHour + ":" + endMin;
            }

        });
    }

    /**
     * Builds a new weekday dialog each time, routes its day, cancel and OK views to onClick, then
     * preselects days from week_str through setweekzhouBg.
     */
    public void showzhouDialog() {
        zhouTip = new DialogZhouTip(this);
        zhouTip.showDialogTip();
        zhouTip.view_01.setOnClickListener(this);
        zhouTip.view_02.setOnClickListener(this);
        zhouTip.view_03.setOnClickListener(this);
        zhouTip.view_04.setOnClickListener(this);
        zhouTip.view_05.setOnClickListener(this);
        zhouTip.view_06.setOnClickListener(this);
        zhouTip.view_07.setOnClickListener(this);
        zhouTip.view_cancel.setOnClickListener(this);
        zhouTip.view_ok.setOnClickListener(this);
        setweekzhouBg();
        // Registered after the shared listener, this one replaces it on the OK view, so OK
        // dismisses the dialog, resets open_week to empty and rebuilds it. The reset is needed
        // because getWeekZhou appends to open_week and calls equals on it.
        zhouTip.view_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhouTip.dialog.dismiss();
                open_week = "";
                getWeekZhou();
            }
        });
    }

    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // setAttributes below is what applies the changed alpha to the window; 0 is fully
        // transparent and 1 opaque.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Recolors day pos to match its selected state: white text when selected, dark when not. pos
     * runs 1 to 7 in the order getWeekZhou reads the day views, and any other value does nothing.
     */
    public void setViewZhouBg(int pos) {
        switch (pos) {
            case 1:
                if (zhouTip.view_01.isSelected()) {
                    zhouTip.view_01.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    zhouTip.view_01.setTextColor(Color.parseColor("#231815"));
                }
                break;
            case 2:
                if (zhouTip.view_02.isSelected()) {
                    zhouTip.view_02.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    zhouTip.view_02.setTextColor(Color.parseColor("#231815"));
                }
                break;
            case 3:
                if (zhouTip.view_03.isSelected()) {
                    zhouTip.view_03.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    zhouTip.view_03.setTextColor(Color.parseColor("#231815"));
                }
                break;
            case 4:
                if (zhouTip.view_04.isSelected()) {
                    zhouTip.view_04.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    zhouTip.view_04.setTextColor(Color.parseColor("#231815"));
                }
                break;
            case 5:
                if (zhouTip.view_05.isSelected()) {
                    zhouTip.view_05.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    zhouTip.view_05.setTextColor(Color.parseColor("#231815"));
                }
                break;
            case 6:
                if (zhouTip.view_06.isSelected()) {
                    zhouTip.view_06.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    zhouTip.view_06.setTextColor(Color.parseColor("#231815"));
                }
                break;
            case 7:
                if (zhouTip.view_07.isSelected()) {
                    zhouTip.view_07.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    zhouTip.view_07.setTextColor(Color.parseColor("#231815"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds both week forms from the dialog's selected days in order 1 to 7. Each later day
     * first gets a separator, added only when the string is non-empty: a comma in open_week, 、 in
     * week_str. With days 1, 3 and 7 selected, open_week goes 1, 1,3, 1,3,7 and week_str becomes
     * 一、三、日. With no day selected, both stay empty and the label is cleared.
     */
    public void getWeekZhou() {
        week_str = "";
        if (zhouTip.view_01.isSelected()) {
            // Day 1 assigns rather than appends, since no day can come before it.
            open_week = "1";
            week_str += "一";
        }
        if (zhouTip.view_02.isSelected()) {
            // open_week must be non-null here, because appendOpenWeekStr calls equals on it; the
            // OK listener sets it to empty first.
            appendOpenWeekStr();
            open_week += "2";
            appendStr();
            week_str += "二";
        }
        if (zhouTip.view_03.isSelected()) {
            appendOpenWeekStr();
            open_week += "3";
            appendStr();
            week_str += "三";
        }
        if (zhouTip.view_04.isSelected()) {
            appendOpenWeekStr();
            open_week += "4";
            appendStr();
            week_str += "四";
        }
        if (zhouTip.view_05.isSelected()) {
            appendOpenWeekStr();
            open_week += "5";
            appendStr();
            week_str += "五";
        }
        if (zhouTip.view_06.isSelected()) {
            appendOpenWeekStr();
            open_week += "6";
            appendStr();
            week_str += "六";
        }
        if (zhouTip.view_07.isSelected()) {
            appendOpenWeekStr();
            open_week += "7";
            appendStr();
            week_str += "日";
        }
        if (week_str.contains("、")) {
            week_str.replace(",", ",");
        }
        if (week_str.contains("，")) {
            week_str.replace("，", ",");
        }
        mana_date_tv.setText(week_str);
    }

    public void appendStr() {
        // Adds 、 only between days, never before the first one.
        if (!week_str.equals("")) {
            week_str += "、";
        }
    }

    public void appendOpenWeekStr() {
        // Adds a comma only between day digits, never before the first one.
        if (!open_week.equals("")) {
            open_week += ",";
        }
    }


    public void getSite() {
        // Returns without fetching when netTip() is true. Otherwise it shows the loading dialog,
        // and on success closes it and hands the CarSite to setData; a failure goes to
        // showFailMsg.
        if (netTip()) {
            return;
        }
        showDialog(this);
        dataSource.getSite(new DataSource.GetDataCallback<CarSite>() {
            @Override
            public void onSuccess(CarSite result) {
                closeDialog();
                L.i("suc  " + result);
                setData(result);
            }

            @Override
            public void onFailed(String msg) {
                showFailMsg(msg);
            }
        });
    }

    /**
     * Fills the labels from the CarSite, then sets the picker presets. When result is null the
     * labels are left alone, and the presets come from the open_* strings still held, or from
     * DateString's current date and time when those are null or empty.
     */
    public void setData(CarSite result) {
        if (result != null) {
            open_start_time = result.getOpen_start_time();
            open_end_time = result.getOpen_end_time();
            // Both counts are boxed values and are checked for null before being unboxed into
            // ints.
            if (result.getSpace_open_count() != null && result.getAll_space_count() != null) {
                int open = result.getSpace_open_count();
                int all = result.getAll_space_count();
                mana_tv.setText( open + "");
                manager_all.setText("总车位数：" + all);
                if (all != 0) {
                    // The product is divided as ints before the float cast: open 45 of all 180
                    // gives 16200 / 180 = 90 degrees, and open 1 of 7 gives 360 / 7 = 51. The all
                    // != 0 test keeps the division from throwing when there are no spaces, and the
                    // arc is then left as it was.
                    float angle = (float) (open * 360 / all);
                    L.i("cc=====" + angle);
                    mana_img.setBorderPro(angle, 360);
                }
            }
            // The date split below expects this result to hold three dash-separated parts, with
            // the year first.
            open_start_date = DateString.timeConvertyyyyMMdd(result.getOpen_start_date());
            open_end_date = DateString.timeConvertyyyyMMdd(result.getOpen_end_date());
            mana_start_tv.setText(open_start_date);
            mana_end_tv.setText(open_end_date);
            mana_time_tv.setText(open_start_time + " - " + open_end_time);
            L.i("设置数据  result.getOpen_week()=====" + result.getOpen_week());
            mana_date_tv.setText(setWeek(result.getOpen_week()));
            // setWeek above also set week_str, so the weekday dialog opens with the server's days
            // preselected; open_week keeps the server's form "1,3,7" for setOpenTime.
            open_week = result.getOpen_week();
        }
        L.i("设置数据  open_start_time " + open_start_time + "    open_end_time " + open_end_time);
        if (open_start_time != null && !open_start_time.equals("")) {
            // An HH:mm string such as 08:30 splits into 8 and 30; a string without a colon, or
            // with non-digit parts, makes the parse throw.
            String[] startTime = open_start_time.split(":");
            startHour = Integer.parseInt(startTime[0]);
            startMin = Integer.parseInt(startTime[1]);
        } else {
            startHour = DateString.getHour();
            startMin = DateString.getMin();
        }
        if (open_start_date != null && !open_start_date.equals("")) {
            // A year-month-day string splits into three ints, and parseInt drops leading zeros, so
            // a month of 03 becomes 3.
            String[] startDate = open_start_date.split("-");
            startYear = Integer.parseInt(startDate[0]);
            startMonth = Integer.parseInt(startDate[1]);
            startDay = Integer.parseInt(startDate[2]);
        } else {
            startYear = DateString.getYear();
            startMonth = DateString.getMonth();
            startDay = DateString.getDay();
        }

        if (open_end_time != null && !open_end_time.equals("")) {
            String[] endTime = open_end_time.split(":");
            endHour = Integer.parseInt(endTime[0]);
            endMin = Integer.parseInt(endTime[1]);
        } else {
            endHour = DateString.getHour();
            endMin = DateString.getMin();
        }
        if (open_end_date != null && !open_end_date.equals("")) {
            String[] endDate = open_end_date.split("-");
            endYear = Integer.parseInt(endDate[0]);
            endMonth = Integer.parseInt(endDate[1]);
            endDay = Integer.parseInt(endDate[2]);
        } else {
            endYear = DateString.getYear();
            endMonth = DateString.getMonth();
            endDay = DateString.getDay();
        }
    }


    /**
     * Turns the server's week digits into display form and also stores that form in week_str.
     * Digits 1 to 7 become 一 to 六 and 日, and both full-width and ASCII commas become 、, so 1,3,7
     * gives 一、三、日.
     */
    public String setWeek(String week) {
        if (week.contains("1")) {
            week = week.replace("1", "一");
        }
        if (week.contains("2")) {
            week = week.replace("2", "二");
        }
        if (week.contains("3")) {
            week = week.replace("3", "三");
        }
        if (week.contains("4")) {
            week = week.replace("4", "四");
        }
        if (week.contains("5")) {
            week = week.replace("5", "五");
        }
        if (week.contains("6")) {
            week = week.replace("6", "六");
        }
        if (week.contains("7")) {
            week = week.replace("7", "日");
        }
        if (week.contains("，")) {
            week = week.replace("，", "、");
        }
        if (week.contains(",")) {
            week = week.replace(",", "、");
        }
        week_str = week;
        L.i("----获取到值 去显示 重复周期显示---------week_str==" + week_str);
        return week;
    }

    public void setweekzhouBg() {
        // Marks every day view in the current dialog as selected or not by whether week_str holds
        // its character, then recolors it. When week_str is null, the dialog keeps the state it
        // was created with.
        L.i("重复周期显示背景 setweekBg    " + week_str);
        if (week_str == null) {
            return;
        }
        if (week_str.contains("一")) {
            zhouTip.view_01.setSelected(true);
            setViewZhouBg(1);
        } else {
            zhouTip.view_01.setSelected(false);
            setViewZhouBg(1);
        }
        if (week_str.contains("二")) {
            zhouTip.view_02.setSelected(true);
            setViewZhouBg(2);
        } else {
            zhouTip.view_02.setSelected(false);
            setViewZhouBg(2);
        }
        if (week_str.contains("三")) {
            zhouTip.view_03.setSelected(true);
            setViewZhouBg(3);
        } else {
            zhouTip.view_03.setSelected(false);
            setViewZhouBg(3);
        }
        if (week_str.contains("四")) {
            zhouTip.view_04.setSelected(true);
            setViewZhouBg(4);
        } else {
            zhouTip.view_04.setSelected(false);
            setViewZhouBg(4);
        }
        if (week_str.contains("五")) {
            zhouTip.view_05.setSelected(true);
            setViewZhouBg(5);
        } else {
            zhouTip.view_05.setSelected(false);
            setViewZhouBg(5);
        }
        if (week_str.contains("六")) {
            zhouTip.view_06.setSelected(true);
            setViewZhouBg(6);
        } else {
            zhouTip.view_06.setSelected(false);
            setViewZhouBg(6);
        }
        if (week_str.contains("日")) {
            zhouTip.view_07.setSelected(true);
            setViewZhouBg(7);
        } else {
            zhouTip.view_07.setSelected(false);
            setViewZhouBg(7);
        }

        if (week_str.contains(",")) {
            week_str.replace(",", "、");
        }
    }


    @Override
    public void onClick(View v) {
        // One switch on id serves the activity's views and the weekday dialog's views. A day view
        // toggles its selection and is recolored, while cancel only closes the dialog, leaving
        // open_week and the label unchanged.
        switch (v.getId()) {
            case R.id.header_title_back:
                finish();
                break;
            case R.id.view_01:
                zhouTip.view_01.setSelected(!zhouTip.view_01.isSelected());
                setViewZhouBg(1);
                break;
            case R.id.view_02:
                zhouTip.view_02.setSelected(!zhouTip.view_02.isSelected());
                setViewZhouBg(2);
                break;
            case R.id.view_03:
                zhouTip.view_03.setSelected(!zhouTip.view_03.isSelected());
                setViewZhouBg(3);
                break;
            case R.id.view_04:
                zhouTip.view_04.setSelected(!zhouTip.view_04.isSelected());
                setViewZhouBg(4);
                break;
            case R.id.view_05:
                zhouTip.view_05.setSelected(!zhouTip.view_05.isSelected());
                setViewZhouBg(5);
                break;
            case R.id.view_06:
                zhouTip.view_06.setSelected(!zhouTip.view_06.isSelected());
                setViewZhouBg(6);
                break;
            case R.id.view_07:
                zhouTip.view_07.setSelected(!zhouTip.view_07.isSelected());
                setViewZhouBg(7);
                break;
            case R.id.view_cancel:
                closeZhouDialog();
                break;
            case R.id.view_ok:
                closeZhouDialog();
                break;

            case R.id.mana_start_linear:
                // The date parts stay 0 until setData has run, so the date pickers do not open
                // before the site has loaded.
                if (!(startYear == 0) && !(startMonth == 0) && !(startDay == 0)) {
                    shouStartDate();
                }
                break;
            case R.id.mana_end_linear:
                if (!(endYear == 0) && !(endMonth == 0) && !(endDay == 0)) {
                    shouEndDate();
                }
                break;
            case R.id.mana_time_linear:
                showTime();
                break;
            case R.id.mana_date_linear:
                showzhouDialog();
                break;
            case R.id.mana_commit:
                //提交-设置车场开放时间
                setOpenTime();
                break;
            case R.id.mana_img: {
                //跳转至车位管理
                Intent intent = new Intent(this, CarSiteMapActivity.class);
                // The next screen receives the open-space count as text, exactly as shown in
                // mana_tv.
                intent.putExtra("num", mana_tv.getText().toString());
                startActivity(intent);
                break;
            }
            case R.id.manager_all_goto: {
                //跳转至车位管理
                Intent intent = new Intent(this, CarSiteMapActivity.class);
                intent.putExtra("num", mana_tv.getText().toString());
                startActivity(intent);
                break;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause, so a visit is timed only while the screen
        // is visible.
        JAnalyticsInterface.onPageStart(this, getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this, getClass().getCanonicalName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing weekday dialog so its window does not outlive the activity.
        closeZhouDialog();
    }

    public void closeZhouDialog() {
        // zhouTip is null until the weekday dialog has been opened once, hence the checks.
        if (zhouTip != null && zhouTip.dialog != null && zhouTip.dialog.isShowing()) {
            zhouTip.dialog.dismiss();
        }
    }

    public void setOpenTime() {
        // Stops when netTip() is true. Next it repeats the date order check from timeEquals, and
        // returns with the same toast if the end date is earlier. Only then are the five open_*
        // values sent, with a success toast on reply.
        if (netTip()) {
            return;
        }
        /**
         * 规则:  start_date <= end_date
         */

        long open_end_long = TimeUtil.yyyyMMddConvertTimeMillis(open_end_date);
        long open_start_long = TimeUtil.yyyyMMddConvertTimeMillis(open_start_date);
        if (open_end_long < open_start_long) {
            ToastUtil.show(R.string.app_space_start_before_end_tip);
            return;
        }
        L.i("提交数据-开始日期--" + open_start_date);
        L.i("提交数据-结束日期--" + open_end_date);
        L.i("提交数据-开始时间--" + open_start_time);
        L.i("提交数据-结束时间--" + open_end_time);
        L.i("提交数据-重复周期--" + open_week);
        // open_week goes in its digit form, such as 1,3,7, not in the displayed week_str form.
        dataSource.setOpenTime(open_start_date, open_end_date, open_start_time, open_end_time, open_week, new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                L.i("result  " + result);
                ToastUtil.show(R.string.app_space_set_time_suc_tip);
            }

            @Override
            public void onFailed(String msg) {
                showFailMsg(msg);
            }
        });
    }
}
