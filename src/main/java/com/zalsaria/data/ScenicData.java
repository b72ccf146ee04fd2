/*
 * Groups scenic spots into four lists: hot, selected, national park and hot searches. All four
 * share the DataBean shape of text fields such as name, address, city and ticket information.
 */
package com.zalsaria.data;

import java.io.Serializable;
import java.util.List;

public class ScenicData implements Serializable {

    public List<DataBean> hotScenic;
    public List<DataBean> selectedScenic;
    public List<DataBean> nationPark;
    public List<DataBean> hotSearch;

    public static class DataBean implements Serializable {
        public String scenicSpot;
        public String address;
        public String describe;
        public String img;
        public String ticketInformation;
        public String type;

        public String name;
        public String city;
        public String keyword;
    }
}
