// Stand-in for the permission library's granted action: it runs the app's action for the requester.
package H6;

import com.zipoapps.permissions.MultiplePermissionsRequester;

public final class a_2 implements Runnable {
    private final Runnable action;

    public a_2(Runnable action, int variant, MultiplePermissionsRequester requester) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
