package com.baidu.mapapi.walknavi.adapter;

/**
 * Stand-in for Baidu walk-navigation SDK's IWEngineInitListener: told whether the walk engine started.
 */
public interface IWEngineInitListener {

    void engineInitSuccess();

    void engineInitFail();
}
