/*
 * Abstract description of a media item: its URL, file name and mute state.
 */
package com.zalsaria.content;

public abstract class MediaSource {

    public abstract String getUrl();

    public abstract String getFileName();

    public abstract boolean getIsMuteStatus();

}
