/*
 * Serializable itinerary made of a title and a list of per-day detail rows, where only the title
 * decides identity.
 */
package com.zalsaria.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ItineraryInfo implements Serializable {
    public List<DetailBean> mDetailBeanList;
    public String title;

    /**
     * Equality compares only title, so two itineraries with the same title and different detail
     * lists are equal, and a HashSet keeps only the first one added.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ItineraryInfo that = (ItineraryInfo) o;
        return Objects.equals(title, that.title);
    }

    /**
     * The hash uses only title, which keeps it consistent with equals; a null title still hashes
     * without error.
     */
    @Override
    public int hashCode() {
        return Objects.hash( title);
    }
    /**
     * One day's row: a date, start and end cities, four time-of-day slots and a hotel, all plain
     * strings.
     */
    public static class DetailBean implements Serializable {
        public String date;
        public String startCity;
        public String endCity;
        public String morning;
        public String noon;
        public String afternoon;
        public String night;
        public String hotel;
    }
}
