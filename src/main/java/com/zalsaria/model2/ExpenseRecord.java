/*
 * Serializable expense model. A record with title, date, position and total holds date groups,
 * each with a day total and a list of details. Each detail carries a category, description, amount
 * and icon resource id.
 */
package com.zalsaria.model2;

import java.io.Serializable;
import java.util.List;

public class ExpenseRecord implements Serializable {
    public String title;
    public String date;
    public int position;
    public double totalAmount;
    public List<DateGroupBean> dateGroups;

    /**
     * Only the title and date are set here; position and totalAmount start at 0, and dateGroups
     * stays null until assigned.
     */
    public ExpenseRecord(String title, String date) {
        this.title = title;
        this.date = date;
    }

    public static class DateGroupBean implements Serializable {
        public String date;
        public double dayTotal;
        public List<ExpenseDetailBean> expenseDetails;
    }

    public static class ExpenseDetailBean implements Serializable {
        public String category;
        public String description;
        public double amount;
        public int iconRes;

        public ExpenseDetailBean(String category, String description, double amount, int iconRes) {
            this.category = category;
            this.description = description;
            this.amount = amount;
            this.iconRes = iconRes;
        }
    }
}
