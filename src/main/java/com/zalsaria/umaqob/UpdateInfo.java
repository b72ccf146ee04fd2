/*
 * Serializable update description with version text, content, an apk string and two int fields,
 * must and ignore, exposed through plain getters and setters.
 */
package com.zalsaria.umaqob;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    private String version;
    private String content;
    private String apk;
    /**
     * Stored as an int, so callers compare it against numeric values; nothing here limits it to 0
     * or 1.
     */
    private int must;
    private int ignore;

    public String getApk() {
        return apk;
    }

    public String getContent() {
        return content;
    }

    public int getIgnore() {
        return ignore;
    }

    public int getMust() {
        return must;
    }

    public String getVersion() {
        return version;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIgnore(int ignore) {
        this.ignore = ignore;
    }

    public void setMust(int must) {
        this.must = must;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
