/*
 * A review exception whose error code is always -1. Its message is built from that code and, when
 * the ReviewErrorMessages table has an entry for it, from the matching text and documentation
 * anchor.
 */
package app.sdk;

import java.util.HashMap;
import java.util.Locale;

/**
 * Review exceptions
 */
public final class ReviewException extends PlayCoreException {
    public final int errorCode = -1;

    /**
     * With no entry for -1 the detail is empty, giving "Review Error(-1): ". The code is formatted
     * with the default locale.
     */
    static private String buildMessage() {
        Integer errorCode = -1;
        HashMap messages = ReviewErrorMessages.messages;
        String detailedMessage;
        if (!messages.containsKey(errorCode)) {
            detailedMessage = "";
        } else {
            String errorMessage = (String) messages.get(errorCode);
            String errorDocMessage = (String) ReviewErrorMessages.docAnchors.get(errorCode);
            detailedMessage = errorMessage + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" + errorDocMessage + ")";
        }
        return String.format(Locale.getDefault(), "Review Error(%d): %s", new Object[] { errorCode, detailedMessage });
    }

    public ReviewException() {
        super(buildMessage());
    }

    @Override
    public final int getErrorCode() {
        return this.errorCode;
    }
}
