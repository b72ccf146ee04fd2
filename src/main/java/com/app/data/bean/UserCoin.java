/*
 * Serializable record holding an id and a coin count, the same pair MemberInfo carries, with plain
 * accessors.
 */
package com.app.data.bean;

import java.io.Serializable;

public class UserCoin implements Serializable {
    private String id;
    private int coin;

    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setId(String id) {
        this.id = id;
    }
}
