/*
 * Stand-in for the AMap search SDK's LocalWeatherForecast: a city's forecast, day by day from
 * today.
 */
package com.amap.api.services.weather;

import java.util.List;

public class LocalWeatherForecast {

    private final List<LocalDayWeatherForecast> weatherForecast;

    LocalWeatherForecast(List<LocalDayWeatherForecast> weatherForecast) {
        this.weatherForecast = weatherForecast;
    }

    public List<LocalDayWeatherForecast> getWeatherForecast() {
        return weatherForecast;
    }
}
