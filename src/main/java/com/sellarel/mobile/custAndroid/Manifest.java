/*
 * Exposes one permission name string as a constant for other code to reference.
 */
package com.sellarel.mobile.custAndroid;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.sellarel.mobile.custAndroid.permission.C2D_MESSAGE";
    }
}
