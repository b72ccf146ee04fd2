package com.quasanex.core;

/**
 * The value the device report carries for the reporting context (com.zalsaria.model2.DeviceInfo). Nothing in the app
 * gives one, so it is null and the report leaves the entry out.
 */
public final class ReportContext {
    private static final ReportContext INSTANCE = new ReportContext();

    private ReportContext() {
    }

    public static ReportContext getInstance() {
        return INSTANCE;
    }

    public String getReportValue() {
        return null;
    }
}
