package com.telnovo.openparktob.eventbus;

//控制锁pop  分发控制锁的命令
/**
 * Despite its name, str holds a long, so it can never be null, while the Integer message can.
 */
public class MessageEventString {
    /**
     * message is the command code (for example 111 lower, 112 raise, 113 beep). The long beside
     * it holds the lock id, not text, or 0 where no lock applies.
     */
    public Integer message;
    public long str;

    public MessageEventString(Integer message, long str) {
        this.message = message;
        this.str = str;
    }


    public Integer getMessage() {
        return message;
    }

    public void setMessage(Integer message) {
        this.message = message;
    }

    public long getStr() {
        return str;
    }

    public void setStr(long str) {
        this.str = str;
    }

    @Override
    public String toString() {
        return "MessageEventString{" +
                "message=" + message +
                ", str=" + str +
                '}';
    }
}
