/*
 * Plain mutable holder for one route option's figures, with public fields and no checks.
 */
package com.zalsaria.keqived.himir;

public class RouteInfo {
    public String congestionDistance;
    public int distance;
    public boolean isSelected;
    public int lightNum;
    public int routeType;
    public int time;
    public String title;
    public int toll;
}
