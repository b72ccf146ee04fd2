package com.zalsaria.jec;

/**
 * One entry of AwakenConfig.list (the awaken configuration's JSON); no caller reads its fields.
 */
public class AwakenItem {
}
