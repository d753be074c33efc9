/*
 * Adapts a FileNameMatcher to FilenameFilter, so a directory listing keeps only the names it
 * matches; the File argument is ignored.
 */
package app.sdk;

import java.io.File;
import java.io.FilenameFilter;

public final class CacheFileFilter implements FilenameFilter {
    public final FileNameMatcher matcher;

    public CacheFileFilter(FileNameMatcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public final boolean accept(File file, String str) {
        return this.matcher.matches(str);
    }
}
