/*
 * Chooses one accessor implementation once, when the class loads: the legacy one if the runtime's
 * major version is below 9, otherwise the modern one.
 */
package app.sdk;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibleObjectHelper {
    public static final AccessibleObjectHelper accessor;
    public abstract void makeAccessible(AccessibleObject accessibleObject);

    static {
        accessor = RuntimeVersion.major < 9 ? new LegacyAccessor() : new ModernAccessor();
    }
}
