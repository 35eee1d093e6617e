package com.telnovo.openparktob.eventbus;

//控制锁pop  分发控制锁的命令
/**
 * Despite the class name, lockId holds a long and can never be null, while the Integer message can.
 */
public class MessageEventString {
    /**
     * message is the command code (for example 111 lower, 112 raise, 113 beep); lockId is 0 where
     * no lock applies.
     */
    public Integer message;
    public long lockId;

    public MessageEventString(Integer message, long lockId) {
        this.message = message;
        this.lockId = lockId;
    }


    public Integer getMessage() {
        return message;
    }

    public void setMessage(Integer message) {
        this.message = message;
    }

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    @Override
    public String toString() {
        return "MessageEventString{" +
                "message=" + message +
                ", lockId=" + lockId +
                '}';
    }
}
