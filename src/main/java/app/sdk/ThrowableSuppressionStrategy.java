/*
 * Attaches a suppressed exception to its cause. Throwable.addSuppressed is used unless an Android
 * SDK level below 19 is detected, in which case the parent implementation runs.
 */
package app.sdk;

import java.lang.reflect.Field;

public class ThrowableSuppressionStrategy extends PlatformImplementations {

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");

        Integer sdkInt = SdkVersion.sdkInt;
        // A null level means Build.VERSION was unreadable, so the plain JVM method is used; a
        // level of 18 goes to super.
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    /**
     * SdkVersion reads SDK_INT reflectively once, during class initialization, and keeps the
     * result for all later calls.
     */
    public static final class SdkVersion {

        public static final Integer sdkInt;

        static {
            Integer version;
            try {
                Field field = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
                Object object = field.get(null);
                version = object instanceof Integer ? (Integer) object : null;
            } catch (Throwable th) {
                version = null;
            }
            // Read failures, non-Integer values and levels of zero or below all become null.
            sdkInt = version != null && version > 0 ? version : null;
        }
    }

}
