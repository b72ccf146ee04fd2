package com.baidu.navisdk.adapter;

/**
 * Stand-in for Baidu car-navigation SDK's cruiser (free-drive) manager. The stand-in never cruises.
 */
public interface IBNCruiserManager {

    boolean isCruiserStarted();

    void stopCruise();
}
