package com.baidu.navisdk.adapter;

/**
 * Stand-in for Baidu car-navigation SDK's BNRoutePlanNode: a node (start, via or end) of a car route plan.
 */
public class BNRoutePlanNode {

    private final double latitude;
    private final double longitude;
    private final String name;
    private final String description;

    private BNRoutePlanNode(Builder builder) {
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.name = builder.name;
        this.description = builder.description;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public static class Builder {

        private double latitude;
        private double longitude;
        private String name;
        private String description;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public BNRoutePlanNode build() {
            return new BNRoutePlanNode(this);
        }
    }
}
