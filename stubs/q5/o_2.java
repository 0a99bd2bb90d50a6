// Stand-in for the app helper library's main class (rate dialog, ads on exit, purchases). Ads and
// billing are not rebuilt: no ad is shown on exit, and nothing is purchased unless a test records it.
package q5;

import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AlertDialog;

import E5.u_2;

public final class o_2 {
    private static o_2 instance;

    /** The rate helper. */
    public final u_2 m;
    /** The exit check. */
    public final c_2 j = new c_2();
    /** The purchase state. */
    public final d_2 f = new d_2();

    private o_2(Application application, s5.b_2 configuration) {
        m = new u_2(configuration, new s5.a_2(application));
    }

    public static final class a_2 {
        /** The instance that startup.AppInit set up. */
        public static o_2 a() {
            return instance;
        }

        /** Sets up the helper with the app's configuration. */
        public static void b(Application application, s5.b_2 configuration) {
            instance = new o_2(application, configuration);
        }
    }

    /** The exit check: no ad is shown on exit, so it lets every exit through. */
    public static final class c_2 {
        public boolean k(Activity activity) {
            return true;
        }
    }

    /** The purchase state: unpaid until a test records a purchase. */
    public static final class d_2 {
        private boolean purchased;

        public boolean i() {
            return purchased;
        }

        /** Records a purchase: only a test's own call does. */
        public void b() {
            purchased = true;
        }

        /** The premium offer: there is no billing here, so it answers that nothing can be bought. */
        public void a(Activity activity) {
            new AlertDialog.Builder(activity)
                    .setTitle("Premium")
                    .setMessage("Purchases are not available.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
