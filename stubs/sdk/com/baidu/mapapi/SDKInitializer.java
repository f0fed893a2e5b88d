// Stand-in for the Baidu Map SDK's SDKInitializer (not served by any registry): records the context and coordinate type it is given.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    static Context context;
    static CoordType coordType;

    public static void initialize(Context c) { context = c; }

    public static void setCoordType(CoordType t) { coordType = t; }
}
