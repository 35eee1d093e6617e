/*
 * Drives one BLE lock link through a bound BtSmartService: setConnectDevice picks the peer and a
 * protocol version from a 12-digit address, connect binds or reuses the service, and the service
 * listener plus DeviceHandler messages walk the link through notification and indication setup
 * until it is marked connected. Only one operation runs at a time: startTask stores its callback
 * in curCb and arms a timeout, and endTask clears both when a reply, link loss, error or the
 * timeout ends it. sendMsg splits outgoing bytes into 20-byte writes, framed by status packets on
 * version 1, while bleUartRxHandler reassembles notified chunks into frames, decodes them as
 * BLEMessage and counts replies down. Most results reach callbacks through posts to mHandler.
 */
package com.lanvatec.locksdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;

import com.lanvatec.locksdk.BLEConst.BLEError;
import com.lanvatec.locksdk.base.BLEMessage;
import com.lanvatec.locksdk.csr.BtSmartService;
import com.lanvatec.locksdk.csr.BtSmartService.IBLEListener;

import java.util.UUID;

public class BleHelper {
    protected static final String TAG = "BLELink";

    /**
     * First-version service: notify carries incoming data, command takes outgoing chunks, write
     * takes outgoing status packets and indicate delivers 5-byte status packets from the device.
     */
    private static final UUID UUID_GOOWI_BLELINK_SERVICE = UUID.fromString("A08F7710-C37C-11E3-99CC-0228AC012A70");
    private static final UUID UUID_GOOWI_BLELINK_NOTIFY = UUID.fromString("B34AE89E-C37C-11E3-940E-0228AC012A70");
    private static final UUID UUID_GOOWI_BLELINK_COMMAND = UUID.fromString("BB8A27E0-C37C-11E3-B953-0228AC012A70");
    private static final UUID UUID_GOOWI_BLELINK_INDICATE = UUID.fromString("BB8A27E2-C37C-11E3-B954-0228AC012A70");
    private static final UUID UUID_GOOWI_BLELINK_WRITE = UUID.fromString("BB8A27E3-C37C-11E3-B954-0228AC012A70");

    /**
     * Second-version service has only a notify and a command characteristic, so no status packets
     * are written or parsed on version 2.
     */
    private static final UUID UUID_GOOWI_BLELINK_SERVICE_V2 = UUID.fromString("00005500-D102-11E1-9B23-00025B00A5A6");
    private static final UUID UUID_GOOWI_BLELINK_NOTIFY_V2 = UUID.fromString("00005502-D102-11E1-9B23-00025B00A5A6");
    private static final UUID UUID_GOOWI_BLELINK_COMMAND_V2 = UUID.fromString("00005501-D102-11E1-9B23-00025B00A5A6");

    /**
     * Request ids handed to the service and echoed back in EXTRA_CLIENT_REQUEST_ID, which is how
     * DeviceHandler tells setup steps apart.
     */
    private static final int REQUEST_DATA_FROM_SERVER = 4;
    private static final int REQUEST_DATA_FROM_SERVER_IND = 6;
    private static final int REQUEST_DATA_TO_SERVER = 5;

    private static final int REQUEST_DATA_TO_SERVER_WRITE = 7;

    /**
     * Each outgoing write carries at most this many bytes, so a 45-byte message goes out as chunks
     * of 20, 20 and 5.
     */
    private static final int MAX_BLE_UART_PACKET_SIZE = 20;

    protected static final byte PACKET_STATUS_START = 0x22;
    protected static final byte PACKET_STATUS_COMPLETE = 0x33;

    /**
     * connect moves the state to CONNECTING, the last setup write-complete moves it to CONNECTED,
     * and disconnect, link loss, error or a connect timeout return it to DISCONNECTED.
     */
    protected static final int CONNECTSTATE_DISCONNECTED = 1;
    protected static final int CONNECTSTATE_CONNECTING = 2;
    protected static final int CONNECTSTATE_CONNECTED = 3;


    /**
     * Decoded replies still expected by the current sendMsg; hasTask is true while it is above
     * zero.
     */
    private int waitCount;
    /**
     * Holds a frame being reassembled across notifications, with index counting the bytes filled;
     * null between frames.
     */
    private byte[] buffer;
    private int index;


    private Context context;

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDevice connectDevice = null;
    private BtSmartService mService = null;
    private int _connectedState = CONNECTSTATE_DISCONNECTED;
    private boolean isBind = false;
    /**
     * Version-1 message counter written little-endian into both status packets of a message; only
     * its low 16 bits reach the wire.
     */
    private int mPacketSequence = 1;
    /**
     * Set to 1 or 2 by setConnectDevice; selects the service UUIDs and whether status packets are
     * sent.
     */
    private int version = 1;
    /***
     * 当前处理的回调
     */
    private IInnerCB curCb;
    /**
     * Built on the constructing thread, so reply delivery, timeouts and disconnect cleanup run on
     * that thread's looper.
     */
    private Handler mHandler = new Handler();
    /***
     * 超时时间
     */
    protected long timeout = 12000;

    public BleHelper(Context context) {
        this.context = context;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        openBluetooth();
    }

    /***
     * 解绑
     */
    private void unbind() {
        // The flag keeps unbindService from being called for a binding that was never made, which
        // Android rejects with an exception.
        if (isBind) {
            context.unbindService(mServiceConnection);
            context.stopService(new Intent(context, BtSmartService.class));
            isBind = false;
            mService = null;
        }
    }

    /***
     * 释放资源
     */
    public void release() {
        unbind();
        context = null;
    }

    /***
     * 开启蓝牙
     */
    public void openBluetooth() {
        // enable only requests the adapter to turn on and returns before it is on.
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
    }

    /***
     * 配置要连接的设备mac地址
     *
     * @param mac
     */
    public boolean setConnectDevice(String mac) {
        // Expects 12 hex digits without separators, e.g. "AABBCCDDEEFF"; null or any other length
        // returns false and keeps the current device.
        if (mac == null || mac.length() != 12) {
            return false;
        }
        // Addresses with this prefix use protocol version 1; every other address uses version 2.
        if (mac.startsWith("6472D8")) {
            this.version = 1;
        } else {
            this.version = 2;
        }
        // Builds the colon form getRemoteDevice requires: "AABBCCDDEEFF" becomes
        // "AA:BB:CC:DD:EE:FF".
        String device = "" + mac.substring(0, 2);
        for (int i = 1; i < 6; i++) {
            device += ":" + mac.subSequence(i * 2, i * 2 + 2);
        }
        this.connectDevice = bluetoothAdapter.getRemoteDevice(device);
        return true;
    }

    /***
     * 获取配置的设备mac地址
     */
    public String getConnectDevice() {
        // Returns the same colon-free form setConnectDevice takes; a device must have been set
        // first.
        return this.connectDevice.getAddress().replace(":", "");
    }

    /***
     * 是否已连接设备
     */
    public boolean getConnected() {
        return CONNECTSTATE_CONNECTED == this._connectedState;
    }

    /***
     * 开启连接
     *
     * @param callback
     */
    public void connect(IBLEOperate callback) {
        disconnect();
        if (connectDevice == null) {
            callback.onCompleted(false, BLEConst.BLEError.NoSignal, null);
            return;
        }
        Log.i("LanvatecLib", "开始连接...");
        // The attempt occupies the single task slot and ends on the final setup write-complete, on
        // link loss or error, or on timeout as Connect_TimeOut; if another task is running, the
        // callback gets Operating and nothing else happens.
        if (!startTask((res, err, msg) -> {
            if (res) {
                callback.onCompleted(true, BLEError.None, null);
            } else {
                callback.onCompleted(false, err, null);
            }
        })) {
            return;
        }

        this._connectedState = CONNECTSTATE_CONNECTING;
        if (mService != null) {
            mService.connectAsClient(connectDevice, mBLEListener);
        } else {
            // On the first connect, and after a dropped link unbound the service, the service is
            // bound here, and connectAsClient runs in onServiceConnected.
            Intent intent = new Intent(context,
                    BtSmartService.class);
            context.bindService(intent, mServiceConnection,
                    Context.BIND_AUTO_CREATE);
            this.isBind = true;
        }
    }

    /***
     * 断开蓝牙
     */
    public void disconnect() {
        // Setting the state before calling the service makes the later onBLEDisconnected return
        // early, so a requested disconnect produces no Disconnected callback.
        if (this._connectedState == CONNECTSTATE_DISCONNECTED) {
            return;
        }
        this._connectedState = CONNECTSTATE_DISCONNECTED;
        if (mService != null) {
            mService.disconnect();
        }
    }

    /***
     * 扫描设备，扫描到设备时回调
     * @param enable
     * @param findDeviceCB
     */
    protected void scanLeDevice(final boolean enable, IBLEFindDevice findDeviceCB) {
        // Only one finder is kept; starting a new scan replaces the previous one.
        if (enable) {
            this.findDeviceCB = findDeviceCB;
            bluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            bluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /***
     * 发送数据
     * @param data
     * @param cb
     * @param expectedCount
     */
    protected void sendMsg(byte[] data, IInnerCB cb, int expectedCount) {
        // Fails at once with Disconnected without taking the task slot.
        if (_connectedState != CONNECTSTATE_CONNECTED) {
            if (cb != null) {
                cb.onCallBack(false, BLEError.Disconnected, null);
            }
            return;
        }

        if (!startTask(cb)) {
            return;
        }
        // Each decoded reply decrements this count, and the task ends when it reaches zero.
        this.waitCount = expectedCount;
        int txValueLen = data.length;
        if (this.version == 1) {
            // Version 1 sends a START status packet before the chunks and a COMPLETE one after,
            // both with the same sequence and total length.
            reportPacketStatus(this.mPacketSequence, txValueLen, PACKET_STATUS_START);
        }
        // Chunks are queued in order, each a fresh copy of up to 20 bytes.
        for (int i = 0; txValueLen > i; i += MAX_BLE_UART_PACKET_SIZE) {
            int realLength = Math.min(txValueLen - i, MAX_BLE_UART_PACKET_SIZE);
            byte[] txValue = new byte[realLength];
            System.arraycopy(data, i, txValue, 0,
                    realLength);

            if (this.version == 1) {
                this.mService.writeCharacteristicValue(
                        REQUEST_DATA_TO_SERVER, UUID_GOOWI_BLELINK_SERVICE,
                        UUID_GOOWI_BLELINK_COMMAND, txValue, this.mDeviceHandler);
            } else {
                this.mService.writeCharacteristicValue(
                        REQUEST_DATA_TO_SERVER, UUID_GOOWI_BLELINK_SERVICE_V2,
                        UUID_GOOWI_BLELINK_COMMAND_V2, txValue, this.mDeviceHandler);
            }
        }
        if (this.version == 1) {
            reportPacketStatus(this.mPacketSequence, txValueLen, PACKET_STATUS_COMPLETE);
            // Only version-1 messages consume a sequence number.
            this.mPacketSequence += 1;
        }
    }

    /**
     * Layout is sequence low, sequence high, status, length low, length high; sequence 258 and
     * length 45 with START give 02 01 22 2D 00.
     */
    private void reportPacketStatus(int mPacketSequence, int txValueLen, byte status) {
        byte[] txValue = new byte[5];
        txValue[0] = (byte) (mPacketSequence & 0xFF);
        txValue[1] = (byte) ((mPacketSequence >> 8) & 0xFF);
        txValue[2] = status;
        txValue[3] = (byte) (txValueLen & 0xFF);
        txValue[4] = (byte) ((txValueLen >> 8) & 0xFF);
        if (mService != null) {
            mService.writeCharacteristicValue(REQUEST_DATA_TO_SERVER_WRITE, UUID_GOOWI_BLELINK_SERVICE,
                    UUID_GOOWI_BLELINK_WRITE, txValue, this.mDeviceHandler);
        }
    }

    private void onStatusPacketReceived(int sequence, int length, byte status) {
    }

    private void bleUartRxHandler(byte[] rxValue) {
        // Notifications arriving while no task runs are dropped, chunk by chunk.
        if (this.curCb == null) {
            return;
        }
        Log.i(TAG, "接受到信息..........");
        byte[] realRxValue = null;
        if (buffer == null) {
            // The first chunk's second byte plus 4 gives the frame length; a 20-byte first chunk
            // with byte[1] = 30 expects 34 bytes, so it is buffered and later chunks fill the
            // remaining 14, while a chunk of one byte or one already holding the whole frame is
            // decoded directly.
            int total = rxValue.length > 1 ? rxValue[1] + 4 : rxValue.length;
            if (total > rxValue.length) {
                buffer = new byte[total];
                System.arraycopy(rxValue, 0, buffer, 0, rxValue.length);
                index = rxValue.length;
                return;
            }
            realRxValue = rxValue;
        } else {
            // Bytes in a chunk beyond the expected frame length are discarded.
            int count = Math.min(rxValue.length, buffer.length - index);
            System.arraycopy(rxValue, 0, buffer, index, count);
            index += count;
            if (index < buffer.length) {
                return;
            }
            realRxValue = buffer;
            buffer = null;
        }
        // Decoding happens here and delivery 50 ms later on mHandler; a decoded reply ends the
        // task before its callback when it was the last one expected, and a failed decode ends the
        // task with DataFormatError.
        BLEMessage msg = BLEMessage.decode(realRxValue);
        mHandler.postDelayed(() -> {
            IInnerCB cb = curCb;
            if (msg != null) {
                waitCount--;
                if (waitCount == 0) {
                    endTask();
                }
                if (cb != null) {
                    cb.onCallBack(true, BLEError.None, msg);
                }
            } else {
                endTask();
                if (cb != null) {
                    cb.onCallBack(false, BLEError.DataFormatError, null);
                }
            }
        }, 50);
    }

    /***
     * 启动任务
     * @param cb
     */
    private boolean startTask(IInnerCB cb) {
        // A refused call reports Operating only to the new callback; the running task keeps its
        // callback and timeout.
        if (this.curCb != null) {
            cb.onCallBack(false, BLEError.Operating, null);
            return false;
        }
        this.curCb = cb;
        // Removing first keeps at most one timeout pending.
        mHandler.removeCallbacks(timeOutCallback);
        mHandler.postDelayed(timeOutCallback, timeout);
        return true;
    }

    /**
     * Clearing waitCount also makes hasTask() false. A half-received frame is dropped with the task.
     */
    public void endTask() {
        this.waitCount = 0;
        this.buffer = null;
        this.curCb = null;
        mHandler.removeCallbacks(timeOutCallback);
    }

    /**
     * Only sendMsg sets waitCount, so a connect in progress does not count here.
     */
    public boolean hasTask() {
        return this.waitCount > 0;
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // Binding completes asynchronously, so the client connection starts here with whatever
            // device is set at that moment.
            mService = ((BtSmartService.LocalBinder) service).getService();
            if (mService != null) {
                mService.connectAsClient(connectDevice, mBLEListener);
            }
        }

        public void onServiceDisconnected(ComponentName componentName) {
            mService = null;
        }
    };

    private final IBLEListener mBLEListener = new IBLEListener() {
        public void onBLEConnected() {
            // Link up is not yet CONNECTED: notifications are enabled on the current version's
            // data characteristic first, and DeviceHandler continues from that request's result.
            if (mService != null) {
                if (version == 1) {
                    mService.requestCharacteristicNotification(REQUEST_DATA_FROM_SERVER,
                            UUID_GOOWI_BLELINK_SERVICE, UUID_GOOWI_BLELINK_NOTIFY, mDeviceHandler);
                } else {
                    mService.requestCharacteristicNotification(REQUEST_DATA_FROM_SERVER,
                            UUID_GOOWI_BLELINK_SERVICE_V2, UUID_GOOWI_BLELINK_NOTIFY_V2, mDeviceHandler);
                }
            }
        }

        @Override
        public void onBLEDisconnected() {
            if (_connectedState == BleHelper.CONNECTSTATE_DISCONNECTED) {
                return;
            }
            // Unbinding runs on the listener's thread, while ending the task, the Disconnected
            // callback and the state change are posted to mHandler.
            unbind();
            Log.e("LanvatecLib", "蓝牙服务断开连接");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    IInnerCB cb = curCb;
                    endTask();
                    if (cb != null) {
                        cb.onCallBack(false, BLEConst.BLEError.Disconnected, null);
                    }
                    _connectedState = BleHelper.CONNECTSTATE_DISCONNECTED;
                }
            });
        }

        @Override
        public void onBLEError() {
            Log.e("LanvatecLib", "蓝牙故障");
            // Unlike onBLEDisconnected this path has no state check, so it also ends a task with
            // BLE_ERROR after a requested disconnect.
            unbind();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    IInnerCB cb = curCb;
                    endTask();
                    if (cb != null) {
                        cb.onCallBack(false, BLEConst.BLEError.BLE_ERROR, null);
                    }
                    _connectedState = BleHelper.CONNECTSTATE_DISCONNECTED;
                }
            });
        }
    };

    /**
     * Its no-argument Handler uses the looper of the thread constructing the helper, since
     * mDeviceHandler is initialised as a field.
     */
    private class DeviceHandler extends Handler {
        DeviceHandler() {
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BtSmartService.MESSAGE_REQUEST_FAILED: {
                    if (mService == null) {
                        return;
                    }
                    // A failed notification request is sent again unchanged; any other failed
                    // request id leads to a request for the version-1 indication characteristic.
                    if (msg.getData().getInt(BtSmartService.EXTRA_CLIENT_REQUEST_ID) == REQUEST_DATA_FROM_SERVER) {
                        if (version == 1) {
                            mService.requestCharacteristicNotification(REQUEST_DATA_FROM_SERVER, UUID_GOOWI_BLELINK_SERVICE,
                                    UUID_GOOWI_BLELINK_NOTIFY, this);
                        } else {
                            mService.requestCharacteristicNotification(REQUEST_DATA_FROM_SERVER, UUID_GOOWI_BLELINK_SERVICE_V2,
                                    UUID_GOOWI_BLELINK_NOTIFY_V2, this);
                        }
                    } else {
                        mService.requestCharacteristicIndication(REQUEST_DATA_FROM_SERVER_IND, UUID_GOOWI_BLELINK_SERVICE,
                                UUID_GOOWI_BLELINK_INDICATE, this);
                    }
                    break;
                }
                case BtSmartService.MESSAGE_WRITE_COMPLETE:
                    if (mService == null) {
                        return;
                    }
                    // Version 1 follows notification completion with the indication request, and
                    // the next completion seen while CONNECTING marks the link connected; version
                    // 2 is marked connected on its first completion, and completions of data
                    // writes later change nothing.
                    if (msg.getData().getInt(BtSmartService.EXTRA_CLIENT_REQUEST_ID) == REQUEST_DATA_FROM_SERVER
                            && version == 1) {
                        mService.requestCharacteristicIndication(REQUEST_DATA_FROM_SERVER_IND, UUID_GOOWI_BLELINK_SERVICE,
                                UUID_GOOWI_BLELINK_INDICATE, this);
                    } else if (_connectedState == CONNECTSTATE_CONNECTING) {
                        Log.e("LanvatecLib", "蓝牙服务连接上");
                        _connectedState = CONNECTSTATE_CONNECTED;
                        // The connect task ends with success 500 ms after the state turns
                        // CONNECTED.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                IInnerCB cb = curCb;
                                endTask();
                                if (cb != null) {
                                    cb.onCallBack(true, BLEError.None, null);
                                }
                            }
                        }, 500);
                    }
                    break;
                case BtSmartService.MESSAGE_CHARACTERISTIC_VALUE: {
                    // characteristic value received
                    final  Bundle bundle = msg.getData();
                    byte[] rxValue = bundle.getByteArray(BtSmartService.EXTRA_VALUE);
                    UUID charUuid =((ParcelUuid) bundle.getParcelable(BtSmartService.EXTRA_UUID)).getUuid();
                    // Values from either version's notify characteristic feed frame reassembly; a
                    // 5-byte indication is parsed in the layout reportPacketStatus writes.
                    if (charUuid.compareTo(UUID_GOOWI_BLELINK_NOTIFY) == 0 || charUuid.compareTo(UUID_GOOWI_BLELINK_NOTIFY_V2) == 0) {
                        bleUartRxHandler(rxValue);
                    }
                    if (charUuid.compareTo(UUID_GOOWI_BLELINK_INDICATE) == 0 && 5 == rxValue.length) {
                        // Bytes 02 01 33 2D 00 give sequence 258, status COMPLETE and length 45.
                        int sequence = ((rxValue[1] & 0xFF) << 8) | (rxValue[0] & 0xFF);
                        int len = ((rxValue[4] & 0xFF) << 8) | (rxValue[3] & 0xFF);
                        byte status = rxValue[2];
                        onStatusPacketReceived(sequence, len, status);
                    }

                    break;
                }
            }
        }
    }

    /**
     * Set by scanLeDevice; gets each scan result's colon-free address, with no filtering of
     * repeats.
     */
    IBLEFindDevice findDeviceCB;
    private LeScanCallback mLeScanCallback = new LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (findDeviceCB != null) {
                findDeviceCB.onFindDevice(device.getAddress().replace(":", ""));
            }
        }
    };

    public static interface IBLEFindDevice {
        void onFindDevice(String mac);
    }

    /**
     * Success flag, error code and decoded message, which is null except for replies.
     */
    public static interface IInnerCB {
        public void onCallBack(boolean success, BLEConst.BLEError err, BLEMessage msg);
    }

    /**
     * A connected link reports Operate_TimeOut and stays up; otherwise the attempt is abandoned
     * through disconnect and reported as Connect_TimeOut.
     */
    Runnable timeOutCallback = new Runnable() {
        @Override
        public void run() {
            IInnerCB cb = curCb;
            endTask();
            if (cb != null) {
                if (getConnected()) {
                    cb.onCallBack(false, BLEError.Operate_TimeOut, null);
                } else {
                    disconnect();
                    cb.onCallBack(false, BLEError.Connect_TimeOut, null);
                }
            }
        }
    };
    /**
     * Passed with every service request so failures, write completions and characteristic values
     * come back to DeviceHandler.
     */
    private final DeviceHandler mDeviceHandler = new DeviceHandler();

}
