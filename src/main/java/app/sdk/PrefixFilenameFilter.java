/*
 * Filename filter that accepts entries whose name begins with the stored prefix; the match is
 * case-sensitive and ignores the directory.
 */
package app.sdk;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File file, String name) {
        return name.startsWith(this.prefix);
    }
}
