/*
 * Drives MainActivity under Robolectric through GPS fixes on the shadow LocationManager, samples
 * on the shadow SensorManager, taps, permission answers and back presses, then reads its labels
 * and public fields. Every test starts with launch, which pauses any activity still running and
 * builds a new one. Speeds go in as metres per second and come back in the chosen unit, while the
 * activity keeps currentSpeed and maxSpeed in km/h.
 */
package oops.speedometerwithgforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import E5.u_2;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import q5.o_2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The asserts rely on the activity registering locationListener on this same manager, so
     * simulated fixes and provider switches reach it.
     */
    private final ShadowLocationManager gps =
            shadowOf((LocationManager) app.getSystemService(LocationManager.class));
    /**
     * Shadow sensors of the two types the tests send samples as.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void sensors() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
    }

    /** Ends StatusPoller's and GaugeView's threads. */
    @After
    public void pause() {
        // The paused flag stops a second pause: in stateIsSavedOnPauseAndShownAgain the first
        // activity is already paused and destroyed when launch calls this.
        if (activity != null && !activity.paused) {
            controller.pause();
        }
    }

    private void launch(boolean permitted) {
        // Pauses the previous activity first, so its threads stop before a second one is built in
        // the same test.
        pause();
        if (permitted) {
            // Granted before the activity is built, so its start already finds both permissions;
            // launch(false) leaves them ungranted.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // setup drives create, start, post-create, resume and visible, so the activity is running
        // when launch returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void fix(float metresPerSecond) {
        // Only the speed is set; idling the main looper lets the fix reach the activity's listener
        // before the caller reads the labels.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setSpeed(metresPerSecond);
        gps.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sense(Sensor sensor, float... values) {
        SensorManager sensors = activity.getSystemService(SensorManager.class);
        // Goes straight to every listener registered for the sensor, so the labels can be read on
        // return without idling.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /** Lets StatusPoller's messages reach uiHandler until the condition holds. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 20 ms, about 2 seconds, each running whatever has been posted to
        // the main looper.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    private String text(TextView label) {
        return label.getText().toString();
    }

    @Test
    public void fixesSetSpeedAndRaiseMaxSpeed() {
        launch(true);
        // 10 m/s × 3.6 = 36 km/h; the first fix, so the max becomes 36 too.
        fix(10.0F);
        assertEquals("36", text(activity.speedLabel));
        assertEquals("36", text(activity.maxSpeedLabel));
        // 5 m/s = 18 km/h, below the max of 36, which stays.
        fix(5.0F);
        assertEquals("18", text(activity.speedLabel));
        assertEquals("36", text(activity.maxSpeedLabel));
        assertEquals(18, activity.currentSpeed);
    }

    @Test
    public void unitButtonsConvertSpeedAndMaxSpeed() {
        launch(true);
        fix(10.0F);
        activity.mphButton.performClick();
        assertEquals(2, activity.unitOfMeasurement);
        assertEquals("mph", text(activity.unitLabel));
        // The max of 36 km/h × 0.621371 = 22.37, truncated to 22.
        assertEquals("22", text(activity.maxSpeedLabel));
        assertEquals(Color.parseColor(activity.speedColor), activity.mphButton.getCurrentTextColor());
        assertEquals(Color.parseColor(activity.dimColor), activity.kmhButton.getCurrentTextColor());
        fix(20.0F);
        // 20 m/s = 72 km/h, × 0.621371 = 44.74, shown as 44; it is a new max, so both labels read
        // 44.
        assertEquals("44", text(activity.speedLabel));
        assertEquals("44", text(activity.maxSpeedLabel));
        // currentSpeed stays in km/h while the labels show mph.
        assertEquals(72, activity.currentSpeed);

        activity.knotsButton.performClick();
        assertEquals("knots", text(activity.unitLabel));
        // The max, now 72 km/h, × 0.539957 = 38.88, shown as 38.
        assertEquals("38", text(activity.maxSpeedLabel));
        assertEquals(Color.parseColor(activity.dimColor), activity.mphButton.getCurrentTextColor());
        fix(10.0F);
        // 10 m/s = 36 km/h, × 0.539957 = 19.44, shown as 19; the max of 72 km/h is kept.
        assertEquals("19", text(activity.speedLabel));

        activity.kmhButton.performClick();
        assertEquals("km/h", text(activity.unitLabel));
        assertEquals("72", text(activity.maxSpeedLabel));
    }

    @Test
    public void sensorEventsSetForceLabelsAndRaiseMax() {
        // Launched without the location permission: the force labels update from sensor samples
        // alone.
        launch(false);
        // the first sample, a phone at rest rolled 2 m/s² to the left, is the zero point
        sense(magnetometer, 0.0F, 20.0F, -40.0F);
        sense(accelerometer, 2.0F, 0.0F, 9.6F);
        assertEquals("LEFT 0.0G", text(activity.leftLabel));
        assertEquals("MAX 0.0G", text(activity.maxForceLabel));
        // then 2 m/s² to the left and 1 m/s² forward
        sense(accelerometer, 4.0F, 1.0F, 9.6F);
        // Against the zero point: 2 / 9.81 ≈ 0.20 g left, 1 / 9.81 ≈ 0.10 g accel, and √5 ≈ 2.24
        // m/s² ≈ 0.23 g in all, each shown to one decimal.
        assertEquals("LEFT 0.2G", text(activity.leftLabel));
        assertEquals("RIGHT 0.0G", text(activity.rightLabel));
        assertEquals("ACCEL 0.1G", text(activity.accelLabel));
        assertEquals("BRAKE 0.0G", text(activity.brakeLabel));
        assertEquals("G-FORCE 0.2G", text(activity.gForceLabel));
        assertEquals("MAX 0.2G", text(activity.maxForceLabel));
        assertEquals(-1, activity.sideDirection);
        assertEquals(-1, activity.forwardDirection);

        // Against the zero point x is -1 and y is -4 m/s²: 0.10 g right and 0.41 g brake; the
        // total √17 ≈ 4.12 m/s² ≈ 0.42 g raises MAX to 0.4G.
        sense(accelerometer, 1.0F, -4.0F, 9.6F);
        assertEquals("RIGHT 0.1G", text(activity.rightLabel));
        assertEquals("BRAKE 0.4G", text(activity.brakeLabel));
        assertEquals("MAX 0.4G", text(activity.maxForceLabel));

        sense(accelerometer, 2.0F, 0.0F, 9.6F);
        // The zero-point sample again: no force, while MAX keeps its highest value.
        assertEquals("G-FORCE 0.0G", text(activity.gForceLabel));
        assertEquals("MAX 0.4G", text(activity.maxForceLabel));
    }

    @Test
    public void stateIsSavedOnPauseAndShownAgain() {
        launch(true);
        fix(10.0F);
        activity.mphButton.performClick();
        // Set straight on the fields; the pause below saves them, and the second launch shows
        // them.
        activity.maxForce = 0.5F;
        activity.scaleType = 3;
        // Full teardown; the next launch's own pause is skipped, as this activity is already
        // paused.
        controller.pause().stop().destroy();

        launch(true);
        assertEquals(2, activity.unitOfMeasurement);
        assertEquals(3, activity.scaleType);
        assertEquals("mph", text(activity.unitLabel));
        // The saved max is 36 km/h and the saved unit mph: 36 × 0.621371 = 22.37, shown as 22.
        assertEquals("22", text(activity.maxSpeedLabel));
        assertEquals("MAX 0.5G", text(activity.maxForceLabel));
        assertEquals(Color.parseColor(activity.speedColor), activity.mphButton.getCurrentTextColor());
        assertEquals(Color.parseColor(activity.dimColor), activity.kmhButton.getCurrentTextColor());
    }

    @Test
    public void gpsButtonAsksForLocationAndGrantStartsUpdates() {
        launch(false);
        assertEquals(View.VISIBLE, activity.gpsButton.getVisibility());
        activity.gpsButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestedPermissions.length);
        // i is set when the request is launched and cleared when its answer comes.
        assertTrue(activity.permissionsRequester.i);

        // The answer is passed by hand; recording the grant in the shadow application first means
        // a permission check made while handling it finds both granted.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, activity.gpsButton.getVisibility());
        assertTrue(gps.getLocationUpdateListeners().contains(activity.locationListener));
    }

    @Test
    public void refusedLocationTellsTheUserAndKeepsTheButton() {
        launch(false);
        activity.gpsButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.location_permission_needed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.gpsButton.getVisibility());
        assertFalse(activity.locationListening);
    }

    @Test
    public void gpsOffShowsWarningAndGpsOnHidesItAndStartsUpdates() throws InterruptedException {
        // Off before launch, so the first check after start already finds GPS disabled.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        launch(true);
        // The warning is set from StatusPoller's messages, so it shows only once await lets them
        // run.
        await(() -> activity.warningIcon.getVisibility() == View.VISIBLE);
        // 2 while GPS is off; it reads 1 once GPS is back on below.
        assertEquals(2, activity.gpsStatus);

        activity.warningIcon.performClick();
        // The tap starts an activity with the location settings action, taken off the shadow's
        // queue.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // GPS is turned on in the settings, and the user comes back
        controller.pause();
        // Switched on while paused, so the change is found after resume.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller.resume();
        // Both must hold: the warning hidden and updates started for locationListener.
        await(() -> activity.warningIcon.getVisibility() == View.INVISIBLE
                && gps.getLocationUpdateListeners().contains(activity.locationListener));
        assertEquals(1, activity.gpsStatus);
    }

    @Test
    public void upgradeIconShowsWhileUnpaid() {
        launch(false);
        assertEquals(View.VISIBLE, activity.upgradeIcon.getVisibility());
        // The tap shows a dialog but leaves the icon as it was.
        activity.upgradeIcon.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, activity.upgradeIcon.getVisibility());

        // The icon is read again only after the pause and resume that follow, where it turns
        // INVISIBLE.
        o_2.a_2.a().f.b();
        controller.pause().resume();
        assertEquals(View.INVISIBLE, activity.upgradeIcon.getVisibility());
    }

    @Test
    public void backShowsRateDialogThenFinishes() {
        launch(false);
        activity.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(activity.isFinishing());
        rate.dismiss();
        // Dialog sends its dismiss notice as a message, so the main looper must run before the
        // finish can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesAtOnceWhenRateDialogIsNotDue() {
        launch(false);
        // With E false the back press finishes at once, without a dialog.
        o_2.a_2.a().m.a.a(s5.b_2.E, false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // The next launch relies on the E and y values set here still holding; it changes only
        // rate_intent.
        launch(false);
        o_2.a_2.a().m.a.a(s5.b_2.E, true);
        o_2.a_2.a().m.a.a(s5.b_2.y, u_2.b_2.VALIDATE_INTENT);
        // With mode VALIDATE_INTENT a stored rate_intent of negative lets back finish at once.
        o_2.a_2.a().m.b.a.edit().putString("rate_intent", "negative").apply();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        launch(false);
        // With positive stored, the same mode shows the rate dialog and holds the finish.
        o_2.a_2.a().m.b.a.edit().putString("rate_intent", "positive").apply();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
