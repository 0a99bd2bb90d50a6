package base;

import android.app.Application;

/**
 * The Application that the app's own Application extends; it adds nothing to the framework's.
 */
public class BaseApplication extends Application {
}
