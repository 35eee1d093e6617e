package com.telnovo.openparktob;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telnovo.openparktob.backend.Backend;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.constant.AppConstant;
import com.telnovo.openparktob.data.entity.Manager;
import com.telnovo.openparktob.data.source.DataRepository;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.data.source.remote.RemoteSingleton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the backend stand-in, the main looper's clock, and a logged-in session. */
public final class AppHarness {
    private static Backend backend;

    private AppHarness() {
    }

    /**
     * A backend stand-in with fresh seed data. It keeps the port of the first one, which the app's base URL
     * (read once, when RemoteSingleton is created) points at. The libraries' process-wide singletons start
     * anew too, as in a new app process: screens of earlier tests stay subscribed to the old event bus, and
     * Glide keeps the cache folder of the first test's application.
     */
    public static Backend backend() throws IOException {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Method glide = Glide.class.getDeclaredMethod("tearDown");
            glide.setAccessible(true);
            glide.invoke(null);
            Field disk = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
            disk.setAccessible(true);
            disk.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (backend == null) {
            backend = Backend.start(0);
            AppConstant.BASE_URL = backend.baseUrl();
            AppConstant.QINIU_URL = backend.baseUrl() + "qiniu/";
        } else {
            backend.stop();
            backend = Backend.start(backend.port());
        }
        return backend;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in as the seeded operator and keeps the session as LoginActivity does. */
    public static void login() {
        Manager manager = answer(callback -> DataRepository.getINSTANCE(RemoteSingleton.getINSTANCE())
                .login("admin", "123456", callback));
        MyApplication.token = manager.getManage_token();
        MyApplication.islogin = true;
        MyApplication.login_name = manager.getLogin_name();
        SPUtils.put(RuntimeEnvironment.getApplication(), "out", true);
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", MyApplication.token);
        SPUtils.put(RuntimeEnvironment.getApplication(), "login_name", MyApplication.login_name);
    }

    /** Makes one call through the app's data layer, waits for it and returns its result; a refusal fails. */
    @SuppressWarnings("unchecked")
    public static <T> T answer(Consumer<DataSource.GetDataCallback<T>> request) {
        final Object[] got = new Object[2]; // result, then "" or the refusal once answered
        request.accept(new DataSource.GetDataCallback<T>() {
            @Override
            public void onSuccess(T result) {
                got[0] = result;
                got[1] = "";
            }

            @Override
            public void onFailed(String error) {
                got[1] = error;
            }
        });
        await(() -> got[1] != null);
        assertEquals("", got[1]);
        return (T) got[0];
    }

    /** The text of the TextView with that id under a view, or in an activity. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Starts, as Android does, the activity that `from` started last, checking that it is of the given type. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
