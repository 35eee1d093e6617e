/*
 * Drives BLEPortal under Robolectric against the lock from LockStandIn.install, reading the lock's
 * state, buzzer and server bytes back afterwards. Each step starts one portal call with the shared
 * callback. run() then advances the main looper three seconds and checks that the callback fired
 * once, leaving success, error and data in fields for the assertions. The cases cover connect,
 * unlock, lock and buzzer in turn, a wrong key, a key of the wrong length, and a link lost halfway
 * through a two-part reply.
 */
package com.lanvatec.locksdk;

import android.os.Looper;

import com.lanvatec.locksdk.BLEConst.BLEError;
import com.lanvatec.locksdk.BLEConst.DeviceState;
import com.telnovo.openparktob.lock.LockStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BLEPortalTest {
    private static final String MAC = "AABBCCDDEE01";
    private static final String KEY = "12345678";

    /**
     * Field initializers run for each test instance, so each test gets a newly installed lock and
     * a new portal.
     */
    private final LockStandIn lock = LockStandIn.install(MAC, KEY);
    private final BLEPortal portal = new BLEPortal(RuntimeEnvironment.getApplication());
    private boolean success;
    private BLEError error;
    private Object data;
    private int calls;

    /**
     * Keeps only the latest completion and counts calls; run() zeroes the count before each step.
     */
    private final IBLEOperate cb = new IBLEOperate() {
        @Override
        public void onCompleted(boolean s, BLEError e, Object d) {
            success = s;
            error = e;
            data = d;
            calls++;
        }
    };

    private void run() {
        calls = 0;
        // Three simulated seconds cover a whole exchange. Exactly one callback shows the call
        // neither hung nor answered twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, calls);
    }

    @Test
    public void lowerRaiseAndBuzzerReachTheLock() {
        portal.setMacAndKey(MAC, KEY);
        portal.connect(cb);
        run();
        assertTrue(success);
        // A freshly connected lock reports the Lock state.
        assertEquals(DeviceState.Lock.getCode(), ((BLEPortal.LockState) data).state);

        portal.unlock(cb);
        run();
        assertTrue(success);
        assertEquals(DeviceState.Unlock.getCode(), ((BLEPortal.LockState) data).state);
        assertEquals(DeviceState.Unlock.getCode(), lock.state());

        portal.lock(cb);
        run();
        assertTrue(success);
        assertEquals(DeviceState.Lock.getCode(), lock.state());

        portal.setBuzzer(true, cb);
        run();
        assertTrue(success);
        assertTrue(lock.buzzer());
        portal.disconnect();
        assertFalse(portal.isConnected());
    }

    @Test
    public void wrongKeyIsRefusedAndTheLinkDropped() {
        // Same length as KEY but other digits. The failure is Identify_Check_Failed, unlike the
        // ParamError a length mismatch gives below, and the lock stays in Lock.
        portal.setMacAndKey(MAC, "87654321");
        portal.unlock(cb);
        run();
        assertFalse(success);
        assertEquals(BLEError.Identify_Check_Failed, error);
        assertFalse(portal.isConnected());
        assertEquals(DeviceState.Lock.getCode(), lock.state());
    }

    @Test
    public void keyOfAnotherLengthIsRefusedEachTime() {
        portal.setMacAndKey(MAC, "1234567");
        // Twice, so the second refusal shows the first left no connection or state that changes
        // the outcome.
        for (int i = 0; i < 2; i++) {
            portal.unlock(cb);
            run();
            assertEquals(BLEError.ParamError, error);
            assertFalse(portal.isConnected());
        }
    }

    @Test
    public void linkDroppedMidReplyIsBoundAndReadAfresh() {
        portal.setMacAndKey(MAC, KEY);
        portal.setServer(new byte[30], cb); // the 34-byte reply comes in two notifications
        // Polls in 5 ms steps until the lock has received the server bytes, so its reply is about
        // to be sent.
        while (lock.server().length == 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); // the first notification only
        // The drop leaves the portal holding half a reply. The callback reports Disconnected
        // rather than a result built from part of it.
        lock.drop();
        run();
        assertEquals(BLEError.Disconnected, error);

        // The next call has to connect anew and read a whole fresh reply, not the leftover half. A
        // service connection is still bound after the drop.
        portal.unlock(cb);
        run();
        assertTrue(success);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }
}
