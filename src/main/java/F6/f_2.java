package F6;

import android.view.View;

import oops.speedometerwithgforce.MainActivity;

/**
 * Run when the location permissions are granted: the GPS button goes and location updates start.
 */
public final class f_2 implements Runnable {
    public final MainActivity activity;

    public f_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.gpsButton.setVisibility(View.GONE);
        activity.startLocationUpdates();
    }
}
