/*
 * Builds, on each call, a fresh map that groups the holder's indexed entries into
 * insertion-ordered sets.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.LinkedHashSet;

public final class GroupedJarsProvider extends Lambda implements Function0 {
  public final JarListHolder source;

  public GroupedJarsProvider(JarListHolder jarListHolder) {
    super(0);
    this.source = jarListHolder;
  }

  @Override
  public final Object invoke() {
    ComposeRuntime.Key runtimeKey = ComposeRuntime.key;
    HashMap hashMap = new HashMap();
    JarListHolder jarListHolder = this.source;
    // Reads the holder's entries at call time, so each invocation reflects the list as it is then.
    int size = jarListHolder.entries.size();
    for (int i = 0; i < size; i++) {
      IndexedValue indexedValue = (IndexedValue) jarListHolder.entries.get(i);
      Object obj = indexedValue.value;
      int i2 = indexedValue.index;
      // Entries with a value are keyed by index and value together, the rest by index alone
      Object compositeKey = obj != null ? new CompositeKey(i2, indexedValue.value) : Integer.valueOf(i2);
      // A set is created the first time a key appears. Entries sharing a key keep list order
      // inside it, though the map itself has no order.
      LinkedHashSet linkedHashSet = (LinkedHashSet) hashMap.get(compositeKey);
      if (linkedHashSet == null) {
        linkedHashSet = new LinkedHashSet();
        hashMap.put(compositeKey, linkedHashSet);
      }
      linkedHashSet.add(indexedValue);
    }
    return hashMap;
  }
}
