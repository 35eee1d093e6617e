/*
 * Stand-in for the AMap search SDK's LocalDayWeatherForecast: one day of a forecast. The date is
 * "yyyy-MM-dd" and the week a digit, "1" for Monday to "7" for Sunday.
 */
package com.amap.api.services.weather;

public class LocalDayWeatherForecast {

    String date;
    String week;
    String dayWeather;
    String nightWeather;
    String dayTemp;
    String nightTemp;

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public String getDayTemp() {
        return dayTemp;
    }

    public String getNightTemp() {
        return nightTemp;
    }
}
