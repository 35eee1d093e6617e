package com.lanvatec.locksdk.base;

/**
 * One lock frame: head, length of data, cmd, data, checksum. The checksum is the XOR of all bytes
 * before it. Requests have head 0x55, replies 0x5A.
 */
public class BLEMessage {
    private final byte head;
    private final byte cmd;
    private final byte[] data;

    public BLEMessage(byte head, byte cmd, byte[] data) {
        this.head = head;
        this.cmd = cmd;
        this.data = data == null ? new byte[0] : data;
    }

    public byte getHead() {
        return head;
    }

    public byte getCmd() {
        return cmd;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] encode() {
        byte[] frame = new byte[data.length + 4];
        frame[0] = head;
        frame[1] = (byte) data.length;
        frame[2] = cmd;
        System.arraycopy(data, 0, frame, 3, data.length);
        frame[frame.length - 1] = checksum(frame, frame.length - 1);
        return frame;
    }

    /**
     * Returns null when the length byte does not match the frame or the checksum is wrong.
     */
    public static BLEMessage decode(byte[] frame) {
        if (frame == null || frame.length < 4 || (frame[1] & 0xFF) != frame.length - 4
                || checksum(frame, frame.length - 1) != frame[frame.length - 1]) {
            return null;
        }
        byte[] data = new byte[frame.length - 4];
        System.arraycopy(frame, 3, data, 0, data.length);
        return new BLEMessage(frame[0], frame[2], data);
    }

    private static byte checksum(byte[] frame, int count) {
        byte sum = 0;
        for (int i = 0; i < count; i++) {
            sum ^= frame[i];
        }
        return sum;
    }
}
