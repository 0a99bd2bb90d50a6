/*
 * Writes 0 under maxspeed and leaves maxforce as it is; returning true marks the click as handled.
 */
package speed;

import android.content.SharedPreferences;

import androidx.preference.Preference;

/**
 * Resets the stored max speed to 0; MainActivity shows it when it resumes.
 */
public final class ResetSpeedListener implements Preference.OnPreferenceClickListener {
    public final SharedPreferences.Editor editor;

    public ResetSpeedListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Stored as an int, unlike maxforce's float; SharedPreferences throws ClassCastException
        // when a key is read as another type.
        editor.putInt("maxspeed", 0);
        editor.apply();
        return true;
    }
}
