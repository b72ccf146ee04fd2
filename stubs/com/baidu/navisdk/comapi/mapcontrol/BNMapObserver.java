package com.baidu.navisdk.comapi.mapcontrol;

import com.baidu.navisdk.comapi.base.Subject;

/**
 * Stand-in for Baidu navigation SDK's BNMapObserver: told of map events (type, argument, data).
 */
public interface BNMapObserver {

    void update(Subject subject, int type, int arg, Object data);
}
