/*
 * Builds an s5 b_2 configuration with E set to true and y to u_2.b_2.ALL, then passes it with the
 * Application to o_2.a_2.b.
 */
package startup;

import android.app.Application;

import E5.u_2;

import q5.o_2;

import s5.b_2;

/**
 * Sets up the helper that MainActivity reaches through o_2.a_2.a(): the rate dialog is on and
 * offered on every back press (mode ALL).
 */
public final class AppInit {
    public static void initialize(Application application) {
        b_2 configuration = new b_2();
        configuration.a(b_2.E, true);
        configuration.a(b_2.y, u_2.b_2.ALL);
        o_2.a_2.b(application, configuration);
    }
}
