// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served): the device position shown on the
// map's my-location layer.
package com.baidu.mapapi.map;

/**
 * The fields are package-private and there is no speed or satellite count, unlike the SDK's
 * MyLocationData, whose fields are public and whose builder sets both.
 */
public final class MyLocationData {

    final double latitude;
    final double longitude;
    /** Metres. */
    final float accuracy;
    /** Degrees clockwise from north. */
    final float direction;

    private MyLocationData(Builder builder) {
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.accuracy = builder.accuracy;
        this.direction = builder.direction;
    }

    public static final class Builder {

        private double latitude;
        private double longitude;
        private float accuracy;
        private float direction;

        public Builder() {
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder accuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
