package app.sdk;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rewrites each eligible URI with the given value under "nas"; other URIs,
 * or all of them when the value is empty, are kept as they are.
 */
public final class NasUriMapper implements Transformer {
    public final List uris;

    public NasUriMapper(List uris) {
        this.uris = uris;
    }

    @Override
    public final Object apply(Object o) {
        String str = (String) o;
        ArrayList arrayList = new ArrayList();
        for (Uri uri : (List<Uri>) this.uris) {
            // An empty or null value skips all rewriting. A new list is always returned, with the
            // same length and order as the input.
            if (!UriUtils.isEligible(uri, UriUtils.NAS_HOST, UriUtils.NAS_PATH) || TextUtils.isEmpty(str)) {
                arrayList.add(uri);
            } else {
                arrayList.add(UriUtils.addPrefixedValue("nas", str, uri));
            }
        }
        return arrayList;
    }
}
