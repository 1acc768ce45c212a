/*
 * Holds the app's C2D_MESSAGE permission name as a constant string.
 */
package com.belnotix.collect;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.belnotix.collect.permission.C2D_MESSAGE";
    }
}
