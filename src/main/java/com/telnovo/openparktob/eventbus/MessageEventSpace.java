/*
 * Event that pairs an Integer code with a Space entity, kept in the field spelled sapce. Both
 * fields are public and have setters, so a receiver may change them, and either may be null;
 * toString then prints "null".
 */
package com.telnovo.openparktob.eventbus;

import com.telnovo.openparktob.data.entity.Space;

public class MessageEventSpace {
    public Integer  message;
    public Space sapce;

    public MessageEventSpace(Integer message, Space sapce) {
        this.message = message;
        this.sapce = sapce;
    }

    @Override
    public String toString() {
        return "MessageEventSpace{" +
                "message=" + message +
                ", sapce=" + sapce +
                '}';
    }

    public Integer getMessage() {
        return message;
    }

    public void setMessage(Integer message) {
        this.message = message;
    }

    public Space getSapce() {
        return sapce;
    }

    public void setSapce(Space sapce) {
        this.sapce = sapce;
    }
}
