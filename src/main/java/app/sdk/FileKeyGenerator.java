/*
 * Builds a string key for a File: its path alone, or, when includeModified is set, its path plus a
 * colon and its last-modified time, so that editing the file changes the key.
 */
package app.sdk;

import java.io.File;

public final class FileKeyGenerator implements KeyGenerator2 {
    public final boolean includeModified;

    public FileKeyGenerator(boolean z) {
        this.includeModified = z;
    }

    @Override
    public final String generateKey(Object obj, KeyContext keyContext) {
        File file = (File) obj;
        if (!this.includeModified) {
            return file.getPath();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(file.getPath());
        sb.append(":");
        // File.lastModified returns 0 for a missing or unreadable file, so such files all end in
        // ":0".
        sb.append(file.lastModified());
        return sb.toString();
    }
}
