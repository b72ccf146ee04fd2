package com.zalsaria.item;

import java.io.Serializable;

/**
 * One entry of a list page (ListPageInfo.dataList); no caller reads its fields.
 */
public class DataItem implements Serializable {
}
