// Stand-in for the Baidu Location SDK (com.baidu.location; not served): the address part of a
// BDLocation. The text comes from Android's Geocoder, or is empty where there is none.
package com.baidu.location;

/**
 * Unlike the real class, there are no province, city or street fields.
 */
public final class Address {

    /** The whole address as one line; never null, empty when no address is known. */
    public final String address;

    Address(String address) {
        this.address = address == null ? "" : address;
    }
}
