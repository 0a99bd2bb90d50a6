// Stand-in for the app helper library's preferences: a SharedPreferences of its own.
package s5;

import android.content.Context;
import android.content.SharedPreferences;

public final class a_2 {
    public final SharedPreferences a;

    public a_2(Context context) {
        a = context.getSharedPreferences("helper", Context.MODE_PRIVATE);
    }

    public static final class a_3 {
        /** The stored string, or defaultValue. */
        public static String a(a_2 preferences, String key, String defaultValue) {
            return preferences.a.getString(key, defaultValue);
        }
    }
}
