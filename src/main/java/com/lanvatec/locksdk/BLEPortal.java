/*
 * Drives one Bluetooth LE lock through BleHelper: the caller picks a device and key with
 * setMacAndKey, then issues commands such as unlock, lock, state query, buzzer and server
 * settings. Every command goes through send, which first calls connect; a fresh link is followed
 * by checkKey, and the command frame is written only after that succeeds. Requests carry head 0x55
 * and a command byte, and a reply counts only when its head is 0x5A and it echoes the same command
 * byte. The key-check reply creates the shared LockState, which later lock, unlock and state
 * replies update in place.
 */
package com.lanvatec.locksdk;

import android.content.Context;

import com.lanvatec.locksdk.BLEConst.BLEError;
import com.lanvatec.locksdk.base.BLEMessage;

public class BLEPortal {
    /**
     * Holds the two bytes from the key-check reply: the first becomes state and the second power.
     * unlock, lock and getState later overwrite state.
     */
    public static class  LockState{
        public byte state;
        public byte power;

        public LockState(byte state,byte power) {
            this.state = state;
            this.power = power;
        }
    }

    private BleHelper helper;

    /**
     * Null until a key check succeeds; unlock, lock and getState write to its state field without
     * a null check.
     */
    private LockState state;

    private String mac;
    /**
     * Used by connect on every new link, so a null or unset key fails inside checkKey.
     */
    private String key;

    public BLEPortal(Context context)
    {
        helper = new BleHelper(context);
    }

    /**
     * Drops any current link before switching device. mac and key change only when the helper
     * accepts the address; if it refuses, the old values stay but the link is still closed.
     */
    public boolean setMacAndKey(String mac,String key)
    {
        helper.disconnect();

        boolean accepted = helper.setConnectDevice(mac);
        if(accepted) {
            this.mac = mac;
            this.key = key;
        }

        return accepted;
    }

    public String getMac() {
        return mac;
    }

    public void startScan(BleHelper.IBLEFindDevice listener)
    {
        helper.scanLeDevice(true,listener);
    }

    public void stopScan()
    {
        // Passes a null listener, since stopping a scan reports no devices.
        helper.scanLeDevice(false,null);
    }


    public void release() {
        helper.release();
    }


    /**
     * When already connected, it reports success right away with the cached state and sends
     * nothing. Otherwise a successful link is followed by the key check, and the caller hears the
     * key-check result rather than the raw connect result.
     */
    public void connect(final IBLEOperate listener) {

        if (helper.getConnected()) {
            listener.onCompleted(true, BLEError.None,state);

        } else {
            helper.connect(new IBLEOperate() {
                @Override
                public void onCompleted(boolean success, BLEError error, Object data) {
                    if (success) {
                        checkKey(key, listener);
                    } else {
                        // Drops the half-open link before reporting, so the next call starts a
                        // clean connect.
                        disconnect();
                        listener.onCompleted(false, error, null);
                    }
                }
            });
        }
    }

    /**
     * 是否已连接
     */
    public boolean isConnected() {
        return helper.getConnected();
    }


    public void disconnect() {
        helper.disconnect();
    }


    private void checkKey(String key,final IBLEOperate listener) {
        // The key must be exactly 8 characters. Any other length fails with ParamError before
        // anything is sent, and the link is dropped as for a rejected key.
        if (key.length() != 8) {
            disconnect();
            listener.onCompleted(false, BLEError.ParamError, null);
            return;
        }

        // getBytes uses the platform default charset, so 8 characters give 8 bytes only for
        // single-byte text such as ASCII.
        byte[] data = key.getBytes();

        BLEMessage msg = new BLEMessage((byte) 0x55, (byte) 17, data);

        // checkKey goes through send and therefore through connect again. It relies on the helper
        // reporting connected after a successful connect; otherwise connect would start another
        // link.
        send(msg, new BleHelper.IInnerCB() {
            @Override
            public void onCallBack(boolean success, BLEError error, BLEMessage retMsg) {

                if (listener != null) {
                    if (success) {
                        if (retMsg.getHead() == 0x5A && retMsg.getCmd() == 17) {
                            byte[] data = retMsg.getData();
                            // Needs at least two reply data bytes; the first becomes state and the
                            // second power.
                            state = new LockState(data[0],data[1]);

                            listener.onCompleted(true, BLEError.None, state);
                        } else {
                            listener.onCompleted(false, BLEError.Identify_Check_Failed, null);
                            // A wrong key is reported before the link is dropped, so the listener
                            // runs while still connected.
                            disconnect();
                        }
                    } else {
                        listener.onCompleted(false, error, null);
                        disconnect();
                    }
                }

            }
        }, 1);

    }


    public void getBuzzer(final IBLEOperate listener){
        // Shares command 0x15 with setBuzzer; the data byte 2 marks a query here, while 0 and 1
        // are set values.
        BLEMessage msg = new BLEMessage((byte) 0x55, (byte)0x15, new byte[]{2});

        send(msg, new BleHelper.IInnerCB() {
            @Override
            public void onCallBack(boolean success, BLEError error, BLEMessage retMsg) {

                if (listener != null) {
                    if (success) {
                        if (retMsg.getHead() == 0x5A && retMsg.getCmd() == 0x15) {
                            byte data[] = retMsg.getData();

                            // The first reply byte is passed on as a boxed Byte, not a boolean.
                            listener.onCompleted(true, BLEError.None,data[0]);
                        } else {
                            // A reply with the wrong head or command fails with BLEError.None, so
                            // callers must check the success flag, not the error.
                            listener.onCompleted(false, BLEError.None, null);
                        }
                    } else {
                        listener.onCompleted(false, error, null);
                    }
                }

            }
        }, 1);

    }
    public void setBuzzer(boolean on,final IBLEOperate listener){

        // on maps to 1 and off to 0.
        BLEMessage msg = new BLEMessage((byte) 0x55, (byte)0x15, new byte[]{(byte)(on?1:0)});

        send(msg, new BleHelper.IInnerCB() {
            @Override
            public void onCallBack(boolean success, BLEError error, BLEMessage retMsg) {

                if (listener != null) {
                    if (success) {
                        if (retMsg.getHead() == 0x5A && retMsg.getCmd() == 0x15) {

                            listener.onCompleted(true, BLEError.None, null);
                        } else {
                            listener.onCompleted(false, BLEError.None, null);
                        }
                    } else {
                        listener.onCompleted(false, error, null);
                    }
                }

            }
        }, 1);

    }


    public void unlock(final IBLEOperate listener){

        // No payload, and the reply is waited on with a count of 2, as for lock and the server
        // commands.
        BLEMessage msg = new BLEMessage((byte) 0x55, (byte) 1, null);

        send(msg, new BleHelper.IInnerCB() {
            @Override
            public void onCallBack(boolean success, BLEError error, BLEMessage retMsg) {

                if (listener != null) {
                    if (success) {
                        if (retMsg.getHead() == 0x5A && retMsg.getCmd() == 1) {

                            // When the helper still has a task, a matching reply is ignored and
                            // the listener is not called. A later reply or the task ending has to
                            // settle the operation.
                            if(!helper.hasTask()) {
                                state.state = BLEConst.DeviceState.Unlock.getCode();
                                listener.onCompleted(true, BLEError.None, state);
                            }
                        } else {

                            // Every branch ends with UnlockFailed. With a pending task the task is
                            // ended and state is left alone; without one, state is marked
                            // UnlockFailed. Both paths return the state object.
                            BLEError e = BLEError.UnlockFailed;
                            if(helper.hasTask())
                            {
                                e = BLEError.UnlockFailed;
                                helper.endTask();
                            }else {
                                e = BLEError.UnlockFailed;
                                state.state = BLEConst.DeviceState.UnlockFailed.getCode();
                            }
                            listener.onCompleted(false, e, state);
                        }

                    } else {
                        listener.onCompleted(false, error, state);
                    }
                }

            }
        }, 2);

    }


    public void lock(final IBLEOperate listener){

        BLEMessage msg = new BLEMessage((byte) 0x55, (byte) 2, null);

        send(msg, new BleHelper.IInnerCB() {
            @Override
            public void onCallBack(boolean success, BLEError error, BLEMessage retMsg) {

                if (listener != null) {
                    if (success) {
                        if (retMsg.getHead() == 0x5A && retMsg.getCmd() == 2) {


                            // Same rule as unlock: a matching reply during a pending helper task
                            // produces no callback.
                            if(!helper.hasTask()) {

                                state.state = BLEConst.DeviceState.Lock.getCode();
                                listener.onCompleted(true, BLEError.None, state);
                            }
                        } else {

                            BLEError e ;
                            // A pending task is ended without changing state; with no task, state
                            // is set to LockFailed.
                            if(helper.hasTask())
                            {
                                e = BLEError.LockFailed;

                                helper.endTask();
                            }else {
                                e = BLEError.LockFailed;
                                state.state = BLEConst.DeviceState.LockFailed.getCode();
                            }

                            listener.onCompleted(false, e, state);
                        }
                    } else {
                        listener.onCompleted(false, error, state);
                    }
                }

            }
        }, 2);

    }


    public void getState(final IBLEOperate listener){

        BLEMessage msg = new BLEMessage((byte) 0x55, (byte) 6, null);

        send(msg, new BleHelper.IInnerCB() {
            @Override
            public void onCallBack(boolean success, BLEError error, BLEMessage retMsg) {

                if (listener != null) {
                    if (success) {
                        if (retMsg.getHead() == 0x5A && retMsg.getCmd() == 6) {

                            // Writes only the state byte, so power keeps the value from the last
                            // key check.
                            state.state = retMsg.getData()[0];
                            listener.onCompleted(true, BLEError.None, state);

                        } else {
                            // On a mismatched reply, error is the success-path value from send, so
                            // it may carry no real failure code.
                            listener.onCompleted(false, error, state);
                        }
                    } else {
                        listener.onCompleted(false, error, state);
                    }
                }

            }
        }, 1);

    }

    /**
     * Set and get share command 66; the presence of data distinguishes them, and the bytes are
     * passed on unchecked.
     */
    public void setServer(byte[] data,final IBLEOperate listener){

        BLEMessage msg = new BLEMessage((byte) 0x55, (byte) 66, data);

        send(msg, new BleHelper.IInnerCB() {
            @Override
            public void onCallBack(boolean success, BLEError error, BLEMessage retMsg) {

                if (listener != null) {
                    if (success) {
                        if (retMsg.getHead() == 0x5A && retMsg.getCmd() == 66) {

                            listener.onCompleted(true, BLEError.None,null);
                        } else {
                            listener.onCompleted(false, BLEError.None,null);
                        }
                    } else {
                        listener.onCompleted(false, error,null);
                    }
                }

            }
        }, 2);
    }



    public void getServer(final IBLEOperate listener){

        BLEMessage msg = new BLEMessage((byte) 0x55, (byte) 66, null);

        send(msg, new BleHelper.IInnerCB() {
            @Override
            public void onCallBack(boolean success, BLEError error, BLEMessage retMsg) {

                if (listener != null) {
                    if (success) {
                        if (retMsg.getHead() == 0x5A && retMsg.getCmd() == 66) {

                            // The raw reply payload is handed to the listener unparsed.
                            listener.onCompleted(true, BLEError.None,retMsg.getData());
                        } else {
                            listener.onCompleted(false, BLEError.None,null);
                        }
                    } else {
                        listener.onCompleted(false, error,null);
                    }

               }
            }
        }, 2);
    }


    /**
     * Each command is framed only after connect reports success. A failed connect reaches cb with
     * a null message, so callbacks must read retMsg only on success.
     */
    private void send(final BLEMessage msg,final BleHelper.IInnerCB cb,final int waitCount)
    {

        connect(new IBLEOperate() {
            @Override
            public void onCompleted(boolean success, BLEError error,Object data) {
                if(success)
                {

                    // waitCount is passed through unchanged; commands use 1 or 2.
                    helper.sendMsg(msg.encode(), cb, waitCount);

                }else
                {
                    cb.onCallBack(false,error,null);
                }

            }
        });

    }

}
