/*
 * Stand-in for the JPush client's JPushMessage: the result of a tag or alias operation.
 */
package cn.jpush.android.api;

public class JPushMessage {
    private final String alias;

    public JPushMessage(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
