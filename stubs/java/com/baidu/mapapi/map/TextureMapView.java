// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served, and the real one needs its native
// renderer): the map view used in layout XML. A plain ViewGroup (see BaseMapView) holding a
// BaiduMap that keeps what it is given and draws it without tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends BaseMapView {

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
