/*
 * Holds the fixed integer set {3, 5} under the name retryableCodes.
 */
package app.sdk;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class ResponseCodes {
    public static final Set<Integer> retryableCodes = SetsKt.setOf(new Integer[]{3, 5});
}
