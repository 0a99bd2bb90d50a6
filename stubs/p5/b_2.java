// Stand-in for the permission library's refused callback.
package p5;

import com.zipoapps.permissions.MultiplePermissionsRequester;

public final class b_2 {
    private final Runnable action;

    public b_2(Runnable action) {
        this.action = action;
    }

    public void invoke(MultiplePermissionsRequester requester) {
        action.run();
    }
}
