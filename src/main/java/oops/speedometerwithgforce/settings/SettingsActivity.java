package oops.speedometerwithgforce.settings;

import reset.ResetForceListener;

import share.ShareAppListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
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
          actionBar.o(true); // displays the back button in the title bar
      }
      // Only on first creation; after a recreation the fragment manager restores the existing
      // fragment, and adding another would stack a duplicate.
      if (savedInstanceState == null)
      {
          // add the settings fragment to its container and commit
          FragmentManager supportFragmentManager = getSupportFragmentManager();
          BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
          transaction.d(R.id.settings, new SettingsActivity.SettingsFragment());
          transaction.f(false);
      }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == android.R.id.home)
    {
      finish(); // back button
    }
    return super.onOptionsItemSelected(item);
  }

  public static class SettingsFragment
    extends PreferenceFragmentCompat
    {
        @Override
        public final void P(String rootKey)
        {
            Q(R.xml.root_preferences, rootKey);
            SharedPreferences s = J().getSharedPreferences("SaveSate", 0);
            SharedPreferences.Editor editor = s.edit();
            // The cast requires "scales" in root_preferences to be a ListPreference.
            ListPreference scalePreferenceCategory = (ListPreference) a("scales");
            scalePreferenceCategory.h = new ScaleSummaryProvider(0);
            // The stored scale type is 1-based and defaults to 1, giving index 0; a stored 3
            // selects index 2, and a stored 0 would index -1 and throw.
            int scaleTypePreference = s.getInt("scaletype", 1);
            scalePreferenceCategory.G(scaleTypePreference-1);
            scalePreferenceCategory.x(scalePreferenceCategory.D()[scaleTypePreference-1]);
            // Both reset listeners share the first editor, while the scale listener gets its own.
            SharedPreferences.Editor editor2 = s.edit();
            scalePreferenceCategory.g = new ScaleChangeListener(scalePreferenceCategory, 1, editor2);
            a("set_max_force_zero").w(new ResetForceListener(editor, 2));
            a("set_max_speed_zero").w(new ResetSpeedListener(editor, 1));
            a("pref_share_app").w(new ShareAppListener(this));
        }
  }
}
