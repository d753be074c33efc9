/*
 * Provider that, on each get, pulls an event listener from its source and pairs it with the
 * default listener key.
 */
package app.sdk;
import java.util.Objects;

public final class SuppliedValueProvider implements InstanceProvider {

  public final TypedInstanceProvider<ClearcutEventListener> source;

  public SuppliedValueProvider(TypedInstanceProvider provider) {
    this.source = provider;
  }

  @Override
  public final Object get() {
    ClearcutEventListener clearcutLog = this.source.get();
    ListenerKey listenerKey = ListenerKeys.DEFAULT;
    // Throws NullPointerException if the default key is null, before any pair is built.
    Objects.requireNonNull(listenerKey);
    return new ListenerPair<>(clearcutLog, listenerKey);
  }
}
