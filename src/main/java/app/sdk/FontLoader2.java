/*
 * Fetches a font through a provider, turns the result into a Typeface and caches it under a string
 * key. loadFont first checks a 16-entry LRU cache and then fetches. It reduces the fetch status
 * and the per-font result codes to a single code, and only on code 0 does it build and cache a
 * Typeface. The static executor, lock and pendingReplies map are initialised here, but loadFont
 * does not use them.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontLoader2 {
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final SimpleArrayMap<String, ArrayList<ValueConsumer<FontResult>>> pendingReplies;

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory();
        threadFactory.threadName = "fonts-androidx";
        threadFactory.priority = 10;
        // Pool of at most one thread with zero core threads and thread priority 10, the maximum.
        // With core timeout allowed, an idle worker ends after 10 seconds, and the unbounded deque
        // queues any further tasks in order.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        pendingReplies = new SimpleArrayMap<>();
    }

    /**
     * str is only the cache key, and i is passed unchanged to createFromFamilies. The result is
     * code 0 with a typeface on success, -1 when the provider package is not found, and another
     * non-zero code otherwise.
     */
    public static FontResult loadFont(String str, Context context, FontRequest fontRequest, int i) {
        LruCache<String, Typeface> lruCache = typefaceCache;
        Typeface typeface = lruCache.get(str);
        if (typeface != null) {
            return new FontResult(typeface);
        }
        FontFamilyResult fetchFonts;
        try {
            fetchFonts = FontProvider.fetchFonts(context, fontRequest);
        } catch (PackageManager.NameNotFoundException unused) {
            return new FontResult(-1);
        }
        int i2 = 1;
        FontEntry[] fontEntryArr = fetchFonts.families;
        int i3 = fetchFonts.statusCode;
        // Status 1 maps to -2 and any other non-zero status maps to -3; e.g. status 2 gives -3.
        // When the status is zero but the family array is null or empty, i2 stays 1 and that code
        // is returned.
        if (i3 != 0) {
            i2 = i3 != 1 ? -3 : -2;
        } else if (fontEntryArr != null && fontEntryArr.length != 0) {
            // The first non-zero entry result decides; negative ones mean failure
            int length = fontEntryArr.length;
            int i4 = 0;
            int i5 = 0;
            while (i4 < length) {
                int i6 = fontEntryArr[i4].resultCode;
                if (i6 == 0) {
                    i4++;
                } else {
                    // e.g. entry codes {0, 2, -5} give 2, {0, -5} give -3, and all zeros leave 0
                    // so the typeface gets built.
                    i5 = i6 < 0 ? -3 : i6;
                    break;
                }
            }
            i2 = i5;
        }
        if (i2 != 0) {
            return new FontResult(i2);
        }
        // Reached only with code 0. If the creator returns a null Typeface, the result is -3 and
        // nothing is cached.
        Typeface createFromFamilies = TypefaceCreator.INSTANCE.createFromFamilies(context, fontEntryArr, i);
        if (createFromFamilies != null) {
            lruCache.put(str, createFromFamilies);
            return new FontResult(createFromFamilies);
        }
        return new FontResult(-3);
    }

    /**
     * Holds either a typeface with code 0 or a null typeface with a non-zero error code.
     */
    public static final class FontResult {
        public final int resultCode;
        public final Typeface typeface;

        @SuppressLint("WrongConstant")
        public FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }

        public FontResult(int i) {
            this.typeface = null;
            this.resultCode = i;
        }
    }
}
