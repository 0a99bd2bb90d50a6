package oops.speedometerwithgforce;

import androidx.appcompat.app.AppCompatDelegate;

import base.BaseApplication;

import startup.AppInit;

public class GforceApplication extends BaseApplication {
    @Override
    public final void onCreate() {
        super.onCreate();
        // switch the default night mode and re-apply it to every live delegate
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        AppInit.initialize(this);
    }
}
