/*
 * Pairs a date string with an int position, both set once by the constructor.
 */
package com.app.ui.calendar;

/**
 * 用于提供日期位置的一个打包类
 */
public class DatePosition {
    public String date;
    public int position;

    public DatePosition(String date, int position) {
        this.date = date;
        this.position = position;
    }
}
