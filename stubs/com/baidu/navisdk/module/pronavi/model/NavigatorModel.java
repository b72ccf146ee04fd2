package com.baidu.navisdk.module.pronavi.model;

/**
 * Stand-in for Baidu navigation SDK's NavigatorModel: what is being navigated (vehicle type: 1 car, 2 motorbike,
 * 3 truck; and whether it is a new-energy vehicle).
 */
public class NavigatorModel {

    private boolean newEnergy;
    private int vehicleType;

    public boolean isNewEnergy() {
        return newEnergy;
    }

    public int getVehicleType() {
        return vehicleType;
    }
}
