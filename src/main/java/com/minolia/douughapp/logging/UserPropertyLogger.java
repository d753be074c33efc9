package com.minolia.douughapp.logging;

import app.sdk.Logger2;
import kotlin.jvm.internal.Intrinsics;

public interface UserPropertyLogger extends Logger2 {

    final class DefaultImpls {
        /**
         * Rejects a null value, then delegates to setUserProperty with the value first and the key
         * second.
         */
        public static void setUserPropertyValue(UserPropertyLogger userPropertyLogger, String str, Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            if (userPropertyLogger instanceof UserPropertyLogger) {
                userPropertyLogger.setUserProperty(obj, str);
            }
        }
    }

    void setUserProperty(Object obj, String str);

    void incrementUserProperty(float f, String str);
}
