/*
 * Calls DataRepository wrapped around RemoteSingleton directly, with no screen, against the
 * Backend. Result records one callback; its await pumps the main looper until the callback arrives
 * and asserts that it came on the main thread. login stores the returned token in
 * MyApplication.token, which the later calls use. Refusals come back as "code:message" strings and
 * connection failures as the transport's own message.
 */
package com.telnovo.openparktob.data.source.remote;

import android.os.Looper;

import com.telnovo.openparktob.AppHarness;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.backend.Backend;
import com.telnovo.openparktob.data.entity.Manager;
import com.telnovo.openparktob.data.entity.User;
import com.telnovo.openparktob.data.source.DataRepository;
import com.telnovo.openparktob.data.source.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data layer as the app joins it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSingletonTest {
    private Backend backend;

    @Before
    public void startBackend() throws IOException {
        backend = AppHarness.backend();
    }

    /** Records one callback, which must arrive on the main thread. */
    static class Result<T> implements DataSource.GetDataCallback<T> {
        /**
         * data and failed are written before the volatile thread, so once the polling loop sees
         * thread as non-null, the value beside it is visible too.
         */
        T data;
        String failed;
        volatile Thread thread;

        @Override
        public void onSuccess(T t) {
            data = t;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailed(String message) {
            failed = message;
            thread = Thread.currentThread();
        }

        Result<T> await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10000;
            // Idles the main looper on each round so the posted callback can run. If nothing
            // arrives within 10 s, thread stays null and the assertion below fails.
            while (thread == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(Looper.getMainLooper().getThread(), thread);
            return this;
        }
    }

    private static DataSource source() {
        return DataRepository.getINSTANCE(RemoteSingleton.getINSTANCE());
    }

    /**
     * Returns null on success, after storing the manager token for later calls, or else the
     * failure message.
     */
    private static String login(String name, String pwd) throws InterruptedException {
        Result<Manager> r = new Result<>();
        source().login(name, pwd, r);
        r.await();
        if (r.failed != null) {
            return r.failed;
        }
        MyApplication.token = r.data.getManage_token();
        return null;
    }

    @Test
    public void loginThenUpdateOperatorIsReadBack() throws InterruptedException {
        assertEquals(null, login("admin", "123456"));
        assertFalse(MyApplication.token.isEmpty());

        // A raw HashMap is built for updatesysOperator; the new nick_name is then read back
        // through sysOperator.
        HashMap map = new HashMap();
        map.put("nick_name", "老王");
        Result<Object> update = new Result<>();
        source().updatesysOperator(map, update);
        assertEquals(null, update.await().failed);

        Result<User> user = new Result<>();
        source().sysOperator(user);
        assertEquals("老王", user.await().data.getNick_name());
    }

    @Test
    public void refusalsComeBackAsCodeAndMessage() throws InterruptedException {
        String wrong = login("admin", "wrong");
        assertNotNull(wrong);
        // The message is expected as digits, a colon and text, with a code other than 0.
        assertTrue(wrong, wrong.matches("\\d+:.+") && !wrong.startsWith("0:"));

        // Both an empty token and an unknown one are refused with code 501.
        MyApplication.token = "";
        Result<User> none = new Result<>();
        source().sysOperator(none);
        assertTrue(none.await().failed, none.failed.startsWith("501:"));

        MyApplication.token = "stale";
        Result<User> stale = new Result<>();
        source().sysOperator(stale);
        assertTrue(stale.await().failed, stale.failed.startsWith("501:"));
    }

    @Test
    public void aServerThatIsNotListeningGivesTheTransportMessage() throws Exception {
        // With the server stopped, the request fails at connection time. AppHarness.backend() is
        // called again in finally, so it runs even when the assertion fails.
        backend.stop();
        try {
            Result<User> r = new Result<>();
            source().sysOperator(r);
            assertTrue(r.await().failed, r.failed.contains("Failed to connect"));
        } finally {
            AppHarness.backend();
        }
    }
}
