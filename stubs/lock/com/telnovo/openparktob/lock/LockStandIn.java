/*
 * Stand-in for the BLE parking lock (a device), under Robolectric's Bluetooth shadows. install()
 * puts a lock at a Bluetooth address: it offers the lock's GATT services (both service sets of the
 * SDK), takes the frames written to a command characteristic (head 0x55, length of data, cmd,
 * data, XOR checksum) and answers with notifications on the matching notify characteristic
 * (head 0x5A). It keeps the lock's state (0 raised, 1 lowered), power, buzzer and server setting:
 * key check 17 (8 ASCII bytes; replies state, power), lower 1 and raise 2 (an acknowledgement,
 * then a second reply when the lock has moved), state 6, buzzer 0x15 (2 reads, 1/0 sets),
 * server 66 (two replies). A wrong key, a command before the key check or a bad payload is
 * refused with cmd | 0x80 and the refused cmd as data.
 */
package com.telnovo.openparktob.lock;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvatec.locksdk.csr.BtSmartService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class LockStandIn {
    public static final byte RAISED = 0;
    public static final byte LOWERED = 1;

    private static final UUID SERVICE_V1 = UUID.fromString("A08F7710-C37C-11E3-99CC-0228AC012A70");
    private static final UUID NOTIFY_V1 = UUID.fromString("B34AE89E-C37C-11E3-940E-0228AC012A70");
    private static final UUID COMMAND_V1 = UUID.fromString("BB8A27E0-C37C-11E3-B953-0228AC012A70");
    private static final UUID INDICATE_V1 = UUID.fromString("BB8A27E2-C37C-11E3-B954-0228AC012A70");
    private static final UUID STATUS_V1 = UUID.fromString("BB8A27E3-C37C-11E3-B954-0228AC012A70");
    private static final UUID SERVICE_V2 = UUID.fromString("00005500-D102-11E1-9B23-00025B00A5A6");
    private static final UUID NOTIFY_V2 = UUID.fromString("00005502-D102-11E1-9B23-00025B00A5A6");
    private static final UUID COMMAND_V2 = UUID.fromString("00005501-D102-11E1-9B23-00025B00A5A6");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Time the lock takes to raise or lower. */
    private static final long MOVE_MS = 1000;
    private static final long REPLY_MS = 20;

    private final String key;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private byte state = RAISED;
    private byte power = 3;
    private boolean buzzer;
    private byte[] server = new byte[0];
    private Link link;

    private LockStandIn(String key) {
        this.key = key;
    }

    /**
     * mac in either form, "AABBCCDDEE01" or "AA:BB:CC:DD:EE:01". Also binds the SDK's
     * BtSmartService for the host, as Android would on bindService. Call once per test.
     */
    public static LockStandIn install(String mac, String key) {
        Application app = RuntimeEnvironment.getApplication();
        BtSmartService service = Robolectric.setupService(BtSmartService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BtSmartService.class), service.onBind(null));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // Android calls it only for a lost service
        String address = mac.replace(":", "").toUpperCase().replaceAll("(..)(?!$)", "$1:");
        BluetoothDevice device = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getRemoteDevice(address);
        final LockStandIn lock = new LockStandIn(key);
        shadowOf(device).setGattConnectionInterceptor(gatt -> lock.link = lock.new Link(gatt));
        return lock;
    }

    public byte state() {
        return state;
    }

    public boolean buzzer() {
        return buzzer;
    }

    public byte[] server() {
        return server;
    }

    /** The lock goes out of range: the link drops, as Android reports it, and no more replies come. */
    public void drop() {
        link.onConnectionStateChange(link.gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
    }

    /** One GATT connection to the lock; a command needs a key check on the same link. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback app;
        private final BluetoothGattCharacteristic notifyV1;
        private final BluetoothGattCharacteristic notifyV2;
        private final ByteArrayOutputStream received = new ByteArrayOutputStream();
        private boolean open = true;
        private boolean checked;

        Link(BluetoothGatt gatt) {
            this.gatt = gatt;
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            app = shadow.getGattCallback();
            BluetoothGattService v1 = new BluetoothGattService(SERVICE_V1, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            notifyV1 = add(v1, NOTIFY_V1, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
            add(v1, COMMAND_V1, BluetoothGattCharacteristic.PROPERTY_WRITE);
            BluetoothGattCharacteristic indicate = add(v1, INDICATE_V1, BluetoothGattCharacteristic.PROPERTY_INDICATE);
            add(v1, STATUS_V1, BluetoothGattCharacteristic.PROPERTY_WRITE);
            BluetoothGattService v2 = new BluetoothGattService(SERVICE_V2, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            notifyV2 = add(v2, NOTIFY_V2, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
            add(v2, COMMAND_V2, BluetoothGattCharacteristic.PROPERTY_WRITE);
            shadow.addDiscoverableService(v1);
            shadow.addDiscoverableService(v2);
            shadow.allowCharacteristicNotification(notifyV1);
            shadow.allowCharacteristicNotification(indicate);
            shadow.allowCharacteristicNotification(notifyV2);
            shadow.setGattCallback(this);
            handler.post(() -> app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
        }

        private BluetoothGattCharacteristic add(BluetoothGattService service, UUID uuid, int property) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, property,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            if (property != BluetoothGattCharacteristic.PROPERTY_WRITE) {
                c.addDescriptor(new BluetoothGattDescriptor(CCC,
                        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            }
            service.addCharacteristic(c);
            return c;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                open = false;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // Taken before the app hears of the write: the app's next write reuses the value.
            if (c.getUuid().equals(COMMAND_V1) || c.getUuid().equals(COMMAND_V2)) {
                receive(c.getValue(), c.getUuid().equals(COMMAND_V1) ? notifyV1 : notifyV2);
            }
            app.onCharacteristicWrite(g, c, status);
        }

        private void receive(byte[] chunk, BluetoothGattCharacteristic out) {
            received.write(chunk, 0, chunk.length);
            byte[] bytes = received.toByteArray();
            if (bytes.length < 2 || bytes.length < (bytes[1] & 0xFF) + 4) {
                return;
            }
            received.reset();
            byte[] frame = Arrays.copyOf(bytes, (bytes[1] & 0xFF) + 4);
            if (frame[0] != 0x55 || checksum(frame, frame.length - 1) != frame[frame.length - 1]) {
                return;
            }
            answer(frame[2], Arrays.copyOfRange(frame, 3, frame.length - 1), out);
        }

        private void answer(byte cmd, byte[] data, BluetoothGattCharacteristic out) {
            if (cmd == 17) {
                checked = key.equals(new String(data, StandardCharsets.US_ASCII));
                if (checked) {
                    reply(out, cmd, 0, state, power);
                } else {
                    refuse(out, cmd);
                }
            } else if (!checked) {
                refuse(out, cmd);
            } else if (cmd == 1 || cmd == 2) {
                byte target = cmd == 1 ? LOWERED : RAISED;
                reply(out, cmd, 0, state);
                handler.postDelayed(() -> {
                    if (open) {
                        state = target;
                        reply(out, cmd, 0, state);
                    }
                }, MOVE_MS);
            } else if (cmd == 6) {
                reply(out, cmd, 0, state);
            } else if (cmd == 0x15 && data.length == 1 && data[0] >= 0 && data[0] <= 2) {
                if (data[0] != 2) {
                    buzzer = data[0] == 1;
                }
                reply(out, cmd, 0, (byte) (buzzer ? 1 : 0));
            } else if (cmd == 66) {
                if (data.length > 0) {
                    server = data;
                }
                reply(out, cmd, 0, server);
                reply(out, cmd, REPLY_MS, server);
            } else {
                refuse(out, cmd);
            }
        }

        private void refuse(BluetoothGattCharacteristic out, byte cmd) {
            reply(out, (byte) (cmd | 0x80), 0, cmd);
        }

        /** Sends one reply frame, in notifications of at most 20 bytes, 10 ms apart. */
        private void reply(BluetoothGattCharacteristic out, byte cmd, long delay, byte... data) {
            byte[] frame = new byte[data.length + 4];
            frame[0] = 0x5A;
            frame[1] = (byte) data.length;
            frame[2] = cmd;
            System.arraycopy(data, 0, frame, 3, data.length);
            frame[frame.length - 1] = checksum(frame, frame.length - 1);
            for (int i = 0; i < frame.length; i += 20) {
                byte[] chunk = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20));
                handler.postDelayed(() -> {
                    if (open && !shadowOf(gatt).isClosed()) {
                        out.setValue(chunk);
                        app.onCharacteristicChanged(gatt, out, chunk);
                    }
                }, REPLY_MS + delay + i / 2);
            }
        }
    }

    private static byte checksum(byte[] frame, int count) {
        byte sum = 0;
        for (int i = 0; i < count; i++) {
            sum ^= frame[i];
        }
        return sum;
    }
}
