/*
 * Orders Scope objects by the string order of their scope URIs; arguments of any other type fail
 * the cast.
 */
package app.sdk;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeNameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ((Scope) first).getScopeUri().compareTo(((Scope) second).getScopeUri());
    }
}
