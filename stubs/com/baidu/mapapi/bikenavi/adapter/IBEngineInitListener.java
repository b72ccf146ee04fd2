package com.baidu.mapapi.bikenavi.adapter;

/**
 * Stand-in for Baidu bike-navigation SDK's IBEngineInitListener: told whether the bike engine started.
 */
public interface IBEngineInitListener {

    void engineInitSuccess();

    void engineInitFail();
}
