package com.baidu.location;

/**
 * Stand-in for Baidu Location SDK's BDAbstractLocationListener: receives the fixes (or failures)
 * a LocationClient reports.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
