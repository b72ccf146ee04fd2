package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for Baidu Map SDK's RouteLine: a planned route from its start to its end, made of steps. It
 * travels in intents as the SDK's does, parcelled here as its serialized form.
 */
public class RouteLine<T extends RouteStep> implements Parcelable, Serializable {

    public static final Creator<RouteLine<?>> CREATOR = new Creator<RouteLine<?>>() {
        @Override
        public RouteLine<?> createFromParcel(Parcel in) {
            return (RouteLine<?>) in.readSerializable();
        }

        @Override
        public RouteLine<?>[] newArray(int size) {
            return new RouteLine<?>[size];
        }
    };

    private RouteNode starting;
    private RouteNode terminal;
    private String title;
    private List<T> steps;
    private int distance;
    private int duration;

    public RouteNode getStarting() {
        return starting;
    }

    public void setStarting(RouteNode starting) {
        this.starting = starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public void setTerminal(RouteNode terminal) {
        this.terminal = terminal;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<T> getAllStep() {
        return steps;
    }

    public void setSteps(List<T> steps) {
        this.steps = steps;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
