/*
 * Holds at most one BluetoothGatt link and feeds GATT operations to it from a FIFO queue. A caller
 * binds through LocalBinder, calls connectAsClient and waits for IBLEListener.onBLEConnected,
 * which comes only after service discovery; a request queued earlier finds no service and is
 * dropped. enqueue and next start one request, and complete, driven by the write callbacks, clears
 * it and starts the next. Every callback is checked against the current gatt field, so a link
 * dropped by disconnect or replaced by a new connect is ignored. Notified values are routed by
 * characteristic UUID to the Handler stored when that characteristic's enable request started.
 */
package com.lanvatec.locksdk.csr;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

/**
 * Bound service holding one GATT client link. GATT operations run one at a time: a request waits
 * in the queue until the one before it has completed. Results go to the Handler given with each
 * request: MESSAGE_CHARACTERISTIC_VALUE for a notified or indicated value, MESSAGE_WRITE_COMPLETE
 * when a notification or indication has been switched on, MESSAGE_REQUEST_FAILED when that failed
 * and may be asked again.
 */
public class BtSmartService extends Service {
    private static final String TAG = "BtSmartService";

    /**
     * Message.what codes a request handler switches on; an enable result carries only
     * EXTRA_CLIENT_REQUEST_ID, while a value carries EXTRA_VALUE and EXTRA_UUID.
     */
    public static final int MESSAGE_CHARACTERISTIC_VALUE = 3;
    public static final int MESSAGE_REQUEST_FAILED = 5;
    public static final int MESSAGE_WRITE_COMPLETE = 9;

    /**
     * Bundle keys: EXTRA_VALUE holds a copy of the notified bytes, EXTRA_UUID the characteristic
     * as a ParcelUuid, and EXTRA_CLIENT_REQUEST_ID the requestId the caller passed in.
     */
    public static final String EXTRA_VALUE = "CVALUE";
    public static final String EXTRA_UUID = "CHARUUID";
    public static final String EXTRA_CLIENT_REQUEST_ID = "CLIENTREQUESTID";

    /**
     * Standard Client Characteristic Configuration descriptor (0x2902); writing an enable value to
     * it tells the peripheral to start sending notifications or indications.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Request kinds: a write completes without any message to its handler, while notify and
     * indicate report MESSAGE_WRITE_COMPLETE or MESSAGE_REQUEST_FAILED.
     */
    private static final int TYPE_WRITE = 1;
    private static final int TYPE_NOTIFY = 2;
    private static final int TYPE_INDICATE = 3;

    public interface IBLEListener {
        void onBLEConnected();

        void onBLEDisconnected();

        void onBLEError();
    }

    public class LocalBinder extends Binder {
        public BtSmartService getService() {
            return BtSmartService.this;
        }
    }

    /**
     * One queued GATT operation; value is used only by writes, and handler only for notify and
     * indicate results and the values that follow them.
     */
    private static class Request {
        final int type;
        final int requestId;
        final UUID service;
        final UUID characteristic;
        final byte[] value;
        final Handler handler;

        Request(int type, int requestId, UUID service, UUID characteristic, byte[] value, Handler handler) {
            this.type = type;
            this.requestId = requestId;
            this.service = service;
            this.characteristic = characteristic;
            this.value = value;
            this.handler = handler;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final LinkedList<Request> queue = new LinkedList<>();
    /** Handler of the notify/indicate request for each characteristic. */
    private final Map<UUID, Handler> valueHandlers = new HashMap<>();
    /**
     * Request whose GATT operation is in flight; while it is non-null next starts nothing, and
     * complete clears it.
     */
    private Request current;
    /**
     * Live link, or null after disconnect; callbacks compare their BluetoothGatt with it to
     * discard events from closed links.
     */
    private BluetoothGatt gatt;
    private IBLEListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    /**
     * Closes any previous link first, so its late callbacks fail the identity check; autoConnect
     * false makes a direct attempt, and the outcome arrives in onConnectionState.
     */
    public synchronized void connectAsClient(BluetoothDevice device, IBLEListener listener) {
        disconnect();
        this.listener = listener;
        gatt = device.connectGatt(this, false, gattCallback);
    }

    /**
     * Drops the link and any queued request. The dropped link reports nothing afterwards.
     */
    public synchronized void disconnect() {
        // Queued and in-flight requests are forgotten without any message to their handlers, and
        // stored value handlers are dropped, so later values reach nobody.
        queue.clear();
        current = null;
        valueHandlers.clear();
        if (gatt != null) {
            BluetoothGatt old = gatt;
            // gatt becomes null before disconnect and close, so a callback arriving while the old
            // link shuts down already fails the from != gatt test.
            gatt = null;
            old.disconnect();
            old.close();
        }
    }

    public void writeCharacteristicValue(int requestId, UUID service, UUID characteristic, byte[] value, Handler handler) {
        enqueue(new Request(TYPE_WRITE, requestId, service, characteristic, value, handler));
    }

    public void requestCharacteristicNotification(int requestId, UUID service, UUID characteristic, Handler handler) {
        enqueue(new Request(TYPE_NOTIFY, requestId, service, characteristic, null, handler));
    }

    public void requestCharacteristicIndication(int requestId, UUID service, UUID characteristic, Handler handler) {
        enqueue(new Request(TYPE_INDICATE, requestId, service, characteristic, null, handler));
    }

    private synchronized void enqueue(Request request) {
        queue.add(request);
        next();
    }

    private synchronized void next() {
        // Loops so that a request which cannot start (unknown service or characteristic, or a
        // refused GATT call) is logged and dropped and the next is tried; it stops while one is in
        // flight, when there is no link, or when the queue is empty.
        while (current == null && gatt != null && !queue.isEmpty()) {
            Request request = queue.poll();
            current = request;
            if (!start(request)) {
                Log.e(TAG, "request " + request.requestId + " on " + request.characteristic + " not started");
                current = null;
            }
        }
    }

    @SuppressWarnings("deprecation")
    private boolean start(Request request) {
        // getService knows services only after discovery; before onServicesDiscovered it returns
        // null and next drops the request.
        BluetoothGattService service = gatt.getService(request.service);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(request.characteristic);
        if (characteristic == null) {
            return false;
        }
        if (request.type == TYPE_WRITE) {
            characteristic.setValue(request.value);
            // Only the immediate boolean is checked here; the real result arrives in
            // onCharacteristicWrite and then in complete.
            return gatt.writeCharacteristic(characteristic);
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // setCharacteristicNotification only lets this side deliver changes; the descriptor write
        // below is what makes the peripheral send them.
        if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            return false;
        }
        // The handler is stored before the descriptor write, so a value sent as soon as the
        // peripheral is enabled already finds it.
        valueHandlers.put(request.characteristic, request.handler);
        descriptor.setValue(request.type == TYPE_NOTIFY ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    /**
     * Ends the current request and starts the next one.
     */
    private synchronized void complete(BluetoothGatt from, int status) {
        // Both write callbacks end here. The identity check drops callbacks from an old link, and
        // callbacks arriving when no request is in flight. Example: a notify request with
        // GATT_SUCCESS gives MESSAGE_WRITE_COMPLETE with its requestId; any other status gives
        // MESSAGE_REQUEST_FAILED.
        Request request = current;
        if (from != gatt || request == null) {
            return;
        }
        current = null;
        if (request.type != TYPE_WRITE) {
            Message msg = request.handler.obtainMessage(status == BluetoothGatt.GATT_SUCCESS
                    ? MESSAGE_WRITE_COMPLETE : MESSAGE_REQUEST_FAILED);
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_CLIENT_REQUEST_ID, request.requestId);
            msg.setData(bundle);
            msg.sendToTarget();
        } else if (status != BluetoothGatt.GATT_SUCCESS) {
            // A failed characteristic write is only logged; the caller gets no message and the
            // queue moves on.
            Log.e(TAG, "write " + request.requestId + " failed: " + status);
        }
        // Starting the next request only here keeps GATT operations one at a time.
        next();
    }

    private synchronized void onValue(BluetoothGatt from, UUID uuid, byte[] value) {
        // Only characteristics whose enable request has started have a handler; values for other
        // characteristics, values from an old link, and null values are dropped.
        Handler handler = valueHandlers.get(uuid);
        if (from != gatt || handler == null || value == null) {
            return;
        }
        Message msg = handler.obtainMessage(MESSAGE_CHARACTERISTIC_VALUE);
        Bundle bundle = new Bundle();
        // The Bundle gets a copy, so later changes to the characteristic's value buffer do not
        // alter bytes the handler has yet to read.
        bundle.putByteArray(EXTRA_VALUE, value.clone());
        bundle.putParcelable(EXTRA_UUID, new ParcelUuid(uuid));
        msg.setData(bundle);
        msg.sendToTarget();
    }

    private synchronized void onConnectionState(BluetoothGatt from, int status, int newState) {
        if (from != gatt) {
            return;
        }
        // A successful connection is not yet reported to the listener; onBLEConnected waits for
        // service discovery in onServices.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            if (!from.discoverServices()) {
                disconnect();
                listener.onBLEError();
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // disconnect runs before the listener call, so a connectAsClient made from the
            // listener starts with no link and an empty queue.
            disconnect();
            // A disconnect with GATT_SUCCESS counts as a normal close; any other status is
            // reported as an error.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                listener.onBLEDisconnected();
            } else {
                listener.onBLEError();
            }
        }
    }

    private synchronized void onServices(BluetoothGatt from, int status) {
        if (from != gatt) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            listener.onBLEConnected();
        } else {
            disconnect();
            listener.onBLEError();
        }
    }

    /**
     * Android delivers these on a binder thread; each callback only forwards to a synchronized
     * method, so callback handling never overlaps with requests queued from other threads.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            onConnectionState(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            onServices(gatt, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            complete(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            complete(gatt, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onValue(gatt, characteristic.getUuid(), characteristic.getValue());
        }
    };
}
