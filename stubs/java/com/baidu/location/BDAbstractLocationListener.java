// Stand-in for the Baidu Location SDK (com.baidu.location; not served, and the real one needs a
// device and native libraries): the listener that LocationClient calls with each result.
package com.baidu.location;

/**
 * The real class also has diagnostic and hotspot callbacks.
 */
public abstract class BDAbstractLocationListener {

    /**
     * Called on the main thread with each result of a LocationClient this listener is registered
     * on. A result without a position has the loc type BDLocation.TypeServerError.
     */
    public abstract void onReceiveLocation(BDLocation location);
}
