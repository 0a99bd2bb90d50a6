/*
 * Stores each new g-meter range choice in SharedPreferences.
 */
package scale;

import android.content.SharedPreferences;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * A new g-meter range: stored at once as scaletype, the entry's place plus one (1 to 4), which
 * MainActivity reads when it resumes.
 */
public final class ScaleChangeListener implements Preference.OnPreferenceChangeListener {
    public final ListPreference list;
    public final SharedPreferences.Editor editor;

    public ScaleChangeListener(ListPreference list, SharedPreferences.Editor editor) {
        this.list = list;
        this.editor = editor;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // findIndexOfValue gives -1 for a value not in the list, which stores 0; picking the
        // second entry, 1.5 G, stores 1 + 1 = 2.
        editor.putInt("scaletype", list.findIndexOfValue((String) newValue) + 1);
        editor.apply();
        // Returning true also lets the ListPreference keep the new value, so its summary shows the
        // new entry.
        return true;
    }
}
