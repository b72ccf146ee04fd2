/*
 * Serializable holder for a single int, the full-trip duration.
 */
package com.app.common;

import java.io.Serializable;

public class DelayInfo implements Serializable {
    /**
    * 全程时长
    * */
    public int delay;
}
