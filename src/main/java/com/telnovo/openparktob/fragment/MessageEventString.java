package com.telnovo.openparktob.fragment;

//控制锁pop  分发控制锁的命令
public class MessageEventString {
    /**
     * message is the command code (111 lower, 112 raise, 113 beep). str holds the lock id, not
     * text.
     */
    public Integer message;
    public long str;

    public MessageEventString(Integer message,long str){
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
