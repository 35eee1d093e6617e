/*
 * Stand-in for the AMap search SDK's WeatherSearch: AMap's servers can't be reached, so queries
 * are answered from the data file weather.json at the class path root, by city name as given
 * (e.g. "杭州"). The answer comes through the listener on the main thread (posted, never inside
 * searchWeatherAsyn): rCode CODE_OK (1000) with the result when the city is in the file, CODE_OK
 * with a null result (no data) when it isn't, CODE_NOT_FOUND (2000) when no city is asked.
 * Forecast days are dated from today: the file's first day is today, the next tomorrow, and so on.
 */
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherSearch {

    public static final int CODE_OK = 1000;
    public static final int CODE_NOT_FOUND = 2000;

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    /** One city in weather.json. */
    private static class CityWeather {
        LocalWeatherLive live;
        List<LocalDayWeatherForecast> forecast;
    }

    private static Map<String, CityWeather> cities;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        final OnWeatherSearchListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                CityWeather found = q == null || q.getCity() == null ? null : load().get(q.getCity().trim());
                int type = q == null ? WeatherSearchQuery.WEATHER_TYPE_LIVE : q.getType();
                int code = q == null || q.getCity() == null ? CODE_NOT_FOUND : CODE_OK;
                if (type == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                    if (found == null || found.forecast == null) {
                        l.onWeatherForecastSearched(null, code);
                    } else {
                        l.onWeatherForecastSearched(new LocalWeatherForecastResult(
                                new LocalWeatherForecast(datedFromToday(found.forecast))), CODE_OK);
                    }
                } else {
                    if (found == null || found.live == null) {
                        l.onWeatherLiveSearched(null, code);
                    } else {
                        l.onWeatherLiveSearched(new LocalWeatherLiveResult(found.live), CODE_OK);
                    }
                }
            }
        });
    }

    private static List<LocalDayWeatherForecast> datedFromToday(List<LocalDayWeatherForecast> days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar day = Calendar.getInstance();
        List<LocalDayWeatherForecast> out = new ArrayList<>();
        for (LocalDayWeatherForecast d : days) {
            LocalDayWeatherForecast copy = new LocalDayWeatherForecast();
            copy.dayWeather = d.dayWeather;
            copy.nightWeather = d.nightWeather;
            copy.dayTemp = d.dayTemp;
            copy.nightTemp = d.nightTemp;
            copy.date = format.format(day.getTime());
            int dow = day.get(Calendar.DAY_OF_WEEK); // Sunday = 1
            copy.week = String.valueOf(dow == Calendar.SUNDAY ? 7 : dow - 1);
            out.add(copy);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    private static synchronized Map<String, CityWeather> load() {
        if (cities == null) {
            InputStream in = WeatherSearch.class.getClassLoader().getResourceAsStream("weather.json");
            if (in == null) {
                throw new IllegalStateException("weather.json is not on the class path");
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                cities = new Gson().fromJson(reader, new TypeToken<Map<String, CityWeather>>() {
                }.getType());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return cities;
    }
}
