/*
 * getEntry gives the label of the current value, so the summary follows each pick; it is null when
 * the value matches no entry.
 */
package summary;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * The summary of the g-meter's range list: the chosen entry.
 */
public final class ScaleSummaryProvider implements Preference.SummaryProvider<ListPreference> {
    @Override
    public final CharSequence provideSummary(ListPreference preference) {
        return preference.getEntry();
    }
}
