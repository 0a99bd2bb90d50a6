// Stand-in for the app helper library's end of a back press, run once the rate dialog is closed:
// the exit check decides, and the activity finishes.
package b3;

import android.app.Activity;

import q5.o_2;

public final class C_2 implements Runnable {
    private final Activity activity;
    private final o_2 helper;

    public C_2(Activity activity, int variant, o_2 helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.j.k(activity)) {
            activity.finish();
        }
    }
}
