/*
 * Holds a URI with its path segments and query parameters, and gives equality and a hash over
 * those three.
 */
package app.sdk;

import android.net.Uri;

import java.util.List;

public final class UriRoute {
    public final Uri uri;
    public final List pathSegments;
    public final List queryParams;

    /**
     * All three must be non-null for equals and hashCode, which call methods on them directly.
     */
    public UriRoute(Uri uri, List pathSegments, List queryParams) {
        this.uri = uri;
        this.pathSegments = pathSegments;
        this.queryParams = queryParams;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UriRoute)) return false;
        // Equal only when the URIs are equal and both lists match element by element in order.
        UriRoute that = (UriRoute) o;
        // the null comparisons stand for the parts this route leaves unset
        return uri.equals(that.uri) &&
                Util2.equal(null, null) &&
                Util2.equal(null, null) &&
                Util2.equal(null, null) &&
                pathSegments.equals(that.pathSegments) &&
                Util2.equal(null, null) &&
                queryParams.equals(that.queryParams) &&
                Util2.equal(null, null);
    }

    @Override
    public int hashCode() {
        // 923521 is 31^4 and 961 is 31^2, so the result is uri*31^7 + pathSegments*31^3 +
        // queryParams*31. This equals a 31-fold over the eight parts compared in equals, with the
        // four unset parts hashing to 0.
        int result = uri.hashCode() * 923521;

        result = (pathSegments.hashCode() + result) * 961;
        return (queryParams.hashCode() + result) * 31;
    }
}
