// Stand-in for the unserved library com.amap.api.location: a located position, or why there is none.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

/** A android.location.Location (latitude, longitude, accuracy ...) with an error code: 0 when located. */
public class AMapLocation extends Location {

    /** The app has neither the fine nor the coarse location permission. */
    static final int ERROR_CODE_NO_PERMISSION = 12;
    /** No provider knows a position. */
    static final int ERROR_CODE_NO_LOCATION = 13;

    private final int errorCode;
    private final String errorInfo;

    AMapLocation(Location location) {
        super(location);
        errorCode = 0;
        errorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** Where the position comes from: 1 satellites (gps), 2 the network or another provider, 0 none. */
    public int getLocationType() {
        return errorCode != 0 ? 0 : LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 2;
    }
}
