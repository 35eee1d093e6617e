/*
 * Wraps one string fixed at construction; toString prints it as MessageEvent{message='...'}.
 */
package com.telnovo.openparktob.base;

/**
 * EventBus 事件：一条字符串消息。
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MessageEvent{message='" + message + "'}";
    }
}
