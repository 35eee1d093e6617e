package com.lanvatec.locksdk;

/**
 * Result of a BLEPortal operation. data is a BLEPortal.LockState, a Byte (getBuzzer), a byte[]
 * (getServer) or null.
 */
public interface IBLEOperate {
    void onCompleted(boolean success, BLEConst.BLEError error, Object data);
}
