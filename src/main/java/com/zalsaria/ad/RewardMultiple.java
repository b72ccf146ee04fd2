/*
 * Public fields bundle a coin count with two multiplier-related objects, all assigned directly by
 * callers.
 */
package com.zalsaria.ad;

import com.app.model.DoubleCoinInfo;
import com.app.data.bean.MultipleInfo;

public class RewardMultiple {
    public int coin;
    public MultipleInfo multiple;
    public DoubleCoinInfo multipleAfterEntity;
}
