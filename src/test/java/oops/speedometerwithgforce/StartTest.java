/*
 * Checks what the app sets up before any input: the Application's class, night mode and the E
 * flag, then the first state of MainActivity and SettingsActivity, and the analytics log written
 * when MainActivity resumes.
 */
package oops.speedometerwithgforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;

import oops.speedometerwithgforce.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import q5.o_2;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsInNightModeWithItsScreens() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GforceApplication);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The flag that AppInit.initialize sets to true in its configuration.
        assertTrue(o_2.a_2.a().m.a.d(s5.b_2.E));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // A first start shows km/h and a speed of 0; without the location permission the GPS
        // button shows.
        assertEquals("km/h", main.unitLabel.getText().toString());
        assertEquals("0", main.speedLabel.getText().toString());
        assertEquals(View.VISIBLE, main.gpsButton.getVisibility());
        // The gauge's render thread is running once setupActivity has resumed the activity.
        assertTrue(main.gaugeView.renderThread.isAlive());

        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        ListPreference scales = fragment.findPreference("scales");
        // With no range chosen the summary is the first entry, 1 G.
        assertEquals("1 G", scales.getSummary().toString());
    }

    @Test
    public void resumeReportsTheMainScreen() {
        Robolectric.setupActivity(MainActivity.class);
        // Searches ShadowLog under the Analytics tag for a message naming main_screen, written
        // when setupActivity resumes the activity.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.contains("main_screen")));
    }
}
