package com.baidu.navisdk.pageframe.store;

/**
 * Stand-in for Baidu navigation SDK's LogicStore: state store of a navigation page's logic (nothing is stored here).
 */
public class LogicStore {
}
