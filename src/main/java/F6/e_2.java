package F6;

import oops.speedometerwithgforce.MainActivity;

/**
 * The knots button's tap.
 */
public final class e_2 extends E5.c_2 {
    public e_2(MainActivity activity) {
        super(activity, 3);
    }
}
