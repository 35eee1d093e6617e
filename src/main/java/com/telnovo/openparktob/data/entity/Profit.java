/*
 * Holds three money totals, all, balance and today, as Number values with plain accessors and a
 * toString that prints them.
 */
package com.telnovo.openparktob.data.entity;

public class Profit {
    /**
     * A Number may be any numeric subtype or null, so read it with doubleValue after a null check.
     */
    private Number all;
    private Number balance;
    private Number today;

    @Override
    public String toString() {
        return "Profit{" +
                "all=" + all +
                ", balance=" + balance +
                ", today=" + today +
                '}';
    }

    public Number getAll() {
        return all;
    }

    public void setAll(Number all) {
        this.all = all;
    }

    public Number getBalance() {
        return balance;
    }

    public void setBalance(Number balance) {
        this.balance = balance;
    }

    public Number getToday() {
        return today;
    }

    public void setToday(Number today) {
        this.today = today;
    }
}
