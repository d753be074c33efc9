/*
 * Holds a message either as a provider object or as its serialized bytes, computing and caching
 * the bytes from the provider on first request.
 */
package app.sdk;

public class LazyValueHolder {
    public volatile MessageValue provider;
    public volatile ByteBlock cachedValue;

    static {
        ExtensionTable.getEmptyRegistry();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyValueHolder)) {
            return false;
        }
        LazyValueHolder other = (LazyValueHolder) obj;
        MessageSource ownMessage = this.provider;
        MessageSource otherMessage = other.provider;
        if (ownMessage == null && otherMessage == null) {
            // With no provider on either side, equality compares byte values; a holder with
            // neither provider nor bytes reads as ByteBlock.EMPTY.
            return getValue().equals(other.getValue());
        }
        if (ownMessage != null && otherMessage != null) {
            return ownMessage.equals(otherMessage);
        }
        // When only one side has a provider, the side without one is given that provider's default
        // instance, which also resets its bytes to EMPTY; equality then holds only if the provider
        // equals its own default instance.
        if (ownMessage != null) {
            other.setProvider(ownMessage.getDefaultInstance());
            return ownMessage.equals(other.provider);
        }
        setProvider(otherMessage.getDefaultInstance());
        return this.provider.equals(otherMessage);
    }

    public final ByteBlock getValue() {
        ByteBlock byteBlock;
        // Double-checked: the volatile read skips the lock once bytes are cached, and the second
        // check under the lock stops two threads computing them twice.
        if (this.cachedValue != null) {
            return this.cachedValue;
        }
        synchronized (this) {
            if (this.cachedValue == null) {
                if (this.provider == null) {
                    this.cachedValue = ByteBlock.EMPTY;
                } else {
                    this.cachedValue = this.provider.toByteString();
                }
            }
            byteBlock = this.cachedValue;
        }
        return byteBlock;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps equal holders hashing alike however their contents are held.
        return 1;
    }

    public final void setProvider(MessageValue defaultInstance) {
        // Through this method the provider is set at most once; later calls return without effect.
        if (this.provider != null) {
            return;
        }
        synchronized (this) {
            if (this.provider != null) {
                return;
            }
            try {
                if (false) {
                    throw (MessageParseException) null;
                }
                this.provider = defaultInstance;
                this.cachedValue = ByteBlock.EMPTY;
            } catch (MessageParseException e) {
                this.provider = defaultInstance;
                this.cachedValue = ByteBlock.EMPTY;
            }
        }
    }
}
