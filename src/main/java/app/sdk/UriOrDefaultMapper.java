/*
 * Maps a string to a Uri built by UriHelper together with the stored default, or returns the
 * default itself when the string is null or empty.
 */
package app.sdk;

import android.net.Uri;
import android.text.TextUtils;

public final class UriOrDefaultMapper implements ValueMapper {
    public final Uri defaultUri;

    public UriOrDefaultMapper(Uri defaultUri) {
        this.defaultUri = defaultUri;
    }

    @Override
    public final Object apply(Object url) {
        String str = (String) url;
        boolean empty = TextUtils.isEmpty(str);
        Uri defaultUri = this.defaultUri;
        return !empty ? UriHelper.buildUri("", str, defaultUri) : defaultUri;
    }
}
