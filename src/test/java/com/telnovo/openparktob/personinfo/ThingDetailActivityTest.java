package com.telnovo.openparktob.personinfo;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.backend.Backend;
import com.telnovo.openparktob.data.entity.Thing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ThingDetailActivityTest {
    private Backend backend;

    private JsonObject todo(int index) {
        synchronized (backend) {
            // deepCopy means later backend edits do not show up in the returned object once the
            // lock is released, so each call takes a fresh snapshot.
            return backend.data().getAsJsonArray("todos").get(index).getAsJsonObject().deepCopy();
        }
    }

    private String[] open(JsonObject todo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThingDetailActivity.class)
                .putExtra("thing", new Gson().fromJson(todo, Thing.class));
        ThingDetailActivity a = Robolectric.buildActivity(ThingDetailActivity.class, intent).setup().get();
        // Order is title, detail text, date, matching the indexes the test asserts on.
        return new String[] {((TextView) a.findViewById(R.id.header_title_tv)).getText().toString(),
                ((TextView) a.findViewById(R.id.thing_detail_tv)).getText().toString(),
                ((TextView) a.findViewById(R.id.thing_detail_date)).getText().toString()};
    }

    @Test
    public void detailShowsTheTodoAndMarksItDone() throws Exception {
        backend = AppHarness.backend();
        AppHarness.login();
        JsonObject first = todo(0);
        String[] shown = open(first);
        assertEquals("普通任务", shown[0]);
        assertEquals("A004车位地锁未升起，请升锁", shown[1]);
        // The expected text formats the createtime milliseconds with the same pattern in the JVM's
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(first.get("createtime").getAsLong())), shown[2]);
        // Marking happens asynchronously, so the test polls a fresh copy until status reads 1.
        AppHarness.await(() -> todo(0).get("status").getAsInt() == 1);

        assertEquals("紧急任务", open(todo(1))[0]);
        AppHarness.await(() -> todo(1).get("status").getAsInt() == 1);

        ShadowToast.reset();
        // first is the copy taken before marking, so the screen acts on it again, and the backend
        // now reports it handled.
        open(first); // already done
        AppHarness.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该待办已处理", ShadowToast.getTextOfLatestToast());
    }
}
