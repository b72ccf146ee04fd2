/*
 * Task whose handle step passes the given AppConfig to the PlatformAuthManager singleton's process
 * method.
 */
package com.alvania.tools.ui;

import com.zalsaria.keqived.himir.AppConfig;
import com.module.task.core.BaseTask;

import auth.PlatformAuthManager;

public class SoundRequestTask extends BaseTask<Void> {

    @Override
    public void handle(AppConfig config) {
        PlatformAuthManager.getInstance().process(config);
    }

}
