/*
 * Holds one location result as an address plus latitude and longitude, and passes it through a
 * Parcel so it can travel inside an Intent.
 */
package com.cloud.mediation.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一次定位结果：地址和经纬度，随广播的 "location" extra 传递。
 */
public class MyLocation implements Parcelable {
    private String address;
    private double latitude;
    private double longitude;

    public MyLocation(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The fields must be read in the order writeToParcel writes them (address, latitude,
     * longitude), or the values shift.
     */
    protected MyLocation(Parcel in) {
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    /**
     * Parcelable requires a public static CREATOR; it rebuilds an instance through the Parcel
     * constructor.
     */
    public static final Creator<MyLocation> CREATOR = new Creator<MyLocation>() {
        @Override
        public MyLocation createFromParcel(Parcel in) {
            return new MyLocation(in);
        }

        @Override
        public MyLocation[] newArray(int size) {
            return new MyLocation[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
