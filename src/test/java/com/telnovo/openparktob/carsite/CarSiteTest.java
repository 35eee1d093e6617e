/*
 * Tests the space list filtered to one status, with paging, and the search screen that returns a
 * picked space to its caller. Tests seed extra spaces into the backend data under its lock, open
 * the activity through Robolectric, await the asynchronous loads and read rows through row. Picks
 * are checked through the finishing activity's result code and the Space serialized into its
 * result intent.
 */
package com.telnovo.openparktob.carsite;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.CarAdapter;
import com.telnovo.openparktob.backend.Backend;
import com.telnovo.openparktob.data.entity.Space;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 spaces of one status with load more; J13 search a space by number. */
@RunWith(RobolectricTestRunner.class)
public class CarSiteTest {
    private Backend backend;

    @Before
    public void setUp() throws IOException {
        backend = AppHarness.backend();
        AppHarness.login();
    }

    /**
     * Measures and lays out the list at exactly 480×800 on every call, so bound view holders exist
     * without waiting for a frame. If the position still has no holder,
     * findViewHolderForAdapterPosition returns null and the call fails with a
     * NullPointerException.
     */
    private static TextView row(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Free spaces C100, C101, ... of the first site. */
    private void addSpaces(int count) {
        synchronized (backend) {
            for (int i = 0; i < count; i++) {
                // Each copy takes every other field from the first seed space, and gets id 100 + i
                // and number "C" + (100 + i).
                JsonObject sp = backend.data().getAsJsonArray("spaces").get(0).getAsJsonObject().deepCopy();
                sp.addProperty("id", 100 + i);
                sp.addProperty("space_no", "C" + (100 + i));
                backend.data().getAsJsonArray("spaces").add(sp);
            }
        }
    }

    @Test
    public void spacesOfOneStatusLoadMore() {
        addSpaces(21); // 3 free spaces in the seed, 24 with these: a full page and 4 more
        // Status 1 opens the free spaces, titled 空闲中.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSiteActivity.class).putExtra("status", 1);
        CarSiteActivity activity = Robolectric.buildActivity(CarSiteActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.carsite_recycle);
        CarAdapter adapter = (CarAdapter) rv.getAdapter();
        // A full first page is 20 rows.
        AppHarness.await(() -> adapter.getData().size() >= 20);
        assertEquals("空闲中", ((TextView) activity.findViewById(R.id.header_title_tv)).getText().toString());
        assertEquals("A001号车位", row(rv, 0, R.id.item_carno).getText().toString());
        assertEquals("开放时间：07:00-22:00", row(rv, 0, R.id.item_time).getText().toString());
        assertEquals("空闲中", row(rv, 0, R.id.item_status).getText().toString());

        // Laying out row 19 binds the last row of page 1; 24 = 20 + 4. The three seed spaces come
        // first, so C100–C120 sit at indexes 3–23 and index 23 is C120.
        rv.scrollToPosition(19);
        row(rv, 19, R.id.item_carno); // binding the last row asks for page 2
        AppHarness.await(() -> adapter.getData().size() == 24);
        assertEquals("C120", adapter.getData().get(23).getSpace_no());
        // Every row loaded, including those from page 2, has status 1.
        for (Space s : adapter.getData()) {
            assertEquals(1, (int) s.getStatus());
        }
    }

    @Test
    public void inUseAndBookedRowsShowElapsedTime() {
        // Status 3 lists the in-use spaces, of which the seed has one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSiteActivity.class).putExtra("status", 3);
        CarSiteActivity activity = Robolectric.buildActivity(CarSiteActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.carsite_recycle);
        CarAdapter adapter = (CarAdapter) rv.getAdapter();
        AppHarness.await(() -> adapter.getData().size() == 1);
        assertEquals("使用中", ((TextView) activity.findViewById(R.id.header_title_tv)).getText().toString());
        TextView use = row(rv, 0, R.id.item_use_time);
        assertEquals(View.VISIBLE, use.getVisibility());
        // Only the start of the text is checked, so whatever follows "1小时35分" may vary.
        assertTrue(use.getText().toString(), use.getText().toString().startsWith("已用时：1小时35分"));
    }

    @Test
    public void searchBySpaceNumberReturnsThePickedRow() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.search_recycle);
        ((EditText) activity.findViewById(R.id.header_title_edit)).setText("A00");
        // The list follows the edit text: "A00" matches seven spaces and "A003" only one.
        AppHarness.await(() -> rv.getAdapter().getItemCount() == 7);
        ((EditText) activity.findViewById(R.id.header_title_edit)).setText("A003");
        AppHarness.await(() -> rv.getAdapter().getItemCount() == 1);
        TextView only = row(rv, 0, R.id.item_ss);
        assertEquals("A003", only.getText().toString());

        ((View) only.getParent()).performClick();
        ShadowActivity shadow = shadowOf((Activity) activity);
        assertTrue(activity.isFinishing());
        // Picking finishes the screen with result code 2 and the chosen Space in the "space"
        // extra.
        assertEquals(2, shadow.getResultCode());
        assertEquals("A003", ((Space) shadow.getResultIntent().getSerializableExtra("space")).getSpace_no());
    }

    @Test
    public void editedSearchStartsAtPageOneAndPicksFromEveryPage() {
        // Twenty-four spaces, C100–C123. "C" gives a first page of 20; "C12" gives C120–C123, that
        // is 4. Typing "C" again must restart at page 1 (20, not 24 or 44), and the header's right
        // text then loads page 2 for 24.
        addSpaces(24);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.search_recycle);
        EditText edit = activity.findViewById(R.id.header_title_edit);
        edit.setText("C");
        AppHarness.await(() -> rv.getAdapter().getItemCount() == 20);
        edit.setText("C12");
        AppHarness.await(() -> rv.getAdapter().getItemCount() == 4);
        edit.setText("C");
        AppHarness.await(() -> rv.getAdapter().getItemCount() == 20);
        activity.findViewById(R.id.header_title_right_tv).performClick(); // the next page
        AppHarness.await(() -> rv.getAdapter().getItemCount() == 24);

        // Only the added spaces match "C", in number order, so index 22 is C122.
        rv.scrollToPosition(22);
        ((View) row(rv, 22, R.id.item_ss).getParent()).performClick();
        assertEquals("C122", ((Space) shadowOf((Activity) activity).getResultIntent().getSerializableExtra("space")).getSpace_no());
    }
}
