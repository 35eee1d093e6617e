/*
 * Groups an amount, a free count, a remain string and a User object as mutable state with plain
 * getters and setters and a toString for logging; nothing is computed or checked.
 */
package com.telnovo.openparktob.data.entity;

public class SysOperator {
    private Number amount;
    private Integer free_count;
    private String remain;
    private User user;

    /**
     * Concatenating user calls the User object's own toString, or prints null when no user is set.
     */
    @Override
    public String toString() {
        return "SysOperator{" +
                "amount=" + amount +
                ", free_count=" + free_count +
                ", remain='" + remain + '\'' +
                ", user=" + user +
                '}';
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public Number getAmount() {
        return amount;
    }

    public void setAmount(Number amount) {
        this.amount = amount;
    }

    public Integer getFree_count() {
        return free_count;
    }

    public void setFree_count(Integer free_count) {
        this.free_count = free_count;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
