/*
 * Serializable latitude and longitude pair; the no-argument constructor leaves both at 0.0.
 */
package com.zalsaria.data.entity;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    public double latitude;
    public double longitude;

    public LocationInfo() {

    }
}
