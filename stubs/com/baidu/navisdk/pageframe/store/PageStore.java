package com.baidu.navisdk.pageframe.store;

/**
 * Stand-in for Baidu navigation SDK's PageStore: state store of a navigation page's UI (nothing is stored here).
 */
public class PageStore {
}
