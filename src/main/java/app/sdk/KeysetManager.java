/*
 * Builds and edits a keyset while holding the manager's lock. createKey makes an enabled key from
 * a template with a fresh id, addKey appends such a key to the builder, setPrimaryKey marks an
 * existing enabled key as primary, and getKeysetHandle wraps the built keyset and refuses an empty
 * one. Each change to a builder's instance is preceded by copyOnWrite.
 */
package app.sdk;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Collections;

import javax.annotation.concurrent.GuardedBy;

/**
 * A utility class that manages keysets. This class is thread-safe.
 */
public final class KeysetManager {
    @GuardedBy("this") public final KeysetBuilder keysetBuilder;

    public KeysetManager(KeysetBuilder builder) {
        this.keysetBuilder = builder;
    }
    /**
     * Creates an enabled key with a new unused id from the given template.
     */
    public synchronized KeysetKey createKey(KeyTemplate keyTemplate) throws GeneralSecurityException {
        KeyData keyData = KeyManagerRegistry.newKeyData(keyTemplate);
        // The id is checked only against keys already in the builder, not against keys created but
        // not yet added.
        int newKeyId = nextKeyId();
        OutputPrefixType outputPrefixType = keyTemplate.outputPrefixType();
        // A template whose prefix type is unknown gets the TINK prefix.
        if (outputPrefixType == OutputPrefixType.UNKNOWN_PREFIX) {
            outputPrefixType = OutputPrefixType.TINK;
        }
        ProtoMessage.Builder keyBuilder = KeysetKey.newBuilder();
        // copyOnWrite precedes each setter, so the builder's instance is its own copy when
        // modified.
        keyBuilder.copyOnWrite();
        KeysetKey.setKeyData((KeysetKey) keyBuilder.instance, keyData);
        keyBuilder.copyOnWrite();
        KeysetKey.setKeyId((KeysetKey) keyBuilder.instance, newKeyId);
        keyBuilder.copyOnWrite();
        KeysetKey.setStatusEnabled((KeysetKey) keyBuilder.instance);
        keyBuilder.copyOnWrite();
        KeysetKey.setOutputPrefixType((KeysetKey) keyBuilder.instance, outputPrefixType);
        return (KeysetKey) keyBuilder.build();
    }
    /**
     * Creates a key from the given template and adds it to the keyset.
     */
    @Deprecated
    public synchronized void addKey(KeyTemplate keyTemplate) throws GeneralSecurityException {
        KeysetKey key = createKey(keyTemplate);
        this.keysetBuilder.copyOnWrite();
        Keyset.addKey((Keyset) this.keysetBuilder.instance, key);
    }
    /**
     * Creates a {@link KeysetHandle} from existing keyset.
     */
    public synchronized KeysetHandle getKeysetHandle()
            throws GeneralSecurityException {
        Keyset keyset = this.keysetBuilder.build();
        // A keyset with zero keys throws instead of returning a handle.
        if (keyset.keyCount() <= 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        return new KeysetHandle(keyset);
    }
    /** Has a key with given {@code keyId}? */
    public synchronized boolean hasKeyId(int keyId) {
        for (KeysetKey key : Collections.unmodifiableList(((Keyset) this.keysetBuilder.instance).keyList())) {
            if (key.keyId() == keyId) {
                return true;
            }
        }
        return false;
    }
    /** Generates a random, unused key id. */
    public synchronized int nextKeyId() {
        int key = generateKeyId();
        // Draws again on a collision; with 2^31 - 1 possible ids, repeats are rare.
        while (hasKeyId(key)) {
            key = generateKeyId();
        }
        return key;
    }
    public static int generateKeyId() {
        SecureRandom rand = new SecureRandom();
        int buffer = 0;
        // A zero result is redrawn, so ids range over 1..2^31 - 1.
        while (buffer == 0) {
            byte[] bytes = new byte[4];
            rand.nextBytes(bytes);
            // Masking the top byte with 0x7f clears the sign bit, so the id is never negative; for
            // example, bytes ff 00 00 01 give 0x7f000001.
            buffer = (((int) bytes[0] & 0x7f) << 24) |
                    (((int) bytes[1] & 0xff) << 16) |
                    (((int) bytes[2] & 0xff) << 8) |
                    (((int) bytes[3] & 0xff));
        }
        return buffer;
    }
    /**
     * Sets the key as primary. The key must be already added and enabled.
     */
    public synchronized void setPrimaryKey(int keyId) throws GeneralSecurityException {
        KeysetKey found = null;
        // Linear scan by id; if ids repeat, the first match wins.
        for (int i = 0; i < ((Keyset) this.keysetBuilder.instance).keyCount(); i++) {
            if (((Keyset) this.keysetBuilder.instance).key(i).keyId() == keyId) {
                found = ((Keyset) this.keysetBuilder.instance).key(i);
                break;
            }
        }
        if (found == null) {
            throw new GeneralSecurityException("key not found: " + keyId);
        }
        // A key that is found but not enabled is still refused.
        if (!found.status().equals(KeyStatus.ENABLED)) {
            throw new GeneralSecurityException("cannot set key as primary because it's not enabled: "
                    + keyId);
        }
        this.keysetBuilder.copyOnWrite();
        Keyset.setPrimaryKeyId((Keyset)keysetBuilder.instance, keyId);
    }
}
