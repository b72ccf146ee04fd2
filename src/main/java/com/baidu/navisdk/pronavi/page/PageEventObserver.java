/*
 * Adds a string-keyed page event callback to the map observer contract.
 */
package com.baidu.navisdk.pronavi.page;

import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;

import org.jetbrains.annotations.NotNull;

public interface PageEventObserver extends BNMapObserver {
    void onPageEvent(@NotNull String str);
}
