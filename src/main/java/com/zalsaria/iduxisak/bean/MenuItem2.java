/*
 * Plain holder for a menu entry's texts, icon, action code, id and action setting.
 */
package com.zalsaria.iduxisak.bean;

import com.app.action.ActionSetting;

public class MenuItem2 {
    public String title;
    public String subtitle;
    public String desc;
    public int action;
    public int id;
    public ActionSetting actionSetting;
    public String icon;
}
