package F6;

import android.view.View;

import oops.speedometerwithgforce.MainActivity;

import q5.o_2;

/**
 * The upgrade icon's tap: opens the helper's premium offer.
 */
public final class b_2 implements View.OnClickListener {
    public final MainActivity activity;

    public b_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        o_2.a_2.a().f.a(activity);
    }
}
