/*
 * Holds paging state for a list: the loaded DataItem list, a search key, label and audit tab ids,
 * the current page and an item position. Each is exposed through a plain getter and setter pair.
 */
package com.zalsaria.model;

import com.zalsaria.item.DataItem;

import java.io.Serializable;
import java.util.List;

public class ListPageInfo implements Serializable {
    /**
     * This is null until setDataList is called. The setter stores the given reference without
     * copying it, so later changes to that list show through here.
     */
    private List<DataItem> dataList;
    private String searchKey;
    private int labelId;
    /**
     * The page number starts at 1, not 0, so a fresh instance already names the first page.
     */
    private int pn=1;
    private int itemPos;
    private int auditTabId;

    public int getAuditTabId() {
        return auditTabId;
    }

    public List<DataItem> getDataList() {
        return dataList;
    }

    public int getItemPos() {
        return itemPos;
    }

    public int getLabelId() {
        return labelId;
    }

    public int getPn() {
        return pn;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setAuditTabId(int auditTabId) {
        this.auditTabId = auditTabId;
    }

    public void setDataList(List<DataItem> dataList) {
        this.dataList = dataList;
    }

    public void setItemPos(int itemPos) {
        this.itemPos = itemPos;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
