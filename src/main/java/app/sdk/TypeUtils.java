package app.sdk;

import kotlin.jvm.internal.Intrinsics;

/** The app's own member of the shrinker-merged TypeUtils; the library members are in TypeUtilsRest. */
public final class TypeUtils {
    /**
     * Matching is exact and case-sensitive. Any other value, including the same word in different
     * case, throws IllegalStateException.
     */
    public static BillStatus parseBillStatus(final String s) {
        Intrinsics.checkNotNullParameter(s, "response");
        switch (s) {
            case "active":
                return BillStatus.ACTIVE;
            case "inactive":
                return BillStatus.INACTIVE;
            case "suggested":
                return BillStatus.SUGGESTED;
            case "cancelled":
                return BillStatus.CANCELLED;
            case "untracked":
                return BillStatus.UNTRACKED;
            case "DECLINED":
                return BillStatus.DECLINED;
            case "deleted":
                return BillStatus.DELETED;
            default:
                break;
        }
        throw new IllegalStateException("Unknown bill status: ".concat(s).toString());
    }
}
