package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.PriceInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

/**
 * Stand-in for Baidu Map SDK's MassTransitRouteLine: a transit plan as groups of steps (walk, ride, walk),
 * with its fares and arrival time ("yyyy-MM-dd HH:mm:ss").
 */
public class MassTransitRouteLine extends RouteLine<MassTransitRouteLine.TransitStep> {

    private List<List<TransitStep>> newSteps;
    private List<PriceInfo> priceInfo;
    private String arriveTime;

    public List<List<TransitStep>> getNewSteps() {
        return newSteps;
    }

    public void setNewSteps(List<List<TransitStep>> newSteps) {
        this.newSteps = newSteps;
    }

    public List<PriceInfo> getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(List<PriceInfo> priceInfo) {
        this.priceInfo = priceInfo;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    /** One step of a transit plan: a walk or a ride (with its bus info). */
    public static class TransitStep extends RouteStep {

        public enum StepVehicleInfoType {
            ESTEP_TRAIN,
            ESTEP_PLANE,
            ESTEP_BUS,
            ESTEP_DRIVING,
            ESTEP_WALK,
            ESTEP_COACH
        }

        private StepVehicleInfoType vehileType;
        private BusInfo busInfo;
        private LatLng startLocation;
        private LatLng endLocation;
        private String instructions;

        public StepVehicleInfoType getVehileType() {
            return vehileType;
        }

        public void setVehileType(StepVehicleInfoType vehileType) {
            this.vehileType = vehileType;
        }

        public BusInfo getBusInfo() {
            return busInfo;
        }

        public void setBusInfo(BusInfo busInfo) {
            this.busInfo = busInfo;
        }

        public LatLng getStartLocation() {
            return startLocation;
        }

        public void setStartLocation(LatLng startLocation) {
            this.startLocation = startLocation;
        }

        public LatLng getEndLocation() {
            return endLocation;
        }

        public void setEndLocation(LatLng endLocation) {
            this.endLocation = endLocation;
        }

        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }
    }
}
