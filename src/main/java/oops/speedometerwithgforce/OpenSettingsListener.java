/*
 * Starts SettingsActivity from the MainActivity it was built with, whichever info icon was tapped.
 */
package oops.speedometerwithgforce;

import android.content.Intent;
import android.view.View;

import oops.speedometerwithgforce.settings.SettingsActivity;

/**
 * An info icon's tap: opens SettingsActivity, which holds the resets of the panels and the
 * g-meter's range.
 */
public final class OpenSettingsListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // MainActivity pauses behind the settings screen and reads back what it stored when it
        // resumes.
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
