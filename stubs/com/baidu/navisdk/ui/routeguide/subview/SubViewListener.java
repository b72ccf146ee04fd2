package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Stand-in for Baidu navigation SDK's SubViewListener (clicks on guidance sub-views); it is only passed along.
 */
public interface SubViewListener {
}
