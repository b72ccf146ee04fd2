/*
 * Holds the process-wide map A/B payload. init stores a ContextHelper for the context, reads a
 * JSON string from the native guidance control and parses it into the static data that getData
 * returns. The fields are static, so the one instance and all callers share them.
 */
package com.baidu.navisdk.module.abtest.mpabtest;

import android.content.Context;

import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.util.common.ContextHelper;

import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MpAbTestManager {
    @Nullable
    private static ContextHelper helper;
    @NotNull
    public static final MpAbTestManager instance = new MpAbTestManager();

    /**
     * volatile makes an object written by init visible to threads that later call getData.
     */
    @Nullable
    private static volatile JSONObject data;

    private MpAbTestManager() {
    }

    @Nullable
    public final JSONObject getData() {
        return data;
    }

    @Nullable
    public final ContextHelper getHelper() {
        return helper;
    }

    public final void setHelper(@Nullable ContextHelper helper) {
        MpAbTestManager.helper = helper;
    }


    public final void init(@Nullable Context context) {
        helper = ContextHelper.getInstance(context);
        String str = JNIGuidanceControl.getInstance().getMPAbTestData();
        // A null string from native code leaves any earlier data in place.
        if (str != null) {
            JSONObject jo;
            try {
                jo = new JSONObject(str);
            } catch (Exception e) {
                // Malformed JSON clears data to null instead of throwing out of init.
                jo = null;
            }
            data = jo;
        }
    }
}
