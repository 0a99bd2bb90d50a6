package F6;

import oops.speedometerwithgforce.MainActivity;

/**
 * The mph button's tap.
 */
public final class d_2 extends E5.c_2 {
    public d_2(MainActivity activity) {
        super(activity, 2);
    }
}
