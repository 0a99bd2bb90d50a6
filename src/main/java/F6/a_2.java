package F6;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import oops.speedometerwithgforce.MainActivity;

/**
 * The warning icon's tap: opens the system's location settings, where GPS is turned on.
 */
public final class a_2 implements View.OnClickListener {
    public final MainActivity activity;

    public a_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
