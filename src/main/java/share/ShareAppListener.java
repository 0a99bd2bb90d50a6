/*
 * Builds an ACTION_SEND text intent and starts it, wrapped in a chooser, from the fragment that
 * holds the preference.
 */
package share;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import oops.speedometerwithgforce.R;

/**
 * Shares a link to the app, by its package name, through the system's chooser.
 */
public final class ShareAppListener implements Preference.OnPreferenceClickListener {
    public final Fragment fragment;

    public ShareAppListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // share_text is formatted with the package name; requireContext throws
        // IllegalStateException when the fragment is not attached.
        send.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.share_text, fragment.requireContext().getPackageName()));
        // The chooser takes the tapped preference's title as its own.
        fragment.startActivity(Intent.createChooser(send, preference.getTitle()));
        return true;
    }
}
