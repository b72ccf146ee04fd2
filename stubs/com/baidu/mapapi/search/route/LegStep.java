package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

/**
 * Stand-in internals (not an SDK class): what the walking, biking and driving steps of Baidu Map SDK have in
 * common: where the step starts (entrance) and ends (exit), its heading in degrees from north and its text.
 */
class LegStep extends RouteStep {

    private RouteNode entrance;
    private RouteNode exit;
    private int direction;
    private String instructions;

    public RouteNode getEntrance() {
        return entrance;
    }

    public void setEntrance(RouteNode entrance) {
        this.entrance = entrance;
    }

    public RouteNode getExit() {
        return exit;
    }

    public void setExit(RouteNode exit) {
        this.exit = exit;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }
}
