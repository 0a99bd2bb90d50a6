/*
 * Hosts a settings screen: the preference fragment is attached to the settings container, and the
 * action bar's up button closes the activity. The fragment loads the preference tree from XML and
 * selects the scale entry from the integer stored in the "SaveSate" preferences file. It then
 * wires click and change listeners that get editors on that same file, so choices made here are
 * written back to the shared store.
 */
package oops.speedometerwithgforce.settings;

import reset.ResetForceListener;

import share.ShareAppListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import oops.speedometerwithgforce.R;

import summary.ScaleSummaryProvider;

import scale.ScaleChangeListener;

import speed.ResetSpeedListener;

public class SettingsActivity
  extends AppCompatActivity
{

    @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
      setContentView(R.layout.settings_activity);
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null)
      {
          actionBar.setDisplayHomeAsUpEnabled(true); // displays the back button in the title bar
      }
      // Only on first creation; after recreation the fragment manager restores the fragment
      // itself, so adding it again would put a second copy into the container.
      if (savedInstanceState == null)
      {
          // add the settings fragment to its container and commit
          FragmentManager supportFragmentManager = getSupportFragmentManager();
          FragmentTransaction transaction = supportFragmentManager.beginTransaction();
          transaction.add(R.id.settings, new SettingsActivity.SettingsFragment());
          transaction.commit();
      }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == android.R.id.home)
    {
      finish(); // back button
    }
    // The home item still falls through to the superclass after finish, and its result is what
    // gets returned.
    return super.onOptionsItemSelected(item);
  }

  public static class SettingsFragment
    extends PreferenceFragmentCompat
    {
        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey)
        {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
            SharedPreferences s = requireContext().getSharedPreferences("SaveSate", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = s.edit();
            ListPreference scalePreferenceCategory = (ListPreference) findPreference("scales");
            // The stored scale type is 1-based while list indices are 0-based, so the default 1
            // selects entry index 0 and a stored 3 selects index 2.
            int scaleTypePreference = s.getInt("scaletype", 1);
            scalePreferenceCategory.setValueIndex(scaleTypePreference-1);
            scalePreferenceCategory.setSummary(scalePreferenceCategory.getEntries()[scaleTypePreference-1]);
            // Set after the summary, since setSummary throws while a summary provider is set.
            scalePreferenceCategory.setSummaryProvider(new ScaleSummaryProvider());
            SharedPreferences.Editor editor2 = s.edit();
            // The change listener gets the preference and its own editor, separate from the single
            // editor shared by both reset listeners below.
            scalePreferenceCategory.setOnPreferenceChangeListener(new ScaleChangeListener(scalePreferenceCategory, editor2));
            findPreference("set_max_force_zero").setOnPreferenceClickListener(new ResetForceListener(editor));
            findPreference("set_max_speed_zero").setOnPreferenceClickListener(new ResetSpeedListener(editor));
            findPreference("pref_share_app").setOnPreferenceClickListener(new ShareAppListener(this));
        }
  }
}
