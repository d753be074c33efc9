/*
 * Accepts a file name only when it fully matches FileNamePatterns.PATTERN; the directory argument
 * is ignored.
 */
package app.sdk;

import java.io.File;
import java.io.FilenameFilter;

public final class PatternFileFilter implements FilenameFilter {
    public static final PatternFileFilter INSTANCE = new PatternFileFilter();

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return FileNamePatterns.PATTERN.matcher(str).matches();
    }
}
