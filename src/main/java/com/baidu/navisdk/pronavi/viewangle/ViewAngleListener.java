package com.baidu.navisdk.pronavi.viewangle;

import android.os.Bundle;

import com.baidu.navisdk.pronavi.ui.base.PageHost;

import org.jetbrains.annotations.Nullable;

/**
 * 视角管理监听回调
 */
public interface ViewAngleListener {

    /**
     * 地图视角模式切换
     *
     * @param lastMode 上一次的模式
     * @param pageHost 页面描述
     */
    void onModelChanged(int lastMode, @Nullable PageHost pageHost);

    /**
     * 地图缩放比例发生变化
     *
     * @param mode     当前地图视角模式
     * @param zoom     当前缩放比例
     * @param pageHost 页面描述
     * @param args     一些透传参数
     */
    void onScaleChanged(int mode, int zoom, @Nullable PageHost pageHost, @Nullable Bundle args);
}
