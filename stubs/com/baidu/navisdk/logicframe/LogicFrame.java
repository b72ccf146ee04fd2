package com.baidu.navisdk.logicframe;

/**
 * Stand-in for Baidu navigation SDK's LogicFrame: the non-UI logic of a navigation page, created and destroyed
 * with the page.
 */
public class LogicFrame {

    public void onCreate() {
    }

    public void onDestroy() {
    }
}
