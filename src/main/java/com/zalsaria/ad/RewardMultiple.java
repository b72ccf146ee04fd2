package com.zalsaria.ad;

import com.app.model.DoubleCoinInfo;
import com.zalsaria.task.reward.MultipleInfo;

public class RewardMultiple {
    public int coin;
    public MultipleInfo multiple;
    public DoubleCoinInfo multipleAfterEntity;
}
