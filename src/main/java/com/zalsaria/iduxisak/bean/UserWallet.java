/*
 * Wallet data mapped by Gson through the serialized names, with a nested multiplier entry.
 */
package com.zalsaria.iduxisak.bean;

import com.google.gson.annotations.SerializedName;

public class UserWallet {
    @SerializedName("coin")
    private int coin;
    @SerializedName("isdraw")
    private boolean isdraw;

    /**
     * An inner rather than static nested class, so each instance is tied to an enclosing
     * UserWallet.
     */
    public class Multiple {
        @SerializedName("multiplecode")
        public String multiplecode;
        @SerializedName("multiple")
        public float multiple;
    }

    @SerializedName("multiple")
    private UserWallet.Multiple multiple;

    /**
     * Has a getter but no setter, unlike coin and isdraw.
     */
    @SerializedName("")
    private int yuanbao;

    public int getCoin() {
        return coin;
    }

    public UserWallet.Multiple getMultiple() {
        return multiple;
    }

    public int getYuanbao() {
        return yuanbao;
    }

    public boolean isIsdraw() {
        return isdraw;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setIsdraw(boolean isdraw) {
        this.isdraw = isdraw;
    }
}
