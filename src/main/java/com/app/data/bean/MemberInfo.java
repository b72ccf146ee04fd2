/*
 * Serializable holder for a member's id, registration Date, coin count and new-member flag,
 * exposed only through plain getters and setters that do no checking.
 */
package com.app.data.bean;

import java.io.Serializable;
import java.util.Date;

public class MemberInfo implements Serializable {
    private String id;
    /**
     * The Date reference is stored and returned as is, so a caller that changes it also changes
     * what this bean returns.
     */
    private Date registTime;
    private int coin;
    private boolean isNewMember;

    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    public Date getRegistTime() {
        return registTime;
    }

    public boolean isNewMember() {
        return isNewMember;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewMember(boolean newMember) {
        isNewMember = newMember;
    }

    public void setRegistTime(Date registTime) {
        this.registTime = registTime;
    }

}
