/*
 * Writes 0 under maxforce as a float and leaves maxspeed as it is; returning true marks the click
 * as handled.
 */
package reset;

import android.content.SharedPreferences;

import androidx.preference.Preference;

/**
 * Resets the stored max force to 0; MainActivity shows it when it resumes.
 */
public final class ResetForceListener implements Preference.OnPreferenceClickListener {
    public final SharedPreferences.Editor editor;

    public ResetForceListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        editor.putFloat("maxforce", 0.0F);
        // apply is asynchronous: the value is in memory at once and reaches disk later.
        editor.apply();
        return true;
    }
}
