package F6;

import oops.speedometerwithgforce.MainActivity;

/**
 * The g-meter info icon's tap: opens SettingsActivity, as E5.a_2 does.
 */
public final class c_2 extends E5.a_2 {
    public c_2(MainActivity activity, int panel) {
        super(activity, panel);
    }
}
