/*
 * Robolectric tests of the home tab in MainActivity, run against the backend that AppHarness
 * supplies. setUp gets the backend, logs in and then builds a fresh MainActivity, and each test
 * first waits for the site name, the weather line and every tile text to reach their seeded
 * values. The helpers text, tiles and awaitHome read the screen, and pull drives a refresh by
 * hand. One test changes backend data under its lock, refreshes, then clicks each tile and checks
 * which screen starts; the other picks the second site in the site dialog and checks that the
 * whole home reloads.
 */
package com.telnovo.openparktob.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.MainActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.StartTest;
import com.telnovo.openparktob.alarm.AlarmCenterActivity;
import com.telnovo.openparktob.backend.Backend;
import com.telnovo.openparktob.carsite.CarSiteActivity;
import com.telnovo.openparktob.feeout.CarIdBindActivity;
import com.telnovo.openparktob.visitor.VisitorLogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** J08 the home tab, J09 switching site. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The tests lock on this object whenever they read or change its data.
     */
    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The order matters: the backend and the login must be in place before setup() takes
        // MainActivity through create, start and resume.
        backend = AppHarness.backend();
        AppHarness.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        // The cast throws if id names a view that is not a TextView, and a NullPointerException
        // follows if the layout lacks that id.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Each tile as "status num", the badge standing for the number on visitors and alarms. */
    private List<String> tiles() {
        // Only the children laid out at this moment are read, so a tile scrolled off screen would
        // be missing, and they come in the grid's child order.
        RecyclerView grid = main.findViewById(R.id.main_recycle);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            TextView num = tile.findViewById(R.id.item_num);
            TextView badge = tile.findViewById(R.id.tv_red_num);
            // The tile uses the number if it is visible, else the red badge, else "-". A tile with
            // neither visible therefore reads like "免费放行 -".
            out.add(((TextView) tile.findViewById(R.id.item_status)).getText() + " "
                    + (num.getVisibility() == View.VISIBLE ? num.getText()
                    : badge.getVisibility() == View.VISIBLE ? badge.getText() : "-"));
        }
        return out;
    }

    private void awaitHome(String site, String weather, String... tiles) {
        // Polls until all three match at the same time; the tiles must equal the given list in
        // both length and order.
        AppHarness.await(() -> text(R.id.tv_site_name).equals(site) && text(R.id.weather_tv).equals(weather)
                && tiles().equals(Arrays.asList(tiles)));
    }

    /**
     * Pulls to refresh: the widget calls the listener the screen set once its spinner animation
     * ends, a view animation that doesn't run under Robolectric, so the listener is called as it would.
     */
    private static void pull(SwipeRefreshLayout v) throws ReflectiveOperationException {
        // mListener is a private field of SwipeRefreshLayout. If the library renamed it,
        // getDeclaredField would throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // This is set first so that isRefreshing() is true during the reload and callers can wait
        // for the screen to clear it.
        v.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
    }

    @Test
    public void homeShowsTheSiteAndEachTileOpensItsScreen() throws Exception {
        awaitHome("西湖停车场", "18°C 多云", "空闲中 3", "预约中 1", "使用中 1", "停用中 1", "异常 1", "故障 1",
                "免费放行 -", "访客预约车辆 2", "告警中心 4");
        assertEquals("张三", text(R.id.main_name));
        assertEquals("任马停", text(R.id.header_title_tv));

        // Pull to refresh reloads the counts: one alarm dealt with meanwhile.
        synchronized (backend) {
            // Setting deal_status to 1 on the first alarm takes it out of the count, so after the
            // refresh the alarm tile must drop from 4 to 3.
            backend.data().getAsJsonArray("alarms").get(0).getAsJsonObject().addProperty("deal_status", 1);
        }
        SwipeRefreshLayout refresh = main.findViewById(R.id.homeSipRefresh);
        pull(refresh);
        // Also waiting for isRefreshing() to turn false checks that the screen stops the spinner
        // once it has reloaded.
        AppHarness.await(() -> tiles().get(8).equals("告警中心 3") && !refresh.isRefreshing());

        RecyclerView grid = main.findViewById(R.id.main_recycle);
        // There is one expected screen per tile, in grid order. The six status tiles all open
        // CarSiteActivity and differ only in the status extra.
        Class<?>[] screens = {CarSiteActivity.class, CarSiteActivity.class, CarSiteActivity.class,
                CarSiteActivity.class, CarSiteActivity.class, CarSiteActivity.class, CarIdBindActivity.class,
                VisitorLogActivity.class, AlarmCenterActivity.class};
        for (int i = 0; i < screens.length; i++) {
            grid.getChildAt(i).performClick();
            Intent next = StartTest.awaitNext();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Tiles 0 to 5 must send status 1 to 6; for example, the tile at index 2 (使用中) sends
            // status 3.
            if (i < 6) {
                assertEquals(i + 1, next.getIntExtra("status", 0));
            }
        }
    }

    @Test
    public void switchingSiteReloadsTheHomeForIt() {
        awaitHome("西湖停车场", "18°C 多云", "空闲中 3", "预约中 1", "使用中 1", "停用中 1", "异常 1", "故障 1",
                "免费放行 -", "访客预约车辆 2", "告警中心 4");
        main.findViewById(R.id.linear_city_select).performClick();
        // The wait holds until the dialog is showing and its list has laid out both sites.
        AppHarness.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyle_site)).getChildCount() == 2);
        RecyclerView sites = ShadowDialog.getLatestDialog().findViewById(R.id.recyle_site);
        TextView first = sites.getChildAt(0).findViewById(R.id.item_tv_site_name);
        TextView second = sites.getChildAt(1).findViewById(R.id.item_tv_site_name);
        assertEquals("西湖停车场", first.getText().toString());
        // The current site is the one set in bold.
        assertEquals(Typeface.BOLD, first.getTypeface().getStyle());
        assertEquals("外滩停车场", second.getText().toString());

        // The dialog is kept before the click, so the final check is on this list and not on any
        // dialog shown later.
        Dialog list = ShadowDialog.getLatestDialog();
        sites.getChildAt(1).performClick();
        // Every count and the weather come from the second site's data, which shows the whole home
        // reloads and not just the name.
        awaitHome("外滩停车场", "21°C 晴", "空闲中 1", "预约中 0", "使用中 1", "停用中 0", "异常 0", "故障 0",
                "免费放行 -", "访客预约车辆 1", "告警中心 1");
        assertEquals(false, list.isShowing());
    }
}
