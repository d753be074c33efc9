/*
 * Looks through a list of entries for one carrying a range and stores its two hexadecimal bounds
 * in start and end. Both fields stay -1 until a parse succeeds. findRangeHeader stops at the first
 * entry that both matches and parses, so later candidates are ignored.
 */
package app.sdk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HexRangeParser {
    public static final Pattern RANGE_PATTERN = Pattern.compile("");
    public int end = -1;
    public int start = -1;

    /**
     * A HeaderEntry must match on name, and a PairEntry must match on both source and name.
     * Entries of any other type are skipped.
     */
    public final void findRangeHeader(EntryArray entryArray) {
        int i = 0;
        while (true) {
            Entry[] entryArr = entryArray.entries;
            if (i < entryArr.length) {
                Entry entry = entryArr[i];
                if (entry instanceof HeaderEntry) {
                    HeaderEntry headerEntry = (HeaderEntry) entry;
                    if ("".equals(headerEntry.name) && parseRange(headerEntry.value)) {
                        return;
                    }
                } else if (entry instanceof PairEntry) {
                    PairEntry pairEntry = (PairEntry) entry;
                    if ("".equals(pairEntry.source) && "".equals(pairEntry.name) && parseRange(pairEntry.value)) {
                        return;
                    }
                }
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Groups 1 and 2 of the first match are parsed base 16. If both bounds are zero or negative,
     * or a group is absent or overflows int, this returns false and leaves start and end
     * untouched. For example, bounds "0" and "1f" store 0 and 31.
     */
    public final boolean parseRange(String str) {
        Matcher matcher = RANGE_PATTERN.matcher(str);
        if (!matcher.find()) {
            return false;
        }
        try {
            String group = matcher.group(1);
            int sdkInt = Util2.SDK_INT;
            int start = Integer.parseInt(group, 16);
            int end = Integer.parseInt(matcher.group(2), 16);
            if (start <= 0 && end <= 0) {
                return false;
            }
            this.start = start;
            this.end = end;
            return true;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }
}
