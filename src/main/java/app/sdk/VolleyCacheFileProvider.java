/*
 * Two constructors share the fields. Built from a Context, it lazily returns a "volley"
 * subdirectory of the app cache directory. Built from a URL string and a map, it parses the URL
 * into dsn and keeps the map in data.
 */
package app.sdk;
import java.util.Objects;

import android.content.Context;

import java.io.File;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.HashMap;

public final class VolleyCacheFileProvider implements CacheDirectorySupplier {
    public final Object data;
    public Serializable dsn;

    public VolleyCacheFileProvider(Context context) {
        this.data = context;
        this.dsn = null;
    }

    @Override
    public final File getCacheDirectory() {
        // The File is created on the first call and reused afterwards, and nothing here creates
        // the directory on disk.
        if (((File) this.dsn) == null) {
            this.dsn = new File(((Context) this.data).getCacheDir(), "volley");
        }
        return (File) this.dsn;
    }

    public VolleyCacheFileProvider(String str, HashMap hashMap) {
        Objects.requireNonNull(str, "url is required");
        try {
            // URI.create throws IllegalArgumentException for an unparsable string directly; only a
            // MalformedURLException from toURL is wrapped with a message.
            this.dsn = URI.create(str).toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Failed to compose the Sentry's server URL.", e);
        }
        this.data = hashMap;
    }
}
