// Stand-in for the unserved library com.amap.api.location: receives the located position.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
