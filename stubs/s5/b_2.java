// Stand-in for the app helper library's configuration: the settings that startup.AppInit gives,
// read by their keys.
package s5;

import java.util.HashMap;
import java.util.Map;

import E5.u_2;

public final class b_2 {
    /** Whether the rate dialog is on. */
    public static final c_2.a_2 E = new c_2.a_2();
    /** When the rate dialog is offered. */
    public static final c_2<u_2.b_2> y = new c_2<>();

    private final Map<c_2<?>, Object> values = new HashMap<>();

    public <T> void a(c_2<T> setting, T value) {
        values.put(setting, value);
    }

    public Boolean d(c_2.a_2 setting) {
        return (Boolean) values.get(setting);
    }

    public u_2.b_2 c(c_2<u_2.b_2> setting) {
        return (u_2.b_2) values.get(setting);
    }

    /** The key of a setting whose value is a T. */
    public static class c_2<T> {
        /** The key of a setting that is on or off. */
        public static final class a_2 extends c_2<Boolean> {
        }
    }
}
