/*
 * Declares the string names of the app's custom map-receive and cloud-to-device message
 * permissions.
 */
package br.inf.call.dashboard_sp;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="br.inf.call.dashboard_sp.permission.MAPS_RECEIVE";
        public static final String C2D_MESSAGE="br.inf.call.dashboard_sp.permission.C2D_MESSAGE";
    }
}
