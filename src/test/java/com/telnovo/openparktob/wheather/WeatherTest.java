package com.telnovo.openparktob.wheather;

import android.app.Activity;

import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.MainActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.StartTest;
import com.telnovo.openparktob.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static com.telnovo.openparktob.AppHarness.text;
import static org.junit.Assert.assertEquals;

/** J10 the weather detail, opened from the home's weather. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.backend();
        AppHarness.login();
    }

    /** Opens the home, waits for its weather line, and taps it. */
    private static Activity openFromHome(String weatherLine) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.await(() -> text(main, R.id.weather_tv).equals(weatherLine));
        main.findViewById(R.id.weather_tv).performClick();
        return StartTest.start(StartTest.awaitNext());
    }

    @Test
    public void detailShowsTheSiteCitysLiveWeatherAndThreeDays() throws Exception {
        Activity detail = openFromHome("18°C 多云");
        AppHarness.await(() -> text(detail, R.id.wea_tv).equals("多云") && text(detail, R.id.w_du_max_03).equals("19°C"));
        assertEquals("杭州市", text(detail, R.id.header_title_tv));
        assertEquals("18°C", text(detail, R.id.wea_du));
        assertEquals("3级", text(detail, R.id.wea_feng_size));
        assertEquals("12°C", text(detail, R.id.w_du_min_01));
        assertEquals("20°C", text(detail, R.id.w_du_max_01));
        assertEquals("11°C", text(detail, R.id.w_du_min_02));
        assertEquals("17°C", text(detail, R.id.w_du_max_02));
        assertEquals("10°C", text(detail, R.id.w_du_min_03));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(detail, R.id.w_date_01));
    }

    @Test
    public void atNightTheLiveWindKeepsItsNightLabel() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now 2 at night.
        int hours = (26 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) % 24;
        TimeZone.setDefault(new SimpleTimeZone((hours > 12 ? hours - 24 : hours) * 3600000, "night"));
        try {
            Activity detail = openFromHome("18°C 多云");
            AppHarness.await(() -> text(detail, R.id.wea_tv).equals("多云"));
            assertEquals("晚上风力", text(detail, R.id.wea_feng_tv));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aCityTheServiceDoesNotKnowGivesItsToast() throws Exception {
        synchronized (backend) {
            backend.data().getAsJsonArray("sites").get(0).getAsJsonObject().addProperty("city_name", "拉萨市");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.await(() -> "没有数据1000".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        main.findViewById(R.id.wea_img).performClick();
        Activity detail = StartTest.start(StartTest.awaitNext());
        assertEquals("拉萨市", text(detail, R.id.header_title_tv));
        AppHarness.await(() -> "没有数据1000".equals(ShadowToast.getTextOfLatestToast()));
    }
}
