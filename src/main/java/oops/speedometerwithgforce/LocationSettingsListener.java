/*
 * Starts the system's location settings from the MainActivity it was built with, on every tap of
 * the view it is set on.
 */
package oops.speedometerwithgforce;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The warning icon's tap: opens the system's location settings, where GPS is turned on.
 */
public final class LocationSettingsListener implements View.OnClickListener {
    public final MainActivity activity;

    public LocationSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // An implicit intent: startActivity throws ActivityNotFoundException on a device with no
        // activity for this action.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
