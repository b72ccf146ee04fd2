package com.baidu.navisdk.module.pronavi.model;

/**
 * Stand-in for Baidu navigation SDK's NavigatorModel: what is being navigated (vehicle type: 1 car, 2 motorbike,
 * 3 truck; and whether it is a new-energy vehicle).
 */
public class NavigatorModel {

    private final boolean newEnergy;
    private final int vehicleType;

    public NavigatorModel(boolean newEnergy, int vehicleType) {
        this.newEnergy = newEnergy;
        this.vehicleType = vehicleType;
    }

    public boolean isNewEnergy() {
        return newEnergy;
    }

    public int getVehicleType() {
        return vehicleType;
    }
}
