/*
 * Carries one integer through the event bus. The int is boxed once, never changes, and toString
 * prints it as MessageEventInt{message=5}.
 */
package com.telnovo.openparktob.eventbus;

/**
 * EventBus 事件：一个整数消息（车位状态、推送类型等）。
 */
public class MessageEventInt {
    private final Integer message;

    public MessageEventInt(int message) {
        this.message = message;
    }

    public Integer getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MessageEventInt{message=" + message + "}";
    }
}
