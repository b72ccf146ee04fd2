package com.app.account;

/** Account balance part ("ext") of a server response: coins and cash. */
public class AccountInfo {
    private int coin;
    private double cash;
    private int today;

    public int getCoin() {
        return coin;
    }

    public double getCash() {
        return cash;
    }

    /** Coins earned today. */
    public int getToday() {
        return today;
    }
}
