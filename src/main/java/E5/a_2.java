package E5;

import android.content.Intent;
import android.view.View;

import oops.speedometerwithgforce.MainActivity;
import oops.speedometerwithgforce.settings.SettingsActivity;

/**
 * An info icon's tap: opens SettingsActivity, which holds the resets of the panels and the
 * g-meter's range.
 */
public class a_2 implements View.OnClickListener {
    public final MainActivity activity;

    /** panel: 1 for the speed panel's icon, 0 for the g-meter's; both open the same screen. */
    public a_2(MainActivity activity, int panel) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
