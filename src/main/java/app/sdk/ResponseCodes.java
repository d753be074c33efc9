package app.sdk;

import java.util.Set;

public final class ResponseCodes {
    /**
     * Response codes listed here are treated as retryable; any other code is not.
     */
    public static final Set<Integer> retryableCodes = FragmentExtensions.setOf(new Integer[]{3, 5});
}
