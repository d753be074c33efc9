/*
 * Static helpers that turn the account type codes 1 and 2 into names, append a RecyclerView
 * exception label, and pass four flags to a stream in a fixed order.
 */
package app.sdk;

import androidx.recyclerview.widget.RecyclerView;

public final class AccountTypeHelper {
    /**
     * Maps 1 to the hyphenated name and 2 to the other; any other code reaches throw null, which
     * raises a NullPointerException.
     */
    public static String accountTypeName(int i) {
        if (i == 1) {
            return "external-account";
        }
        if (i == 2) {
            return "featured-etf-choice";
        }
        throw null;
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        // Returns the builder's full contents, not just the appended label.
        return sb.toString();
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Calls S once per flag, always in the order z, z2, z3, z4.
     */
    public static void writeFlags(DelimitedInputStream delimitedInputStream, boolean z, boolean z2, boolean z3, boolean z4) {
        delimitedInputStream.S(z);
        delimitedInputStream.S(z2);
        delimitedInputStream.S(z3);
        delimitedInputStream.S(z4);
    }

    public static String accountTypeConstant(int i) {
        // Unlike accountTypeName, an unknown code does not throw but yields the literal text
        // "null"; for example 2 gives "FEATURED_ETF_CHOICE".
        return i != 1 ? i != 2 ? "null" : "FEATURED_ETF_CHOICE" : "EXTERNAL_ACCOUNT";
    }
}
