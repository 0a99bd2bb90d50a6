// Stand-in for the permission library's MultiplePermissionsRequester, with the members that
// MainActivity calls: it asks for the permissions through the activity's result launcher and runs
// the granted or the refused callback with the answer.
package com.zipoapps.permissions;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import java.util.Map;

import l4.X_2;

public final class MultiplePermissionsRequester {
    public final AppCompatActivity c;
    public final String[] d;
    /** Run when every permission is granted. */
    public X_2 e;
    /** Run when a permission is refused. */
    public p5.b_2 f;
    public final ActivityResultLauncher<String[]> h;
    /** True while a request is under way. */
    public boolean i;

    public MultiplePermissionsRequester(AppCompatActivity activity, String[] permissions) {
        c = activity;
        d = permissions;
        ActivityResultLauncher<String[]> launcher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
        h = new ActivityResultLauncher<String[]>() {
            @Override
            public void launch(String[] input, ActivityOptionsCompat options) {
                i = true;
                launcher.launch(input, options);
            }

            @Override
            public void unregister() {
                launcher.unregister();
            }

            @Override
            public ActivityResultContract<String[], ?> getContract() {
                return launcher.getContract();
            }
        };
    }

    private void onResult(Map<String, Boolean> result) {
        i = false;
        if (!result.isEmpty() && !result.containsValue(false)) {
            if (e != null) {
                e.invoke(this);
            }
        } else if (f != null) {
            f.invoke(this);
        }
    }
}
