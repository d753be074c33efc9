package app.sdk;

import java.util.Comparator;

public final class SkippingPrefixComparator implements Comparator {

    // Compares the strings from index 4 on; on a common prefix the shorter one sorts first.
    @Override
    public final int compare(Object str, Object str2) {
        String str3 = (String) str;
        String str4 = (String) str2;
        int min = Math.min(str3.length(), str4.length());
        for (int i = 4; i < min; i++) {
            char charAt = str3.charAt(i);
            char charAt2 = str4.charAt(i);
            if (charAt != charAt2) {
                return charAt < charAt2 ? -1 : 1;
            }
        }
        if (str3.length() == str4.length()) {
            return 0;
        }
        return str3.length() < str4.length() ? -1 : 1;
    }
}
