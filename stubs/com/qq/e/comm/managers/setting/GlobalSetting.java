// Stand-in for Tencent GDT SDK's GlobalSetting: the global switches, kept as given.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {

    private static volatile boolean enableCollectAppInstallStatus = true;
    private static volatile int personalizedState;

    private GlobalSetting() {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
