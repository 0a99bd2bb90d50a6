/*
 * Follows the path from MainActivity's info icons into SettingsActivity and back: a paused
 * MainActivity's icon starts the settings screen, a preference there writes to the SaveSate
 * preferences, and resuming MainActivity shows the stored value. The last two tests build
 * SettingsActivity on its own.
 */
package oops.speedometerwithgforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;

import oops.speedometerwithgforce.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is Context.MODE_PRIVATE; the asserts rely on this being the same file the settings
     * listeners and MainActivity use for scaletype, maxspeed and maxforce.
     */
    private final SharedPreferences state = app.getSharedPreferences("SaveSate", 0);

    /** Opens SettingsActivity as the tapped info icon of a paused MainActivity starts it. */
    private SettingsActivity.SettingsFragment open(MainActivity main, int icon) {
        main.findViewById(icon).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees a
        // started activity only once.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        // Built with the very intent MainActivity started, as if the system had delivered it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        return (SettingsActivity.SettingsFragment)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    @Test
    public void rangeChosenInSettingsIsStoredAndUsedOnResume() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Paused before scaletype is written, since pausing saves MainActivity's own state;
        // writing afterwards keeps that save from replacing the 3.
        main.pause();
        // commit is synchronous, so the value is stored before the settings screen is built.
        state.edit().putInt("scaletype", 3).commit();
        SettingsActivity.SettingsFragment settings = open(main.get(), R.id.gforceinfoicon);
        ListPreference scales = settings.findPreference("scales");
        // A stored 3 is the third entry, 3 G: scaletype is the entry's position plus one.
        assertEquals("3 G", scales.getSummary().toString());

        scales.performClick();
        // Idling lets the list dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second entry, 1.5 G; ScaleChangeListener stores 1 + 1 = 2.
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.5 G", scales.getSummary().toString());
        assertEquals(2, state.getInt("scaletype", 0));

        // Resuming reads scaletype back into scaleType.
        main.resume();
        assertEquals(2, main.get().scaleType);
        // Pausing at the end stops the activity's threads, as MainActivityTest's @After does.
        main.pause();
    }

    @Test
    public void resetsStoreZeroAndMainActivityShowsIt() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Set before the pause, which saves them, so the resets below have stored values to
        // replace.
        main.get().maxSpeed = 50;
        main.get().maxForce = 0.7F;
        main.pause();
        SettingsActivity.SettingsFragment settings = open(main.get(), R.id.speedtomaxinfoicon);
        settings.findPreference("set_max_speed_zero").performClick();
        assertEquals(0, state.getInt("maxspeed", -1));
        // maxforce still holds 0.7 after the speed reset: each reset writes only its own key.
        assertEquals(0.7F, state.getFloat("maxforce", -1.0F), 0.0F);
        settings.findPreference("set_max_force_zero").performClick();
        assertEquals(0.0F, state.getFloat("maxforce", -1.0F), 0.0F);

        main.resume();
        // Resume shows the stored zeros in place of 50 and 0.7.
        assertEquals("0", main.get().maxSpeedLabel.getText().toString());
        assertEquals("MAX 0.0G", main.get().maxForceLabel.getText().toString());
        main.pause();
    }

    @Test
    public void shareOffersALinkToTheApp() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        fragment.findPreference("pref_share_app").performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // share_text is formatted with the package name, expected here after id=.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=oops.speedometerwithgforce"));
    }

    @Test
    public void upButtonClosesSettings() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // clickMenuItem returns whether the activity handled the home item.
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }
}
