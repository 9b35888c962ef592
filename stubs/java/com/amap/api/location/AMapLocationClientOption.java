// Stand-in for the unserved library com.amap.api.location: how the client locates.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** The most accurate of the positions the device knows. */
        Hight_Accuracy
    }

    boolean onceLocation;

    /** The client always reports the most accurate position it knows, so this changes nothing here. */
    public void setLocationMode(AMapLocationMode locationMode) {
    }

    /** true: one report per startLocation; false: a report every 2 s until stopLocation. */
    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }
}
