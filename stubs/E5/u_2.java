// Stand-in for the app helper library's rate helper. The store's rating is not rebuilt: the dialog
// asks to rate the app, and its rate button opens the store page for the app's package.
package E5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

public final class u_2 {
    /** When the rate dialog is offered. */
    public enum b_2 { ALL, NONE, VALIDATE_INTENT }

    /** The configuration. */
    public final s5.b_2 a;
    /** The helper's preferences. */
    public final s5.a_2 b;

    public u_2(s5.b_2 configuration, s5.a_2 preferences) {
        a = configuration;
        b = preferences;
    }

    /** Shows the rate dialog, and runs onClosed once it is closed. */
    public static void d(Activity activity, Runnable onClosed) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate the app")
                .setMessage("Do you like the app? Please rate it in the store.")
                .setPositiveButton("Rate", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()))))
                .setNegativeButton("Later", null)
                .setOnDismissListener(dialog -> onClosed.run())
                .show();
    }
}
