/*
 * Declares an empty BaseComponent subclass carrying the MuiV2 annotation.
 */
package com.meltafen.ipucen;

import base.BaseComponent;

import annotation.MuiV2;

@MuiV2
public class BottomTabCompat extends BaseComponent {
}
