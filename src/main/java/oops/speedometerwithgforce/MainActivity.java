/*
 * Shows a full-screen speedometer and G-force meter: a SurfaceView painted by its own render
 * thread sits under an inflated layout of labels and unit buttons. GPS fixes are turned from m/s
 * into km/h, kept as the current and maximum speed, and shown in the chosen unit, while
 * accelerometer and magnetometer events give a pitch, calibrated sideways and forward G values,
 * and their combined force and maximum. The render thread reads currentSpeed, sideG, forwardG, the
 * direction fields, scaleType and gpsStatus each frame to paint the speed bar, the G rings and the
 * red dot. A status poller thread started in onResume checks j_2.h for the location permissions
 * and polls the GPS provider, sets gpsStatus and posts numbered messages to uiHandler, which
 * toggles the warning icon or starts location updates. onPause stops the render thread, saves
 * unit, max speed, max force and scale to preferences and removes location updates; onResume reads
 * them back and starts new render and poller threads.
 */
package oops.speedometerwithgforce;

import E5.j_2;
import E5.u_2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import b3.C_2;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import l4.X_2;

import q5.l_2;
import q5.o_2;

/*
 Main class
 */

public class MainActivity extends AppCompatActivity {

    /**
     * Built in onCreate over the two location permissions; the GPS button handler sets its e and f
     * callbacks and then drives the request itself.
     */
    public MultiplePermissionsRequester permissionsRequester;

    /**
     * Set in onCreate and used by startLocationUpdates, onPause and the poller thread's
     * isProviderEnabled checks.
     */
    public LocationManager locationManager;

    public SensorManager sensorManager;

    /**
     * Base content view; its renderThread is created and started in onResume and joined in
     * onPause.
     */
    public GaugeView gaugeView;

    public ImageView warningIcon;
    public ImageView upgradeIcon;

    /**
     * Rewritten on each accelerometer event by sensorListener; their pixel text sizes come from
     * the screen height in onCreate.
     */
    public TextView accelLabel, brakeLabel, leftLabel, rightLabel, gForceLabel, maxForceLabel;

    public TextView speedLabel, unitLabel, maxSpeedLabel;
    public Button gpsButton;
    public Button kmhButton, mphButton, knotsButton;

    /**
     * Written by sensorListener and read every frame by the render thread; sideG is truncated
     * toward zero to three decimals, and forwardG is that kind of value divided by a cosine.
     */
    public double forwardG, sideG;

    public static final int defaultValue = 0;

    /**
     * Unit code: 1 is km/h, 2 is mph, 3 is knots, the same codes given to the three
     * UnitChangeListener instances.
     */
    public int unitOfMeasurement = 1;
    /**
     * Kept in km/h and converted only for display, so switching units never changes the stored
     * maximum.
     */
    public int maxSpeed;
    /**
     * currentSpeed stays in km/h for the speed bar, while displaySpeed holds the value converted
     * to the chosen unit.
     */
    public int currentSpeed;
    public int displaySpeed;
    /**
     * Largest combined G seen, already truncated to one decimal; saved and restored through
     * preferences.
     */
    public float maxForce;
    /**
     * Scale of the G meter: 1, 2 and 3 give radius/1000, /1500 and /3000 pixels per milli-G in the
     * render loop, any other value /4500.
     */
    public int scaleType;

    /**
     * Set in onPause only after the render thread has ended, cleared in onResume; the poller
     * thread reads it to stop.
     */
    public boolean paused;
    /**
     * Set by the poller thread: 0 while the fine-permission check fails, 2 with the GPS provider
     * off, 1 when on without recent fixes, 3 when on with recent fixes; the render loop draws
     * warn5 for 2 and a cycling warn1 to warn4 for 1.
     */
    public int gpsStatus;

    /**
     * Used as the sign of the dot's horizontal offset, so a positive sideG moves the dot left of
     * centre.
     */
    public int sideDirection; // -1 = left
    // 1 = right
    public int forwardDirection; // 1 = backwards
    // -1 = forwards

    public LinearLayout buttonBar;

    public final String dimColor = "#696969";
    /**
     * Colour of the selected unit button, the speed bar and the G rings.
     */
    public final String speedColor = "#00FF00";


    /**
     * True once requestLocationUpdates has been called, so onPause removes the listener only when
     * it was registered.
     */
    public boolean locationListening;
    /**
     * Bumped on every fix; the poller compares it with lastUpdateCount every 50 ticks to decide
     * whether fixes are still arriving.
     */
    public long locationUpdateCount = 0;
    /**
     * Poller tick count; each tick sleeps 50 ms, so the fix check runs roughly every 2.5 seconds.
     */
    public int gpsCounter = 0;
    public long lastUpdateCount = 0;
    /**
     * Result of the last fix check; the poller maps it to gpsStatus 3 when true and 1 when false.
     */
    public boolean locationUpdating = false;

    /**
     * Passed both to the requester and to every H6.b_2.a check in this class.
     */
    public final String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Returns the navigation_bar_height dimension in pixels when the platform's
     * config_showNavigationBar flag is true, otherwise 0; callers subtract it from the maximum
     * window height.
     */
    public final int getNavigationBarHeight() {
        int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if (id > 0) {
            height = getResources().getDimensionPixelSize(id);

        }
        int id2 = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (getResources().getBoolean(id2)) {
            return height;
        } else {
            return 0;
        }
    }

    /**
     * Asks the GPS provider for updates with a 0 ms minimum time and 0 m minimum distance, so each
     * fix the provider produces reaches locationListener on the main looper.
     */
    @SuppressLint("MissingPermission")
    public final void startLocationUpdates() {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                0L,
                0.0F,
                locationListener);

        locationListening = true;
    }

    /**
     * Decides whether to show the rate dialog; only when it is not shown and helper.j.k(this)
     * returns true does the default back handling run.
     */
    @Override
    public final void onBackPressed() {

        o_2 helper = o_2.a_2.a();

        // Checks if the rate app dialog should be shown
        u_2 rateHelper = helper.m;
        s5.b_2.c_2.a_2 rateDialogSetting = s5.b_2.E;
        s5.b_2 configuration = rateHelper.a;

        boolean exitAllowed = false;
        boolean showRate;

        // When the E setting is on, the y mode picks the case: ALL shows the dialog, NONE never
        // does, and VALIDATE_INTENT shows it only when the stored rate_intent string equals
        // positive, so the empty default gives false.
        if (configuration.d(rateDialogSetting).booleanValue()) {
            u_2.b_2 rateMode = configuration.c(s5.b_2.y);
            switch (rateMode) {
                case ALL: {
                    showRate = true;
                    break;
                }

                case NONE: {
                    showRate = false;
                    break;
                }

                case VALIDATE_INTENT: {
                    String string = s5.a_2.a_3.a(rateHelper.b, "rate_intent", "");
                    showRate = Intrinsics.areEqual(string, "positive");
                    break;
                }

                default: {
                    throw new NoWhenBranchMatchedException();
                }

            }

        } else {
            showRate = false;
        }
        if (showRate) {
            // In this branch exitAllowed stays false, so leaving the screen depends on the C_2
            // callback handed to u_2.d.
            u_2.d(this, new C_2(this, 5, helper));

        } else {
            exitAllowed = helper.j.k(this);
        }
        if (exitAllowed) {
            super.onBackPressed();
        }
    }

    //******************************************************************************************************************
    // OnCreate of the program
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Created in onCreate before any button can be pressed, because the click handler below
        // reads its fields.
        permissionsRequester = new MultiplePermissionsRequester(this, permissions);

        gaugeView = new GaugeView(this);
        // The window feature must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The surface is set first so that it fills the window behind everything added later.
        getWindow().setContentView(gaugeView);
        // The gauge surface is the base content, and the XML layout is stacked above it full size.
        ConstraintLayout constraintLayout = (ConstraintLayout)((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_main, null);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        getWindow().addContentView(constraintLayout, layoutParams);
        // From API 30 the status bar is hidden through the insets controller; older versions use
        // the fullscreen window flag.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final android.view.WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(android.view.WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Keeps the display on while the screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        // Both listeners stay registered until onDestroy, including while paused.
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_FASTEST);
        final ImageView speedToMaxInfoIcon = findViewById(R.id.speedtomaxinfoicon);
        speedToMaxInfoIcon.setOnClickListener(new OpenSettingsListener(this));
        ImageView gforceInfoIcon = findViewById(R.id.gforceinfoicon);
        gforceInfoIcon.setOnClickListener(new OpenSettingsListener(this));
        // Usable height is the maximum window height minus the navigation bar and status bar on
        // API 30+, or the display's heightPixels before it; GaugeView.run repeats the same sum, so
        // label sizes and the painted panels must stay in step.
        int height;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            android.graphics.Rect deviceBounds = getWindowManager().getMaximumWindowMetrics().getBounds();
            int deviceNaviBarHeight = getNavigationBarHeight();
            height = deviceBounds.height() - deviceNaviBarHeight;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                height = height - statusBarHeight;
            }
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            height = displayMetrics.heightPixels;
        }
        // Each of the two panels is half of this size. Example: height 2000 gives size 1750,
        // panelMargin (int)87.5 / 2 = 43, and smaller text 0.25 * (int)218.75 = 54.5, so 54 px.
        int size = (int)(height * 0.875D);
        double marginDbl = 0.05D * size;
        int panelMargin = (int)marginDbl / 2;
        double textSizeDbl = 0.25D * (int)((size * 0.5D) / 4.0D);
        int smallerTextSize = (int)textSizeDbl;
        this.buttonBar = findViewById(R.id.buttonbar);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        layoutParams2.setMargins(panelMargin, 0, 0, 0);
        this.buttonBar.setLayoutParams(layoutParams2);
        this.gpsButton = findViewById(R.id.gpsbutton);
        this.brakeLabel = findViewById(R.id.brakelabel);
        this.maxForceLabel = findViewById(R.id.maxforcelabel);
        this.gForceLabel = findViewById(R.id.gforcelabel);
        this.leftLabel = findViewById(R.id.leftlabel);
        this.rightLabel = findViewById(R.id.rightlabel);
        this.accelLabel = findViewById(R.id.accellabel);
        this.brakeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallerTextSize);
        this.maxForceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallerTextSize);
        this.gForceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallerTextSize);
        this.leftLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallerTextSize);
        this.rightLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallerTextSize);
        this.accelLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallerTextSize);
        this.maxForceLabel.setBackgroundColor(Color.parseColor("#99008000"));
        this.gForceLabel.setBackgroundColor(Color.parseColor("#99008000"));
        this.speedLabel = findViewById(R.id.speedlabel);
        this.unitLabel = findViewById(R.id.unitlabel);
        this.maxSpeedLabel = findViewById(R.id.maxspeedlabel);
        // With size 1750 the speed text is 291 px, the unit 62 px and the max speed 97 px.
        this.speedLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(size * 0.5D / 3.0D));
        this.unitLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(size * 0.5D / 14.0D));
        this.maxSpeedLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(size * 0.5D / 9.0D));
        this.kmhButton = findViewById(R.id.kmhbutton);
        // Reused for the three unit buttons; size 1750 gives (int)51.47 = 51 px.
        smallerTextSize = (int)(size * 0.5D / 17.0D);
        this.kmhButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallerTextSize);
        this.kmhButton.setOnClickListener(new UnitChangeListener(this, 1));
        this.mphButton = findViewById(R.id.mphbutton);
        this.mphButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallerTextSize);
        this.mphButton.setOnClickListener(new UnitChangeListener(this, 2));
        this.knotsButton = findViewById(R.id.knotsbutton);
        this.knotsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallerTextSize);
        this.knotsButton.setOnClickListener(new UnitChangeListener(this, 3));
        // At this point unitOfMeasurement is still its field default of 1, so km/h is highlighted
        // until onResume restores the saved unit.
        if(this.unitOfMeasurement == 1) {
            this.kmhButton.setTextColor(Color.parseColor(this.speedColor));
        } else if(this.unitOfMeasurement == 2) {
            this.mphButton.setTextColor(Color.parseColor(this.speedColor));
        } else if(this.unitOfMeasurement == 3) {
            this.knotsButton.setTextColor(Color.parseColor(this.speedColor));
        }
        // maxSpeed and maxForce still hold 0 and 0.0 here, so the labels start as 0 and MAX 0.0G.
        this.maxSpeedLabel.setText("" + this.maxSpeed);
        this.maxForceLabel.setText("MAX " + this.maxForce + "G");
        this.warningIcon = findViewById(R.id.warningicon);
        this.warningIcon.setOnClickListener(new LocationSettingsListener(this));
        // Stays hidden until uiHandler receives message 3 from the poller.
        this.warningIcon.setVisibility(View.INVISIBLE);
        this.upgradeIcon = findViewById(R.id.upgradeicon);
        this.upgradeIcon.setOnClickListener(new UpgradeListener(this));
        // When H6.b_2.a passes for the permission list, updates start at once; otherwise the
        // requester's callbacks are wired and a request is made.
        this.gpsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MainActivity activity = MainActivity.this;
                if(H6.b_2.a(MainActivity.this, activity.permissions)) {
                    MainActivity.this.startLocationUpdates();
                } else {
                    MultiplePermissionsRequester permissionsRequester = activity.permissionsRequester;
                    PermissionGrantedAction permissionResult = new PermissionGrantedAction(activity);
                    H6.a_2 grantedAction = new H6.a_2(permissionResult, 0, permissionsRequester);
                    // e wraps PermissionGrantedAction and is invoked below when every permission
                    // already passes j_2.h; f wraps PermissionRefusedAction.
                    permissionsRequester.e = new X_2(grantedAction, 1);
                    PermissionRefusedAction ssc = new PermissionRefusedAction(activity);

                    permissionsRequester.f = new p5.b_2(ssc);

                    // Nothing is requested when the requester's i flag is set or its activity c is
                    // finishing.
                    if (!permissionsRequester.i) {
                        if(!permissionsRequester.c.isFinishing()) {
                            String[] permissionsToRequest = permissionsRequester.d;

                            boolean allGranted = true;
                            // Stops at the first permission that fails j_2.h.
                            for (String permission : permissionsToRequest) {
                                if (!j_2.h(permissionsRequester.c, permission)) {
                                    allGranted = false;
                                    break;
                                }
                            }

                            if (allGranted) {
                                X_2 permissionsGranted = permissionsRequester.e;
                                if (permissionsGranted != null) {
                                    permissionsGranted.invoke(permissionsRequester);
                                    return;
                                }
                            } else {
                                // Only the permissions still failing j_2.h are launched; for
                                // example, if only the fine permission fails, the request holds
                                // just that one.
                                j_2.j(permissionsRequester.c, permissionsToRequest);
                                ArrayList<String> permissionsToRationalise = new ArrayList<>();
                                for (String permission : permissionsToRequest) {
                                    if (!j_2.h(permissionsRequester.c, permission)) {
                                        permissionsToRationalise.add(permission);
                                    }
                                }
                                // toArray fills the array it is given when that array is exactly
                                // the list's size, as here.
                                String[] finalpermissionsToRequest = new String[permissionsToRationalise.size()];

                                finalpermissionsToRequest = permissionsToRationalise.toArray(
                                        finalpermissionsToRequest);

                                permissionsRequester.h.launch(finalpermissionsToRequest);
                            }
                        }
                    }
                }
            }
        });
        // When the check already passes at creation, the button is hidden and updates start
        // without a click.
        if(H6.b_2.a(this, this.permissions)) {
            this.gpsButton.setVisibility(View.GONE);
            startLocationUpdates();
        }
    }

    /* *****************************************************************************************************************
    LOCATION_LISTENER
     *******************************************************************************************************************
     */
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public final void onLocationChanged(Location location) {
            // A null location is ignored and leaves every speed value as it was.
            if(location != null) {
                ++locationUpdateCount;
                // m/s times 3600/1000 gives km/h, truncated. Example: 13.9 m/s is 50.04, so 50
                // km/h; in mph (int)(50 * 0.621371) = 31, in knots (int)(50 * 0.539957) = 26.
                displaySpeed = (int)(location.getSpeed() * 3600.0F / 1000.0F);
                currentSpeed = displaySpeed;
                // The maximum is compared in km/h before any conversion, and its label is
                // rewritten only when a new maximum is set.
                if(displaySpeed > maxSpeed) {
                    maxSpeed = displaySpeed;
                    if(unitOfMeasurement == 1) {
                        maxSpeedLabel.setText("" + maxSpeed);
                    } else if(unitOfMeasurement == 2) {
                        maxSpeedLabel.setText("" + (int)(maxSpeed * 0.621371D));
                    } else if(unitOfMeasurement == 3) {
                        maxSpeedLabel.setText("" + (int)(maxSpeed * 0.539957D));
                    }
                }
                // displaySpeed is overwritten with the converted value, so it holds km/h only when
                // unit 1 is chosen.
                if(unitOfMeasurement == 1) {
                    speedLabel.setText("" + displaySpeed);
                } else if(unitOfMeasurement == 2) {
                    displaySpeed = (int)(displaySpeed * 0.621371D);
                    speedLabel.setText("" + displaySpeed);
                } else if(unitOfMeasurement == 3) {
                    displaySpeed = (int)(displaySpeed * 0.539957D);
                    speedLabel.setText("" + displaySpeed);
                }
            }
        }

        // Provider on/off callbacks do nothing; the poller thread polls isProviderEnabled instead.
        @Override
        public final void onProviderDisabled(String provider) {
        }

        @Override
        public final void onProviderEnabled(String provider) {
        }
    };

    // onDestroy of the program
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Location updates are already removed in onPause, so only the sensor listener is released
        // here.
        sensorManager.unregisterListener(sensorListener);
    }

    @Override
    public final void onPause() {
        super.onPause();
        GaugeView gaugeView = this.gaugeView;
        // running is volatile, so the render loop sees the change and ends after its current
        // frame.
        gaugeView.running = false;

        // The join is retried after any exception, so the code after it runs only once the render
        // thread has finished and recycled its bitmaps.
        while(true) {
            try {
                gaugeView.renderThread.join();
            } catch(Exception error) {
                continue;
            }

            // Setting paused makes the current poller thread leave its loops and return.
            this.paused = true;
            // The file and key names here must match those read in onResume; apply writes
            // asynchronously.
            SharedPreferences.Editor editor = this.getSharedPreferences("SaveSate", Context.MODE_PRIVATE).edit();
            editor.putInt("unitofmeasurement", this.unitOfMeasurement);
            editor.putInt("maxspeed", this.maxSpeed);
            editor.putFloat("maxforce", this.maxForce);
            editor.putInt("scaletype", this.scaleType);
            editor.apply();

            // Updates are removed only if they were requested, and the flag is cleared so the next
            // pause does not repeat it.
            if(this.locationListening) {
                this.locationManager.removeUpdates(this.locationListener);
                this.locationListening = false;
            }

            return;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared before the poller starts, so the new poller enters its checks at once instead of
        // waiting.
        this.paused = false;
        // A new daemon poller is started on each resume, because the previous one returned when
        // paused was set.
        StatusPoller statusPoller = new StatusPoller();
        Thread statusThread = new Thread(statusPoller);
        statusThread.setDaemon(true);
        statusThread.start();
        GaugeView gaugeView = this.gaugeView;
        gaugeView.running = true;
        // A Java Thread cannot be started twice, so each resume needs a new Thread around the same
        // GaugeView.
        gaugeView.renderThread = new Thread(gaugeView);
        gaugeView.renderThread.start();
        l_2.a().p("main_screen");
        // The upgrade icon is hidden when o_2.a_2.a().f.i() returns true and shown otherwise.
        this.upgradeIcon.setVisibility(o_2.a_2.a().f.i()?View.INVISIBLE:View.VISIBLE);
        // The GPS button is shown only while the permission check fails.
        this.gpsButton.setVisibility(H6.b_2.a(this, this.permissions)?View.GONE:View.VISIBLE);
        SharedPreferences sharedPreferences = this.getSharedPreferences("SaveSate", Context.MODE_PRIVATE);
        // The restored unit must be 1, 2 or 3, because the button click below indexes the
        // three-button array with unit - 1.
        this.unitOfMeasurement = sharedPreferences.getInt("unitofmeasurement", 1);
        this.maxSpeed = sharedPreferences.getInt("maxspeed", 0);
        this.maxForce = sharedPreferences.getFloat("maxforce", 0.0F);
        this.scaleType = sharedPreferences.getInt("scaletype", 1);
        // onCreate showed the fields' defaults: the restored unit's button shows the unit and the
        // max speed in it, and the label the restored max force.
        new Button[] {this.kmhButton, this.mphButton, this.knotsButton}[this.unitOfMeasurement - 1].performClick();
        // Refreshes the label that onCreate filled from the field default.
        this.maxForceLabel.setText("MAX " + this.maxForce + "G");
    }

    /**
     * Registered without a handler, so its callbacks run on the main thread and may update the
     * labels directly.
     */
    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public final void onAccuracyChanged(Sensor paramSensor, int paramInt) { }

        // Both readings start as zero arrays; until getRotationMatrix succeeds with them,
        // pitchDegrees stays 0.
        public float[] accelValues = new float[3];
        public final float[] rotationMatrix = new float[16];
        public final float[] inclinationMatrix = new float[16];
        public float[] magnetValues = new float[3];
        public final float[] orientationValues = new float[3];
        public double pitchDegrees = 0.0D;
        public float accelY, accelZ;
        // Zero point taken from the first accelerometer sample and subtracted from each later one.
        public float calibrationX, calibrationY, calibrationZ;

        @Override
        public final void onSensorChanged(SensorEvent paramSensorEvent)
        {
            // orientation contains: azimuth, pitch and roll
            int type = paramSensorEvent.sensor.getType();
            switch (type) {
                case Sensor.TYPE_MAGNETIC_FIELD:
                    // clone keeps a copy that is separate from the event object.
                    magnetValues = paramSensorEvent.values.clone();
                    break;
                case Sensor.TYPE_ACCELEROMETER:
                    accelValues = paramSensorEvent.values.clone();
                    break;
             }
            // Runs on events of either sensor type, so pitch uses the latest stored reading of
            // each.
            if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelValues, magnetValues))
            {
                SensorManager.getOrientation(rotationMatrix, orientationValues);
                pitchDegrees = Math.toDegrees(orientationValues[1]);
            }

            if(paramSensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                accelY = paramSensorEvent.values[1];
                accelZ = paramSensorEvent.values[2];

                // The first accelerometer sample is captured as the zero point, and later samples
                // keep these offsets.
                if(MainActivity.this.firstSample) {
                    calibrationX = paramSensorEvent.values[0];
                    calibrationY = paramSensorEvent.values[1];
                    calibrationZ = paramSensorEvent.values[2];
                    MainActivity.this.firstSample = false;
                }

                // Example: x minus calibration of 2.0 gives 2.0 / 9.80665 = 0.20394, so 203 / 1000
                // = 0.203; the label shows (int)2.03 / 10 = 0.2, giving LEFT 0.2G.
                MainActivity.this.sideG = (int)(((paramSensorEvent.values[0] - calibrationX) / SensorManager.STANDARD_GRAVITY) * 1000.0F) / 1000.0D;

                if(MainActivity.this.sideG > 0.0D) {
                    MainActivity.this.sideDirection = -1;
                    MainActivity.this.leftLabel.setText("LEFT " + (float)(int)(Math.abs(MainActivity.this.sideG) * 10.0D) / 10.0F + "G");
                    MainActivity.this.rightLabel.setText("RIGHT 0" + ".0G");
                } else {
                    MainActivity.this.sideDirection = 1;
                    MainActivity.this.leftLabel.setText("LEFT 0" + ".0G");
                    MainActivity.this.rightLabel.setText("RIGHT " + (float)(int)(Math.abs(MainActivity.this.sideG) * 10.0D) / 10.0F + "G");
                }

                // Compensate for the angle of the phone
                if(pitchDegrees >= -45 && pitchDegrees <= 45) {
                    // Example: pitch 30 degrees and a Y change of 1.0 give 0.101 after truncation,
                    // divided by cos 30 = 0.866 that is 0.1166, shown as ACCEL 0.1G.
                    MainActivity.this.forwardG = (int)(((accelY - calibrationY) / SensorManager.STANDARD_GRAVITY) * 1000.0F) / 1000.0D * (1 / Math.cos(pitchDegrees * (Math.PI / 180)));

                    if (MainActivity.this.forwardG > 0.0D) {
                        MainActivity.this.forwardDirection = -1;
                        MainActivity.this.accelLabel.setText("ACCEL " + (float) (int) (Math.abs(MainActivity.this.forwardG) * 10.0D) / 10.0F + "G");
                        MainActivity.this.brakeLabel.setText("BRAKE 0" + ".0G");
                    } else {
                        MainActivity.this.forwardDirection = 1;
                        MainActivity.this.accelLabel.setText("ACCEL 0" + ".0G");
                        MainActivity.this.brakeLabel.setText("BRAKE " + (float) (int) (Math.abs(MainActivity.this.forwardG) * 10.0D) / 10.0F + "G");
                    }
                } else {
                    // Outside the upright band the Z axis is used, scaled by the cosine of the
                    // pitch minus 45 or minus 90; if the absolute pitch is above 135, forwardG
                    // keeps its previous value.
                    double accelerometerZ = (int) (((accelZ - calibrationZ) / SensorManager.STANDARD_GRAVITY) * 1000.0F) / 1000.0D;

                    if (Math.abs(pitchDegrees) > 45 && Math.abs(pitchDegrees) <= 90)
                        MainActivity.this.forwardG = accelerometerZ * (1 / Math.cos((Math.abs(pitchDegrees) - 45) * (Math.PI / 180)));
                    else if (Math.abs(pitchDegrees) > 90 && Math.abs(pitchDegrees) <= 135)
                        MainActivity.this.forwardG = accelerometerZ * (1 / Math.cos((Math.abs(pitchDegrees) - 90) * (Math.PI / 180)));

                    // The sign sense is the reverse of the Y branch: a negative Z result is shown
                    // as acceleration.
                    if (MainActivity.this.forwardG < 0.0D) {
                        MainActivity.this.forwardDirection = -1;
                        MainActivity.this.accelLabel.setText("ACCEL " + (float) (int) (Math.abs(MainActivity.this.forwardG) * 10.0D) / 10.0F + "G");
                        MainActivity.this.brakeLabel.setText("BRAKE 0" + ".0G");
                    } else {
                        MainActivity.this.forwardDirection = 1;
                        MainActivity.this.accelLabel.setText("ACCEL 0" + ".0G");
                        MainActivity.this.brakeLabel.setText("BRAKE " + (float) (int) (Math.abs(MainActivity.this.forwardG) * 10.0D) / 10.0F + "G");
                    }
                }
            }
            // Combined force is the hypotenuse of sideG and forwardG truncated to one decimal;
            // with 0.203 and 0.1166 it is 0.234, shown as 0.2G. It is recomputed on magnetometer
            // events too, using the latest values.
            float forceHypotenuse = (float)(int)(Math.sqrt(Math.pow(MainActivity.this.sideG, 2.0D) + Math.pow(MainActivity.this.forwardG, 2.0D)) * 10.0D) / 10.0F;
            MainActivity.this.gForceLabel.setText("G-FORCE " + forceHypotenuse + "G");
            // The maximum only increases here; a lower reading never replaces it.
            if(MainActivity.this.maxForce < forceHypotenuse) {
                MainActivity.this.maxForce = forceHypotenuse;
                MainActivity.this.maxForceLabel.setText("MAX " + MainActivity.this.maxForce + "G");
            }
        }
    };

    /**
     * Instance fields initialise in order before onCreate registers the listener, so this is true
     * when the first sample arrives.
     */
    public boolean firstSample = true;

    /*
     GaugeView CLASS
     */
    public final class GaugeView extends SurfaceView implements Runnable
    {

        /**
         * Supplies the canvas locked and posted on each frame of the render loop.
         */
        public final SurfaceHolder surfaceHolder;
        /**
         * Set in onResume to a new Thread running this view, and joined in onPause.
         */
        public Thread renderThread;

        /**
         * volatile so that the render thread sees onPause clearing it.
         */
        public volatile boolean running = false;

        /**
         * Loaded and scaled when the render thread starts and recycled when its loop ends, so each
         * resume loads it again.
         */
        public Bitmap backgroundBitmap;

        public Bitmap warn1;
        public Bitmap warn2;
        public Bitmap warn3;
        public Bitmap warn4;
        public Bitmap warn5;

        public int viewHeight;
        public int viewWidth;

        /**
         * Frame counter for the gpsStatus 1 animation; it runs 1 to 120 and is reset to 0 on frame
         * 120.
         */
        public int flasher = 0;

        public final MainActivity activity;

        public GaugeView(MainActivity context)
        {
            super(context);
            activity = context;
            // The holder gives the canvas that run locks and posts each frame.
            surfaceHolder = getHolder();
        }

		//****************************************************************************************************************
        // run for the class
        @Override
        public final void run()
        {
            // Same usable-height sum as onCreate, plus the width, taken on this thread each time
            // rendering starts.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Rect deviceBounds = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE))
                        .getMaximumWindowMetrics().getBounds();
                int deviceNaviBarHeight = MainActivity.this.getNavigationBarHeight();
                viewHeight = deviceBounds.height() - deviceNaviBarHeight;
                int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
                    viewHeight = viewHeight - statusBarHeight;
                }
                viewWidth = deviceBounds.width();
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                MainActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                viewHeight = displayMetrics.heightPixels;
                viewWidth = displayMetrics.widthPixels;
            }

            Paint paint = new Paint();

            // Top panel 0 to gaugeHeight holds the speed bar, the lower panel gaugeHeight to twice
            // that holds the G meter. Example: 2000 x 1080 gives gaugeHeight 875, radius
            // (int)831.25 / 2 = 415, gMeterTop 1312, rings at 276 and 138.
            int gaugeHeight = (int)((int)(this.viewHeight * 0.875D) * 0.5D);

            int radius;
            if(this.viewWidth > gaugeHeight) {
                radius = (int)(gaugeHeight * 0.95D) / 2;
            } else {
                radius = (int)(this.viewWidth * 0.95D) / 2;
            }

            int centralHorizontal = this.viewWidth / 2;

            int gMeterTop = gaugeHeight + gaugeHeight / 2;

            int circleOffset = (int)(radius * 0.6666666666666666D);
            int coloredCircleOffset = (int)(radius * 0.3333333333333333D);

            int textMargin = (int)(radius * 0.1D);
            int textSize = textMargin;
            // With gaugeHeight 875 and radius 415: textSize 41, labelBarHeight (int)43.75 / 2 =
            // 21, dot limits 916 and 1709.
            int labelBarHeight = (int)(gaugeHeight * 0.05D) / 2;
            // Limits keeping the dot inside the lower panel
            int labelBarMinY = gaugeHeight + textSize;
            int labelBarMaxY = gaugeHeight * 2 - textSize;
            // Pixels per km/h, so 250 km/h fills the width; at 1080 px wide 100 km/h paints 432
            // px.
            double scaleXTemp = this.viewWidth / 250.0D;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = 1;
            final AssetManager assetManager = MainActivity.this.getApplicationContext().getAssets();
            InputStream f = null;
            try {
                f = assetManager.open("speedometerback.png");
            } catch (IOException errorIO) { }
            Bitmap TempBitmap = BitmapFactory.decodeStream(f, null, options);
            try {
                f.close();
            } catch (IOException errorIO) { }

            // createScaledBitmap can return the source itself when no scaling is needed, so the
            // source is recycled only when a new bitmap was made.
            backgroundBitmap = Bitmap.createScaledBitmap(TempBitmap, viewWidth, gaugeHeight, false);
            if (backgroundBitmap != TempBitmap) {
                TempBitmap.recycle();
                TempBitmap = null;
            }

            warn1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.warn1);
            warn2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.warn2);
            warn3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.warn3);
            warn4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.warn4);
            warn5 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.warn5);

            // Warning images are half the width and a fifth of the height, centred horizontally,
            // with their top at 4 percent of the height.
            int warningIconWidth = (int)(this.viewWidth * 0.5D);
            int warningIconHeight = (int)(this.viewHeight * 0.2D);

           warn1 = Bitmap.createScaledBitmap(warn1, warningIconWidth, warningIconHeight, false);
            warn2 = Bitmap.createScaledBitmap(warn2, warningIconWidth, warningIconHeight, false);
            warn3 = Bitmap.createScaledBitmap(warn3, warningIconWidth, warningIconHeight, false);
            warn4 = Bitmap.createScaledBitmap(warn4, warningIconWidth, warningIconHeight, false);
            warn5 = Bitmap.createScaledBitmap(warn5, warningIconWidth, warningIconHeight, false);

            int warningIconRelX = (int)(this.viewWidth / 2.0D - warningIconWidth * 0.5D);

            // Example: height 2000 gives 10 px ring strokes and 5 px axis lines.
            int strokeWidth = this.viewHeight / 200;
            int fillStrokeWidth = strokeWidth / 2;
            int warningIconRelY = (int)(warningIconHeight * 0.2D);

            paint.setColor(Color.LTGRAY);

            paint.setTextSize(textSize);

            // One frame per pass, with a 10 ms sleep; lockCanvas returns null while the surface is
            // not ready, and that pass then only sleeps.
            while(this.running) {
                Canvas canvas = this.surfaceHolder.lockCanvas();
                if(canvas != null) {
                    try {
                        synchronized(this.surfaceHolder) {
                            // Speed is read once per frame in km/h, so the bar does not depend on
                            // the chosen unit.
                            int speed = MainActivity.this.currentSpeed;
                            if(speed >= 250) {
                                paint.setColor(Color.parseColor(MainActivity.this.speedColor));
                                canvas.drawRect(0.0F, 0.0F, this.viewWidth, gaugeHeight, paint);
                            } else {
                                paint.setColor(Color.parseColor(MainActivity.this.speedColor));
                                canvas.drawRect(0.0F, 0.0F, (int)(speed * scaleXTemp), gaugeHeight, paint);
                                paint.setColor(Color.parseColor("#555555"));
                                canvas.drawRect((int)(speed * scaleXTemp), 0.0F, this.viewWidth, gaugeHeight, paint);
                            }

                            canvas.drawBitmap(this.backgroundBitmap, 0.0F, 0.0F, null);
                            paint.setColor(Color.parseColor("#000000"));
                            // Filling the lower panel black each frame clears the previous dot and
                            // bars.
                            canvas.drawRect(0.0F, gaugeHeight, this.viewWidth, this.viewHeight, paint);

                            // Braking (forwardDirection 1) gives -1 and moves the dot up;
                            // acceleration moves it down.
                            int forwardSign = MainActivity.this.forwardDirection > 0?-1:1;
                            double g;
                            // g is pixels per milli-G; scale 1 with radius 415 puts 1.0G on the
                            // outer ring.
                            if(MainActivity.this.scaleType == 1) {
                                g = radius / 1000.0D;
                            } else if(MainActivity.this.scaleType == 2) {
                                g = radius / 1500.0D;
                            } else if(MainActivity.this.scaleType == 3) {
                                g = radius / 3000.0D;
                            } else {
                                g = radius / 4500.0D;
                            }

                            // Example: sideG 0.2 on the left at scale 1 gives 0.2 * 1000 * 0.415 =
                            // 83, so x = 540 - 83 = 457.
                            int dotXTemp = (int)(Math.abs(MainActivity.this.sideG) * 1000.0D * g * MainActivity.this.sideDirection) + centralHorizontal;
                            int dotYTemp = (int)(Math.abs(MainActivity.this.forwardG) * 1000.0D * g * forwardSign) + gMeterTop;
                            // A dot at or past either edge of the lower panel is pulled in to the
                            // text-margin limits; the x position is not limited.
                            if(dotYTemp <= gaugeHeight) {
                                dotYTemp = labelBarMinY;
                            }

                            if(dotYTemp >= gaugeHeight * 2) {
                                dotYTemp = labelBarMaxY;
                            }

                            paint.setStrokeWidth(strokeWidth);
                            paint.setColor(Color.parseColor(MainActivity.this.speedColor));
                            paint.setStyle(Paint.Style.STROKE);

                            canvas.drawCircle(centralHorizontal, gMeterTop, radius, paint);
                            canvas.drawCircle(centralHorizontal, gMeterTop, circleOffset, paint);
                            canvas.drawCircle(centralHorizontal, gMeterTop, coloredCircleOffset, paint);

                            paint.setStyle(Paint.Style.FILL);
                            paint.setStrokeWidth(fillStrokeWidth);

                            // Axis lines run outward from the inner ring: vertical ones toward the
                            // panel edges, horizontal ones to the screen sides.
                            canvas.drawLine(centralHorizontal, gMeterTop - coloredCircleOffset, centralHorizontal, gMeterTop - gaugeHeight / 2, paint);
                            canvas.drawLine(centralHorizontal, gMeterTop + coloredCircleOffset, centralHorizontal, gMeterTop + gaugeHeight / 2 + labelBarHeight, paint);
                            canvas.drawLine(centralHorizontal - coloredCircleOffset, gMeterTop, 0.0F, gMeterTop, paint);
                            canvas.drawLine(centralHorizontal + coloredCircleOffset, gMeterTop, this.viewWidth, gMeterTop, paint);
                            double text;
                            // Ring labels: scale 1 gives 1.0G, 0.6G and 0.3G; any other scale
                            // gives (scale - 1) times 1.5, 1.0 and 0.5, so scale 2 reads 1.5G,
                            // 1.0G and 0.5G.
                            if(MainActivity.this.scaleType == 1) {
                                text = MainActivity.this.scaleType * 1.0D;
                                canvas.drawText(text + "G", centralHorizontal + radius, gMeterTop - radius / 2, paint);
                                text = MainActivity.this.scaleType * 0.6D;
                                canvas.drawText(text + "G", centralHorizontal + circleOffset, gMeterTop - circleOffset / 2, paint);
                                text = MainActivity.this.scaleType * 0.3D;
                                canvas.drawText(text + "G", centralHorizontal + coloredCircleOffset, gMeterTop - coloredCircleOffset / 2, paint);
                            } else {
                                text = (MainActivity.this.scaleType - 1) * 1.5D;
                                canvas.drawText(text + "G", centralHorizontal + radius, gMeterTop - radius / 2, paint);
                                text = (MainActivity.this.scaleType - 1) * 1.0D;
                                canvas.drawText(text + "G", centralHorizontal + circleOffset, gMeterTop - circleOffset / 2, paint);
                                text = (MainActivity.this.scaleType - 1) * 0.5D;
                                canvas.drawText(text + "G", centralHorizontal + coloredCircleOffset, gMeterTop - coloredCircleOffset / 2, paint);
                            }

                            paint.setColor(Color.RED);

                            // Red dot of radius textSize, plus a vertical bar at the left edge
                            // from the meter centre to the dot's y and a horizontal bar at the
                            // bottom from the centre to its x.
                            canvas.drawCircle(dotXTemp, dotYTemp, textSize, paint);
                            canvas.drawRect(0.0F, gaugeHeight + gaugeHeight / 2, labelBarHeight, dotYTemp, paint);
                            canvas.drawRect(this.viewWidth / 2, gaugeHeight * 2, dotXTemp, labelBarHeight + gaugeHeight * 2, paint);

                            // GPS disabled indicator
                            if(MainActivity.this.gpsStatus == 2) {
                                // Status 2 shows warn5 steadily; status 1 shows warn1 to warn4 for
                                // 30 frames each; other statuses draw no image.
                                canvas.drawBitmap(this.warn5, warningIconRelX, warningIconRelY, null);
                            } else if(MainActivity.this.gpsStatus == 1) {
                                ++this.flasher;
                                if(this.flasher <= 30) {
                                    canvas.drawBitmap(this.warn1, warningIconRelX, warningIconRelY, null);
                                } else if(this.flasher <= 60) {
                                    canvas.drawBitmap(this.warn2, warningIconRelX, warningIconRelY, null);
                                } else if(this.flasher <= 90) {
                                    canvas.drawBitmap(this.warn3, warningIconRelX, warningIconRelY, null);
                                } else if(this.flasher <= 120) {
                                    canvas.drawBitmap(this.warn4, warningIconRelX, warningIconRelY, null);
                                    if(this.flasher == 120) {
                                        this.flasher = 0;
                                    }
                                }
                            }
                        }
                    } finally {
                        // Posted in finally, so the canvas is released even when drawing throws.
                        this.surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }

                try {
                    Thread.sleep(10L);
                } catch(Exception ignored) {
                }
            }

            // Bitmaps are recycled on this thread once the loop ends, before the join in onPause
            // returns.
            if(backgroundBitmap != null && !backgroundBitmap.isRecycled())
            {
                backgroundBitmap.recycle();
                backgroundBitmap = null;
            }

            if(warn1 != null && !warn1.isRecycled())
            {
                warn1.recycle();
                warn1 = null;
            }

            if(warn2 != null && !warn2.isRecycled())
            {
                warn2.recycle();
                warn2 = null;
            }

            if(warn3 != null && !warn3.isRecycled())
            {
                warn3.recycle();
                warn3 = null;
            }

            if(warn4 != null && !warn4.isRecycled())
            {
                warn4.recycle();
                warn4 = null;
            }

            if(warn5 != null && !warn5.isRecycled())
            {
                warn5.recycle();
                warn5 = null;
            }
        }
    }

    /**
     * Bound to the main looper so view changes from the poller run on the UI thread: 3 shows the
     * warning icon, 4 hides it, 5 starts updates if the permission check passes, and other codes
     * do nothing.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            switch(message.what) {
                case 0:
                case 1:
                case 2:
                default:
                    break;
                case 3:
                    MainActivity.this.warningIcon.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    MainActivity.this.warningIcon.setVisibility(View.INVISIBLE);
                    break;
                case 5:
                    // The poller sends 5 once per pass on the first tick that finds the GPS
                    // provider on.
                    if(H6.b_2.a(MainActivity.this, MainActivity.this.permissions)) {
                        MainActivity.this.startLocationUpdates();
                    }
            }

        }
    };

    /**
     * Runs in two phases after waiting for paused to clear: first until j_2.h passes for the fine
     * permission, then polling the GPS provider until paused is set, after which it returns.
     */
    public final class StatusPoller implements Runnable {
        @Override
        public final void run() {
            while(true) {
                if(!MainActivity.this.paused) {
                    while(true) {
                        // Repeats every 50 ms with gpsStatus 0 until the fine check passes or the
                        // screen pauses.
                        boolean coarse = j_2.h(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                        if(j_2.h(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            MainActivity.this.uiHandler.sendEmptyMessage(2);
                            break;
                        }

                        if(coarse) {
                            MainActivity.this.gpsStatus = 0;
                            MainActivity.this.uiHandler.sendEmptyMessage(0);
                        } else {
                            MainActivity.this.gpsStatus = 0;
                            MainActivity.this.uiHandler.sendEmptyMessage(1);
                        }

                        if(MainActivity.this.paused) {
                            break;
                        }

                        try {
                            Thread.sleep(50L);
                        } catch(InterruptedException error) {
                            error.printStackTrace();
                        }
                    }

                    // Limits message 5 to the first enabled tick of this pass.
                    boolean firstLoop = true;
                    while(!MainActivity.this.paused) {
                        // Every 50 ms tick sets gpsStatus from the provider state and whether
                        // fixes are arriving, then posts 4 to hide or 3 to show the warning icon.
                        if(MainActivity.this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            if(firstLoop) {
                                MainActivity.this.uiHandler.sendEmptyMessage(5);
                                firstLoop = false;
                            }

                            if(MainActivity.this.locationUpdating) {
                                MainActivity.this.gpsStatus = 3;
                            } else {
                                MainActivity.this.gpsStatus = 1;
                            }

                            MainActivity.this.uiHandler.sendEmptyMessage(4);
                        } else {
                            MainActivity.this.gpsStatus = 2;
                            MainActivity.this.uiHandler.sendEmptyMessage(3);
                        }

                        // Checked when the counter reaches 50: new fixes since the last check set
                        // locationUpdating, none clear it. gpsCounter is an activity field, so its
                        // count carries over between pollers.
                        if(MainActivity.this.gpsCounter == 50) {
                            if(MainActivity.this.lastUpdateCount < MainActivity.this.locationUpdateCount) {
                                MainActivity.this.lastUpdateCount = MainActivity.this.locationUpdateCount;
                                MainActivity.this.locationUpdating = true;
                            } else {
                                MainActivity.this.locationUpdating = false;
                            }
                        }

                        try {
                            Thread.sleep(50L);
                            // After the check the counter restarts at 0 and is bumped to 1, so the
                            // next check comes 50 ticks later.
                            if(MainActivity.this.gpsCounter == 50) {
                                MainActivity.this.gpsCounter = 0;
                            }

                            ++MainActivity.this.gpsCounter;
                        } catch(InterruptedException error) {
                            error.printStackTrace();
                        }
                    }
                    // Returning ends this poller; onResume starts a new one.
                    return;
                }

                try {
                    Thread.sleep(50L);
                } catch(InterruptedException error) {
                    error.printStackTrace();
                }
            }
        }
    }
}
