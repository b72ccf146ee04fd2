package com.baidu.navisdk.jni.nativeif;

/**
 * Stand-in for Baidu navigation SDK's JNIGuidanceControl (the native guidance engine). There is no native engine,
 * so it holds no A/B-test data.
 */
public final class JNIGuidanceControl {

    private static final JNIGuidanceControl INSTANCE = new JNIGuidanceControl();

    private JNIGuidanceControl() {
    }

    public static JNIGuidanceControl getInstance() {
        return INSTANCE;
    }

    /** The engine's A/B-test data as JSON, or null when it has none. */
    public String getMPAbTestData() {
        return null;
    }
}
