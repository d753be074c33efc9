/*
 * Represents a wildcard type with one stored upper bound and an optional lower bound. The
 * constructor passes its conditions to le0.S: exactly one upper bound, at most one lower bound,
 * and Object as the upper bound when a lower bound is given. toString yields "? super X", "?
 * extends X", or "?" when the upper bound is Object. Equality with any WildcardType is decided by
 * le0.T.
 */
package app.sdk;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType, Serializable {
    public final Type upperBound;
    public final Type lowerBound;
    private static final long serialVersionUID = 0L;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        le0.S(lowerBounds.length <= 1);
        le0.S(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
            // getClass() throws NullPointerException on a null bound before anything is stored.
            lowerBounds[0].getClass();
            le0.d0(lowerBounds[0]);
            le0.S(upperBounds[0] == Object.class);
            // Stores le0.M's result for the bound rather than the array element itself, and fixes
            // the upper bound to Object.
            this.lowerBound = le0.M(lowerBounds[0]);
            this.upperBound = Object.class;
        } else {
            upperBounds[0].getClass();
            le0.d0(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = le0.M(upperBounds[0]);
        }

    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (other instanceof WildcardType
                && le0.T(this, (WildcardType) other)) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int lowerHash;
        if (this.lowerBound != null) {
            lowerHash = this.lowerBound.hashCode() + 31;
        } else {
            lowerHash = 1;
        }

        // Because + binds tighter than ^, this is lowerHash ^ (31 + upper hash). For example, with
        // no lower bound it is 1 ^ (31 + upper hash).
        return lowerHash ^ 31 + this.upperBound.hashCode();
    }

    @Override
    public final String toString() {
        String text;
        if (this.lowerBound != null) {
            text = "? super " + le0.x0(this.lowerBound);
        } else {
            if (this.upperBound == Object.class) {
                return "?";
            }

            text = "? extends " + le0.x0(this.upperBound);
        }

        return text;
    }

    @Override
    public final Type[] getLowerBounds() {
        // With no lower bound, the static le0.e_3 array is returned, so every call gets the same
        // array.
        return this.lowerBound != null ? new Type[]{this.lowerBound} : le0.e_3;
    }

    @Override
    public final Type[] getUpperBounds() {
        // A new one-element array is built on each call, so changing the returned array does not
        // change the stored bound.
        return new Type[]{this.upperBound};
    }
}
