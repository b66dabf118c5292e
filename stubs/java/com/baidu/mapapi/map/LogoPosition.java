// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served): where a map view puts its logo
// label (the default, with none set, is bottom left).
package com.baidu.mapapi.map;

public enum LogoPosition {
    /**
     * The SDK's enum also has left, centre and bottom positions; only this one is defined here.
     */
    logoPostionRightTop
}
