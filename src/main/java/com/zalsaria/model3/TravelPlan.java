/*
 * Describes a trip as a title, start date and day, with a list of dated groups. Each group lists
 * detail entries such as cities, transport mode, hotel and cost.
 */
package com.zalsaria.model3;

import java.io.Serializable;
import java.util.List;

public class TravelPlan implements Serializable {
    public String title;
    public String startDate;
    public String day;
    /**
     * Has the same field name as in TravelDateBean but holds groups, not details.
     */
    public List<TravelDateBean> mDetailBeanList;
    public boolean isAdd;

    public int position;

    public static class TravelDateBean implements Serializable {

        public List<DetailBean> mDetailBeanList;

        public static class DetailBean implements Serializable {

            public int type;
            public String date;
            public String startCity;

            public String shift;
            public String endCity;
            public String mode;
            public String hotel;
            public String pay;
            public String content;
        }
    }
}
