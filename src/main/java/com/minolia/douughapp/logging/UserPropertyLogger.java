/*
 * Extends Logger2 with setting and incrementing user properties. DefaultImpls.setUserPropertyValue
 * holds the shared body that every logger in this package delegates its setUserPropertyValue to.
 */
package com.minolia.douughapp.logging;

import app.sdk.Logger2;
import kotlin.jvm.internal.Intrinsics;

public interface UserPropertyLogger extends Logger2 {

    final class DefaultImpls {
        public static void setUserPropertyValue(UserPropertyLogger userPropertyLogger, String key, Object value) {
            Intrinsics.checkNotNullParameter(value, "value");
            // Rejects a null value, then forwards the arguments swapped into setUserProperty's
            // (value, key) order.
            if (userPropertyLogger instanceof UserPropertyLogger) {
                userPropertyLogger.setUserProperty(value, key);
            }
        }
    }

    void setUserProperty(Object value, String key);

    void incrementUserProperty(float amount, String key);
}
