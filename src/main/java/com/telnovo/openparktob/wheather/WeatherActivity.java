/*
 * Fills a weather screen from two AMap searches started in onCreate. getWeather sends a live query
 * (type 1) and a forecast query (type 2) for MyApplication.city_name, and the SDK answers through
 * onWeatherLiveSearched and onWeatherForecastSearched. onCreate sets the shared field type to
 * white or black from the current hour. Both callbacks and setImgBg read type to pick the wind
 * label, the forecast day or night weather and the day or night icons. Each callback writes its
 * own set of views, so the two results may arrive in either order.
 */
package com.telnovo.openparktob.wheather;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.DateString;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.StatusBarUtil;

import java.util.List;

/**
 * Shows live weather and a three-day forecast for the site's city, as the home last loaded it. It
 * runs two asynchronous AMap weather searches, and their results arrive through the listener
 * callbacks below.
 */
public class WeatherActivity extends BaseActivity implements View.OnClickListener, WeatherSearch.OnWeatherSearchListener{
    /**
     * ButterKnife.bind in onCreate fills these fields through WeatherActivity$$ViewBinder, which
     * assigns each one directly from the id of the same name; for that reason they carry no access
     * modifier.
     */
    ImageView header_title_back;
    TextView header_title_tv;
    LinearLayout linear_weather_bg;

    ImageView wea_img;
    TextView wea_tv;
    TextView wea_date;
    TextView wea_du;
    TextView wea_feng_tv;
    TextView wea_feng_size;


    /**
     * First of three forecast rows; rows _01, _02 and _03 receive entries 0, 1 and 2 of the
     * forecast list.
     */
    TextView w_time_01;
    TextView w_date_01;
    ImageView w_img_01;
    TextView w_tv_01;
    TextView w_du_min_01;
    TextView w_du_max_01;


    TextView w_time_02;
    TextView w_date_02;
    ImageView w_img_02;
    TextView w_tv_02;
    TextView w_du_min_02;
    TextView w_du_max_02;


    TextView w_time_03;
    TextView w_date_03;
    ImageView w_img_03;
    TextView w_tv_03;
    TextView w_du_min_03;
    TextView w_du_max_03;


    /**
     * Only ever holds white or black. onCreate picks it from the hour, and the callbacks and
     * setImgBg branch on it. A third value would skip the forecast day/night branch and every
     * day/night icon choice.
     */
    private String type="white";//white表示白天，black表示夜晚

    /**
     * getWeather reassigns both fields for each of its two searches, so after it returns they
     * refer to the forecast query and its search object.
     */
    public WeatherSearchQuery mquery;
    public WeatherSearch mweathersearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        // Binding must come before any use of the view fields below, since they stay null until
        // ButterKnife assigns them.
        ButterKnife.bind(this);
        StatusBarUtil.translucentStatusBar(this,true);

        header_title_back.setOnClickListener(this);
        // The title shows the city name as stored; only the queries in getWeather strip 市 from it.
        header_title_tv.setText(MyApplication.city_name);
        // The searches run asynchronously, so this call returns at once and type is still set
        // below; the callbacks read type when they run.
        getWeather();
        int nowHour=DateString.getHour();
        // Day covers hours 7 through 17 only. With hour 6 or 18 the strict comparisons fail and
        // the night branch runs, while hour 12 gives white.
        if(nowHour>6&&nowHour<18) {
            //白天
            type="white";
            // The wind label and background are set before any result arrives;
            // onWeatherLiveSearched writes the same label again from type.
            wea_feng_tv.setText("白天风力");
            linear_weather_bg.setBackgroundResource(R.mipmap.weather_white);
        }else{
            //夜晚
            type="black";
            wea_feng_tv.setText("晚上风力");
            linear_weather_bg.setBackgroundResource(R.mipmap.weather_black);
        }
    }

    /**
     * Starts two independent searches on separate WeatherSearch instances, each with this activity
     * as listener: query type 1 answers through onWeatherLiveSearched and type 2 through
     * onWeatherForecastSearched. Every 市 is removed from the city name, and city_name must be
     * non-null because replace is called on it.
     */
    public void getWeather(){
        // 检索参数为城市和天气类型，实时天气为1、天气预报为2
        mquery = new WeatherSearchQuery(MyApplication.city_name.replace("市", ""), 1);
        //实例化WeatherSearch对象
        mweathersearch = new WeatherSearch(this);
        // The listener and query are attached before searchWeatherAsyn, so the request carries
        // this query and its answer reaches this activity.
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
        L.i("000000000   本地   00000000");

        // A new WeatherSearch is made for the forecast instead of reusing the first, which leaves
        // the live search's query and listener untouched.
        mquery = new WeatherSearchQuery(MyApplication.city_name.replace("市", ""), 2);
        mweathersearch = new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
        L.i("00000000    预报    000000000");
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, in onCreate. Its click closes the
        // screen, and any other id falls through the switch with no effect.
        switch (v.getId()){
            case R.id.header_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same canonical class name, so the start and
        // end calls match for each resume/pause cycle.
        JAnalyticsInterface.onPageStart(this, this.getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this, this.getClass().getCanonicalName());
    }

    /**
     * Handles the type-1 result, and only rCode 1000 counts as success. Other codes are only
     * logged, while a successful code with a null result or null live data shows a toast carrying
     * the code.
     */
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        L.i("111111111111111111111        "+rCode);
        if(rCode==1000){
            if (weatherLiveResult != null&&weatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive weatherlive = weatherLiveResult.getLiveResult();
                L.i("weatherlive ... "+weatherlive.toString());
                wea_tv.setText(weatherlive.getWeather());
                wea_date.setText(DateString.stringDateW());
                // °C is appended to the temperature and 级 to the wind power, so a temperature of
                // 25 shows as 25°C.
                wea_du.setText(weatherlive.getTemperature()+"°C");
                // Rewrites the wind label from type, matching what onCreate set.
                wea_feng_tv.setText(type.equals("black")?"晚上风力":"白天风力");
                wea_feng_size.setText(weatherlive.getWindPower()+"级");
                // The icon is chosen from the text just written to wea_tv, so a weather string
                // that matches nothing in setImgBg leaves wea_img unchanged.
                setImgBg(wea_tv.getText().toString(),wea_img);
            } else {
                Toast.makeText(WeatherActivity.this,"没有数据"+rCode,Toast.LENGTH_SHORT).show();
            }
        }else{
            L.i("实况天气--"+rCode);
        }
    }

    /**
     * Handles the type-2 result. A code other than 1000 or a null result leaves the forecast rows
     * as they were, with no message.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int rCode) {
        L.i(weatherForecastResult+"    "+rCode);
        if(rCode==1000){
            if (weatherForecastResult != null&&weatherForecastResult.getForecastResult() != null) {
                List<LocalDayWeatherForecast> weatherForecast=weatherForecastResult.getForecastResult().getWeatherForecast();
                // Entries 0, 1 and 2 are read without a size check, so the forecast list must hold
                // at least three days or get throws IndexOutOfBoundsException.
                LocalDayWeatherForecast weatherForecast1=weatherForecast.get(0);
                w_tv_01.setText(weatherForecast1.getDayWeather());
                w_date_01.setText(weatherForecast1.getDate());
                w_du_min_01.setText(weatherForecast1.getNightTemp()+"°C");
                w_du_max_01.setText(weatherForecast1.getDayTemp()+"°C");
                w_time_01.setText(DateString.stringDateWeek(weatherForecast1.getWeek()));

                LocalDayWeatherForecast weatherForecast2=weatherForecast.get(1);
                w_tv_02.setText(weatherForecast2.getDayWeather());
                w_date_02.setText(weatherForecast2.getDate());
                w_du_min_02.setText(weatherForecast2.getNightTemp()+"°C");
                w_du_max_02.setText(weatherForecast2.getDayTemp()+"°C");
                w_time_02.setText(DateString.stringDateWeek(weatherForecast2.getWeek()));

                LocalDayWeatherForecast weatherForecast3=weatherForecast.get(2);
                w_tv_03.setText(weatherForecast3.getDayWeather());
                w_date_03.setText(weatherForecast3.getDate());
                w_du_min_03.setText(weatherForecast3.getNightTemp()+"°C");
                w_du_max_03.setText(weatherForecast3.getDayTemp()+"°C");
                w_time_03.setText(DateString.stringDateWeek(weatherForecast3.getWeek()));

                // The rows above already hold the day weather. This block keeps it for white and
                // overwrites it with the night weather for black, then picks each row's icon from
                // that same text. Because type is only ever white or black, exactly one branch
                // runs.
                if(type.equals("white")){
                    w_tv_01.setText(weatherForecast1.getDayWeather());
                    setImgBg(weatherForecast1.getDayWeather(),w_img_01);
                    w_tv_02.setText(weatherForecast2.getDayWeather());
                    setImgBg(weatherForecast2.getDayWeather(),w_img_02);
                    w_tv_03.setText(weatherForecast3.getDayWeather());
                    setImgBg(weatherForecast3.getDayWeather(),w_img_03);
                }else if(type.equals("black")){
                    w_tv_01.setText(weatherForecast1.getNightWeather());
                    setImgBg(weatherForecast1.getNightWeather(),w_img_01);
                    w_tv_02.setText(weatherForecast2.getNightWeather());
                    setImgBg(weatherForecast2.getNightWeather(),w_img_02);
                    w_tv_03.setText(weatherForecast3.getNightWeather());
                    setImgBg(weatherForecast3.getNightWeather(),w_img_03);
                }

            }
        }

    }

    /**
     * Chooses an icon by exact equality with weatherName, checked top to bottom; the first match
     * wins, and a name that matches nothing changes nothing. weatherName must be non-null because
     * equals is called on it. Several names share an image: 小雨 and 小雨-中雨 both give xiaoyu.
     */
    public void setImgBg(String weatherName,ImageView img_Wea) {
        if(weatherName.equals("晴")){
            // 晴 gives qingtian when type is white and qingtian_night when it is black; the other
            // day/night pairs follow the same pattern.
            if(type.equals("white")){
                img_Wea.setImageResource(R.mipmap.qingtian);
            }else if(type.equals("black")){
                img_Wea.setImageResource(R.mipmap.qingtian_night);
            }
        }else if(weatherName.equals("多云")){
            if(type.equals("white")){
                img_Wea.setImageResource(R.mipmap.duoyun);
            }else if(type.equals("black")){
                img_Wea.setImageResource(R.mipmap.duoyun_night);
            }
        }else if(weatherName.equals("阴")){
            // Most cases from here ignore type and set one image at any hour; only 阵雨 and 阵雪 below
            // still check it.
            img_Wea.setImageResource(R.mipmap.ying);
        }else if(weatherName.equals("阵雨")){
            if(type.equals("white")){
                img_Wea.setImageResource(R.mipmap.zhenyu);
            }else if(type.equals("black")){
                img_Wea.setImageResource(R.mipmap.zhenyu_night);
            }
        }else if(weatherName.equals("雷阵雨")){
            img_Wea.setImageResource(R.mipmap.leizhenyu);
        }else if(weatherName.equals("雷阵雨并伴有冰雹")){
            img_Wea.setImageResource(R.mipmap.leizhenyu_binbao);
        }else if(weatherName.equals("暴雨")){
            img_Wea.setImageResource(R.mipmap.baoyu);
        }else if(weatherName.equals("中雪")){
            img_Wea.setImageResource(R.mipmap.zhongxue);
        }else if(weatherName.equals("沙尘暴")){
            img_Wea.setImageResource(R.mipmap.shachengbao_qiang);
        }else if(weatherName.equals("大暴雨-特大暴雨")){
            img_Wea.setImageResource(R.mipmap.tedabaoyu);
        }else if(weatherName.equals("扬沙")){
            img_Wea.setImageResource(R.mipmap.yangsha);
        }else if(weatherName.equals("轻霾")){
            img_Wea.setImageResource(R.mipmap.wu_qingmai);
        }else if (weatherName.equals("雨夹雪")) {
            img_Wea.setImageResource(R.mipmap.yu_xue);
        }else if (weatherName.equals("大暴雨")) {
            img_Wea.setImageResource(R.mipmap.dabaoyu);
        }else if (weatherName.equals("大雪")) {
            img_Wea.setImageResource(R.mipmap.daxue);
        }else if (weatherName.equals("小雨-中雨")) {
            img_Wea.setImageResource(R.mipmap.xiaoyu);
        }else if (weatherName.equals("小雪-中雪")) {
            img_Wea.setImageResource(R.mipmap.xiaoxue);
        }else if (weatherName.equals("强沙尘暴")) {
            img_Wea.setImageResource(R.mipmap.shachengbao_qiang);
        }else if (weatherName.equals("霾")) {
            img_Wea.setImageResource(R.mipmap.wu);
        }else if (weatherName.equals("小雨")) {
            img_Wea.setImageResource(R.mipmap.xiaoyu);
        }else if (weatherName.equals("特大暴雨")) {
            img_Wea.setImageResource(R.mipmap.tedabaoyu);
        }else if (weatherName.equals("暴雪")) {
            img_Wea.setImageResource(R.mipmap.baoxue);
        }else if (weatherName.equals("中雨-大雨")) {
            img_Wea.setImageResource(R.mipmap.zhongyu);
        }else if (weatherName.equals("中雪-大雪")) {
            img_Wea.setImageResource(R.mipmap.zhongxue);
        }else if (weatherName.equals("飚")) {
            img_Wea.setImageResource(R.mipmap.zhenyu);
        }else if (weatherName.equals("中雨")) {
            img_Wea.setImageResource(R.mipmap.zhongyu);
        }else if (weatherName.equals("阵雪")) {
            if(type.equals("white")){
                img_Wea.setImageResource(R.mipmap.zhenxue);
            }else if(type.equals("black")){
                img_Wea.setImageResource(R.mipmap.zhenxue_night);
            }
        }else if (weatherName.equals("雾")) {
            img_Wea.setImageResource(R.mipmap.wu);
        }else if (weatherName.equals("大雨-暴雨")) {
            img_Wea.setImageResource(R.mipmap.dayu);
        }else if (weatherName.equals("大雪-暴雪")) {
            img_Wea.setImageResource(R.mipmap.daxue);
        }else if (weatherName.equals("龙卷风")) {
            img_Wea.setImageResource(R.mipmap.longjuanfeng);
        }else if (weatherName.equals("大雨")) {
            img_Wea.setImageResource(R.mipmap.dayu);
        }else if (weatherName.equals("小雪")) {
            img_Wea.setImageResource(R.mipmap.xiaoxue);
        }else if (weatherName.equals("冻雨")) {
            img_Wea.setImageResource(R.mipmap.dongyu);
        }else if (weatherName.equals("暴雨-大暴雨")) {
            img_Wea.setImageResource(R.mipmap.baoyu);
        }else if (weatherName.equals("浮尘")) {
            img_Wea.setImageResource(R.mipmap.fuceng);
        } else if(weatherName.equals("弱高吹雪")){
            // 弱高吹雪 reuses daxue, the same image set for 大雪 and 大雪-暴雪.
            img_Wea.setImageResource(R.mipmap.daxue);
        }
    }
}
