package com.baidu.navisdk.logicframe;

/**
 * Stand-in for Baidu navigation SDK's LogicFrame: the non-UI logic of a navigation page, destroyed
 * with the page.
 */
public class LogicFrame {

    public void onDestroy() {
    }
}
