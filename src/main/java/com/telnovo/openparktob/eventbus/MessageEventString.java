package com.telnovo.openparktob.eventbus;

/**
 * Despite its name, str holds a long, so it can never be null, while the Integer message can.
 */
public class MessageEventString {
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
