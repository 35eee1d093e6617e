/*
 * Stand-in for the AMap search SDK's LocalWeatherLive: the current weather of a city.
 */
package com.amap.api.services.weather;

public class LocalWeatherLive {

    String weather;
    String temperature;
    String windPower;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWindPower() {
        return windPower;
    }

    @Override
    public String toString() {
        return "LocalWeatherLive{weather='" + weather + "', temperature='"
                + temperature + "', windPower='" + windPower + "'}";
    }
}
