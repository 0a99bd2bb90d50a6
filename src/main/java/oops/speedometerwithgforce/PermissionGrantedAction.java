/*
 * Hides MainActivity's GPS button with GONE, so it takes no layout space, then calls
 * startLocationUpdates; MainActivityTest expects locationListener registered with LocationManager
 * afterwards.
 */
package oops.speedometerwithgforce;

import android.view.View;

/**
 * Run when the location permissions are granted: the GPS button goes and location updates start.
 */
public final class PermissionGrantedAction implements Runnable {
    public final MainActivity activity;

    public PermissionGrantedAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.gpsButton.setVisibility(View.GONE);
        activity.startLocationUpdates();
    }
}
