/*
 * Converts between asset-type strings and AssetType values. parse accepts only "currency" and
 * "crypto" and throws IllegalStateException for any other string. serialize maps by ordinal.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;


public final class AssetTypeMapper {
    public static AssetType parse(String str) {
        Intrinsics.checkNotNullParameter(str, "assetType");
        if (Intrinsics.areEqual(str, "currency")) {
            return AssetType.CURRENCY;
        }
        if (Intrinsics.areEqual(str, "crypto")) {
            return AssetType.CRYPTO;
        }
        throw new IllegalStateException("Unknown income group status: ".concat(str).toString());
    }

    public static String serialize(AssetType assetType) {
        Intrinsics.checkNotNullParameter(assetType, "assetType");
        // The string is chosen by the constant's declaration position, not its name: ordinal 0
        // gives "crypto" and 1 gives "currency", so reordering AssetType's constants changes the
        // output.
        int i = assetType.ordinal();
        if (i == 0) {
            return "crypto";
        }
        if (i == 1) {
            return "currency";
        }
        throw new IllegalStateException(("Unknown income group status: " + assetType).toString());
    }
}
