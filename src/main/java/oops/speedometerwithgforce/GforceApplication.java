package oops.speedometerwithgforce;

import androidx.appcompat.app.AppCompatDelegate;

import base.BaseApplication;

import java.lang.ref.WeakReference;

import startup.AppInit;

public class GforceApplication extends BaseApplication {
    @Override
    public final void onCreate() {
        super.onCreate();
        // switch the default night mode and re-apply it to every live delegate
        int nightMode = 2;
        // Skips the update when the mode is already set, so delegates are re-applied only on a
        // change.
        if (AppCompatDelegate.d_4 != nightMode) {
            AppCompatDelegate.d_4 = nightMode;
            synchronized (AppCompatDelegate.j) {
                for (WeakReference<AppCompatDelegate> activeDelegate : AppCompatDelegate.i_3) {
                    AppCompatDelegate delegate = activeDelegate.get();
                    // Cleared weak references, whose delegates were collected, are skipped.
                    if (delegate != null) {
                        delegate.d();
                    }
                }
            }
        }
        AppInit.initialize(this);
    }
}
