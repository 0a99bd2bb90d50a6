/*
 * A tap passes the MainActivity to o_2.a_2.a().f.a; MainActivityTest expects a dialog to show and
 * the icon to stay visible.
 */
package oops.speedometerwithgforce;

import android.view.View;

import q5.o_2;

/**
 * The upgrade icon's tap: opens the helper's premium offer.
 */
public final class UpgradeListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpgradeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        o_2.a_2.a().f.a(activity);
    }
}
