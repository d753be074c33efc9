/*
 * Static table of the operations each key type allows: signature keys sign and verify; encryption
 * keys encrypt, decrypt, wrap and unwrap.
 */
package app.sdk;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class KeyUsageRules {
    public static final Map<KeyType, Set<KeyOperation>> permittedOperations;

    static {
        Map<KeyType, Set<KeyOperation>> map = new HashMap<>();
        map.put(KeyType.SIGNATURE, new HashSet<>(Arrays.asList(KeyOperation.SIGN, KeyOperation.VERIFY)));
        map.put(KeyType.ENCRYPTION, new HashSet<>(Arrays.asList(KeyOperation.ENCRYPT, KeyOperation.DECRYPT, KeyOperation.WRAP_KEY, KeyOperation.UNWRAP_KEY)));
        // The map is read-only, and get returns null for a key type outside the two listed.
        permittedOperations = Collections.unmodifiableMap(map);
    }
}
