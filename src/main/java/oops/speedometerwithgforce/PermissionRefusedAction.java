/*
 * Shows a long toast and changes no state, so locationListening stays false and the still visible
 * button can start a new request.
 */
package oops.speedometerwithgforce;

import android.widget.Toast;

/**
 * Run when a location permission is refused: tells the user that speed needs it. The GPS button
 * stays, so the user can ask again.
 */
public final class PermissionRefusedAction implements Runnable {
    public final MainActivity activity;

    public PermissionRefusedAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, R.string.location_permission_needed, Toast.LENGTH_LONG).show();
    }
}
