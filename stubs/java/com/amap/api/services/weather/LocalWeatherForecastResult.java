/*
 * Stand-in for the AMap search SDK's LocalWeatherForecastResult: the answer to a forecast query.
 */
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {

    private final LocalWeatherForecast forecastResult;

    LocalWeatherForecastResult(LocalWeatherForecast forecastResult) {
        this.forecastResult = forecastResult;
    }

    public LocalWeatherForecast getForecastResult() {
        return forecastResult;
    }
}
