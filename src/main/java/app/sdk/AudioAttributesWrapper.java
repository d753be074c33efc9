/*
 * Value holder with a shared DEFAULT instance whose equality ignores its attributes field.
 */
package app.sdk;

import android.media.AudioAttributes;

public final class AudioAttributesWrapper {
    public static final AudioAttributesWrapper DEFAULT = new AudioAttributesWrapper(0);
    public AudioAttributes attributes;

    public AudioAttributesWrapper() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two instances of exactly this class compare equal; subclasses and other types do
        // not.
        if (obj != null && AudioAttributesWrapper.class == obj.getClass()) {
            AudioAttributesWrapper audioAttributesWrapper = (AudioAttributesWrapper) obj;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with equals, since all instances are equal.
        return 15699889;
    }

    /**
     * The int argument is not stored.
     */
    public AudioAttributesWrapper(int i) {
    }
}
