/*
 * Pairs an awakenSeconds count with a list of AwakenItem entries.
 */
package com.zalsaria.virovupiko.rezepa;

import com.zalsaria.jec.AwakenItem;

import java.util.List;

public class AwakenConfig {
     public int awakenSeconds;
     public  List<AwakenItem> list;
}
