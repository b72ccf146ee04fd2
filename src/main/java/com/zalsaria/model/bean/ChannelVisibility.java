/*
 * Decides whether a close control is shown: the isShow flag must be set and the app's channel must
 * match the configured channel list.
 */
package com.zalsaria.model.bean;

import android.text.TextUtils;

import com.app.core.App;

import app.location.AppUtils;

import cipher.StringCipher;

public class ChannelVisibility {
    public String channel;
    public boolean isShow;

    /**
     * Both conditions must hold; checkChannel runs only when isShow is true, because of
     * short-circuit evaluation.
     */
    public boolean isShowClose() {
        return isShow && checkChannel();
    }

    /**
     * An empty or null channel matches every app. Otherwise the list is split on commas and each
     * entry is compared exactly with the meta-data value read under a decoded key, with no
     * trimming; for "a, b" the second entry is " b" and does not match "b".
     */
    private boolean checkChannel() {
        if (TextUtils.isEmpty(channel)) {
            return true;
        }

        String[] channels = channel.split(",");
        for (String c : channels) {
            if (TextUtils.equals(
                    AppUtils.getMetaData(App.instance, StringCipher.decode(new byte[]{}, new byte[]{})),
                    c)) {
                return true;
            }
        }
        return false;
    }
}
