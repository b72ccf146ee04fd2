/*
 * Records which ad type and code were shown and which cached ad code and type were used, with
 * getters, setters and a toString.
 */
package com.zalsaria.model3;

import StringCipher.StringDecoder;

public class AdShowInfo {
    private int showAdType;
    private String realShowAdCodeId;
    private String cacheAdCode;
    private int cacheAdType;

    public String getCacheAdCode() {
        return cacheAdCode;
    }

    public int getCacheAdType() {
        return cacheAdType;
    }

    public String getRealShowAdCodeId() {
        return realShowAdCodeId;
    }

    public int getShowAdType() {
        return showAdType;
    }

    public void setCacheAdCode(String cacheAdCode) {
        this.cacheAdCode = cacheAdCode;
    }

    public void setCacheAdType(int cacheAdType) {
        this.cacheAdType = cacheAdType;
    }

    public void setRealShowAdCodeId(String realShowAdCodeId) {
        this.realShowAdCodeId = realShowAdCodeId;
    }

    public void setShowAdType(int showAdType) {
        this.showAdType = showAdType;
    }

    /**
     * Builds the text by interleaving strings returned by StringDecoder.decode with the four field
     * values; each of the two code fields is followed by a single quote, and the result ends with
     * a closing brace.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + showAdType + StringDecoder.decode(new byte[]{}, new byte[]{})
                + realShowAdCodeId + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{})
                + cacheAdCode + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{})
                + cacheAdType +
                '}';
    }
}
