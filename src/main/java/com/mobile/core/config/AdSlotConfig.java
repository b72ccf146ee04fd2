/*
 * Holds one ad slot's settings: an id string, an auto-close time and three platform selectors,
 * each kept within a fixed range. The setters clamp platform values as they come in, and the
 * all-args constructor routes its arguments through them. The lowercase-s accessors skip that
 * check. Being Serializable, every field travels with the object.
 */
package com.mobile.core.config;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import StringCipher.StringDecoder;

public class AdSlotConfig implements Serializable {
    public static final int PLATFORM_1 = 1;
    public static final int PLATFORM_2 = 2;
    /**
     * 0 switches an f1 or f2 slot off; the s selector does not keep it, because setSPlatform and
     * getSPlatform turn it into 1.
     */
    public static final int PLATFORM_CLOSE = 0;
    private int autoCloseSecond;
    private String cid;
    private int f1Platform;
    private int f2Platform;
    private int sPlatform;

    /**
     * sPlatform starts at 1, while f1Platform and f2Platform keep the int default 0, which is
     * PLATFORM_CLOSE.
     */
    public AdSlotConfig() {
        this.sPlatform = 1;
    }

    public AdSlotConfig(String cid, int autoCloseSecond, @SPlatformValue int sPlatform, @PlatformValue int f1Platform, @PlatformValue int f2Platform) {
        this.cid = cid;
        setSPlatform(sPlatform);
        setF1Platform(f1Platform);
        setF2Platform(f2Platform);
        setAutoCloseSecond(autoCloseSecond);
    }

    public int getAutoCloseSecond() {
        return this.autoCloseSecond;
    }

    public String getCid() {
        return this.cid;
    }

    public String getCidF1() {
        if (TextUtils.isEmpty(this.cid)) {
            return "";
        }
        // Builds a derived id by appending the StringDecoder.decode result to cid; a null or empty
        // cid yields "" instead.
        return this.cid + StringDecoder.decode(new byte[0], new byte[0]);
    }

    public String getCidF2() {
        if (TextUtils.isEmpty(this.cid)) {
            return "";
        }
        return this.cid + StringDecoder.decode(new byte[0], new byte[0]);
    }

    public String getCidS() {
        if (TextUtils.isEmpty(this.cid)) {
            return "";
        }
        return this.cid + StringDecoder.decode(new byte[0], new byte[0]);
    }

    @PlatformValue
    public int getF1Platform() {
        return this.f1Platform;
    }

    @PlatformValue
    public int getF2Platform() {
        return this.f2Platform;
    }

    /**
     * Repairs a stored 0, which setsPlatform or deserialization can leave behind, to 1 and writes
     * it back, so this getter changes state; getsPlatform returns the raw value.
     */
    @SPlatformValue
    public int getSPlatform() {
        if (this.sPlatform == 0) {
            this.sPlatform = 1;
        }
        return this.sPlatform;
    }

    public int getsPlatform() {
        return this.sPlatform;
    }

    public void setAutoCloseSecond(int autoCloseSecond) {
        this.autoCloseSecond = autoCloseSecond;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setF1Platform(@PlatformValue int f1Platform) {
        this.f1Platform = validatePlatform(f1Platform);
    }

    public void setF2Platform(@PlatformValue int f2Platform) {
        this.f2Platform = validatePlatform(f2Platform);
    }

    /**
     * Only 1 and 2 are kept; for example, 0 or 3 both become 1.
     */
    public void setSPlatform(@SPlatformValue int sPlatform) {
        if (sPlatform == 1 || sPlatform == 2) {
            this.sPlatform = sPlatform;
        } else {
            this.sPlatform = 1;
        }
    }

    /**
     * Stores the value unchecked, unlike setSPlatform.
     */
    public void setsPlatform(@SPlatformValue int sPlatform) {
        this.sPlatform = sPlatform;
    }

    // Values outside 0..2 fall back to PLATFORM_CLOSE.
    @PlatformValue
    private int validatePlatform(@PlatformValue int platform) {
        return (platform < 0 || platform > 2) ? 0 : platform;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlatformValue {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SPlatformValue {
    }

}
