// Stand-in for the permission library's granted callback.
package l4;

import com.zipoapps.permissions.MultiplePermissionsRequester;

public final class X_2 {
    private final Runnable action;

    public X_2(Runnable action, int variant) {
        this.action = action;
    }

    public void invoke(MultiplePermissionsRequester requester) {
        action.run();
    }
}
