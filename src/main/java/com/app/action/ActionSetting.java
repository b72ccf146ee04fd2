package com.app.action;

/**
 * The action settings of a menu entry (MenuItem2.actionSetting in the menu JSON); no caller reads its fields.
 */
public class ActionSetting {
}
