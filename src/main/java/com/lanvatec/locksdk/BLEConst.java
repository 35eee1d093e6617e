package com.lanvatec.locksdk;

public class BLEConst {

    /**
     * Why an operation failed; None goes with a success.
     */
    public enum BLEError {
        None,
        ParamError,
        Identify_Check_Failed,
        LockFailed,
        UnlockFailed,
        NoSignal,
        Connect_TimeOut,
        Operate_TimeOut,
        BLE_ERROR,
        Disconnected,
        DataFormatError,
        Operating
    }

    /**
     * The lock's state byte, as the lock reports it (byte 0 of the key check and state replies).
     * Lock is the raised lock, Unlock the lowered one.
     */
    public enum DeviceState {
        Lock((byte) 0),
        Unlock((byte) 1),
        LockFailed((byte) 2),
        UnlockFailed((byte) 3);

        private final byte code;

        DeviceState(byte code) {
            this.code = code;
        }

        public byte getCode() {
            return code;
        }
    }
}
