/*
 * Builds an exception whose message joins a nonzero error code with a description looked up in the
 * shared AssetPackErrorMessages maps. The code is kept in errorCode and returned by getErrorCode.
 */
package app.sdk;

import java.util.HashMap;

public final class AssetPackException extends PlayCoreException {
    public final int errorCode;

    public AssetPackException(int i) {
        // The message is formatted before the zero check because the super call must come first. A
        // zero code therefore still has its message built, and then the constructor throws
        // IllegalArgumentException.
        super(String.format("Asset Pack Download Error(%d): %s", Integer.valueOf(i), describeError(i)));
        if (i != 0) {
            this.errorCode = i;
        } else {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    private static String describeError(int i) {
        String str;
        HashMap hashMap = AssetPackErrorMessages.names;
        // A code missing from names gives an empty description, so the message ends right after
        // the colon and space.
        if (!hashMap.containsKey(Integer.valueOf(i))) {
            str = "";
        } else {
            String str2 = (String) hashMap.get(Integer.valueOf(i));
            // anchors is read with the same key; if it lacks the code, String.valueOf writes the
            // text null in its place.
            String str3 = (String) AssetPackErrorMessages.anchors.get(Integer.valueOf(i));
            str = StringConcat.join(new StringBuilder(String.valueOf(str2).length() + 113 + String.valueOf(str3).length()), str2, " (https://developer.android.com/reference/com/google/android/play/core/assetpacks/model/AssetPackErrorCode.html#", str3, ")");
        }
        return str;
    }

    @Override
    public final int getErrorCode() {
        return errorCode;
    }
}
