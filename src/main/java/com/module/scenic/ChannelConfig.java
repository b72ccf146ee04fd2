package com.module.scenic;

/** A payment channel from the backend's pay configuration (app.pay.PayManager): the platform and the channel to use for it. */
public class ChannelConfig {
    private String platform;
    private String channel;

    public String getPlatform() {
        return platform;
    }

    public String getChannel() {
        return channel;
    }
}
