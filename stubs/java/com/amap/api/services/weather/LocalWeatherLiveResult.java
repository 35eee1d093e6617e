/*
 * Stand-in for the AMap search SDK's LocalWeatherLiveResult: the answer to a live weather query.
 */
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {

    private final LocalWeatherLive liveResult;

    LocalWeatherLiveResult(LocalWeatherLive liveResult) {
        this.liveResult = liveResult;
    }

    public LocalWeatherLive getLiveResult() {
        return liveResult;
    }
}
