package com.zalsaria.show;

import java.io.Serializable;

/**
 * One entry of ShowConfig.show; no caller reads its fields.
 */
public class ShowItem implements Serializable {
}
