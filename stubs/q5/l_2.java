// Stand-in for the analytics service, not rebuilt: a screen view goes to the log.
package q5;

import android.util.Log;

public final class l_2 {
    private static final l_2 instance = new l_2();

    public static l_2 a() {
        return instance;
    }

    /** Logs the view of a screen. */
    public void p(String screenName) {
        Log.i("Analytics", "screen view: " + screenName);
    }
}
