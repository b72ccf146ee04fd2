/*
 * Immutable result of an ad load holding a success flag, an ad type and an ecpm kept as text that
 * is parsed only when read.
 */
package com.zalsaria.adsdk.bean;

import cipher.StringDecoder;

public class AdResult {

    private final String ecpm;
    private final boolean success;
    private final int adType;

    public AdResult(boolean success, String ecpm, int adType) {
        this.success = success;
        this.ecpm = ecpm;
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * Parses the stored text on every call; null or non-numeric text such as "abc" yields 0.0
     * instead of an exception, and "12.5" yields 12.5.
     */
    public double getEcpm() {
        try {
            return Double.parseDouble(ecpm);
        } catch (Exception e) {
            return 0d;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + this.success +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.ecpm + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adType + '}';
    }
}
