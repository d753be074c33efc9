/*
 * Immutable holder that bundles an adapter, its listener and a name as public final fields, with
 * no behaviour of its own.
 */
package app.sdk;

public final class AdapterListenerPair<AdapterT, ListenerT extends AdapterListener> {
   public final AdapterT adapter;
   public final ListenerT listener;
   public final String name;

   public AdapterListenerPair(AdapterT adapter, ListenerT listener, String name) {
      this.adapter = adapter;
      this.listener = listener;
      this.name = name;
   }
}
