/*
 * Coin totals before and after a multiplier, plus a button status.
 */
package com.app.model;

public class DoubleCoinInfo {
    public int totalCoin;
    public int beforeMultipleCoin;
    public int afterMultipleCoin;
    public double  multipleVector;
    public int multipleBtnStatus = -1;

    public boolean isDoubling(){
        // Only status 2 counts as doubling, and the default -1 does not.
        return multipleBtnStatus == 2;
    }
}
