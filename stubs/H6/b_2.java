// Stand-in for the permission library's check of a set of permissions.
package H6;

import android.content.Context;

import E5.j_2;

public final class b_2 {
    /** Whether every permission is granted. */
    public static boolean a(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!j_2.h(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
