package com.zalsaria.geo.coord;

import java.io.Serializable;

/**
 * A point on the map (a city's centre in the city list JSON).
 */
public class Coordinate implements Serializable {

    public double latitude;

    public double longitude;
}
