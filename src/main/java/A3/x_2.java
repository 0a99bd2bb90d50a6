package A3;

import android.widget.Toast;

import oops.speedometerwithgforce.MainActivity;
import oops.speedometerwithgforce.R;

/**
 * Run when a location permission is refused: tells the user that speed needs it. The GPS button
 * stays, so the user can ask again.
 */
public final class x_2 implements Runnable {
    public final MainActivity activity;

    public x_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, R.string.location_permission_needed, Toast.LENGTH_LONG).show();
    }
}
