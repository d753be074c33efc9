/*
 * Singleton empty lazy sequence: iterating it yields nothing, and dropping any count returns the
 * same instance.
 */
package app.sdk;

import java.util.Iterator;

public final class EmptyCollection implements LazySequence, Droppable {
   public static final EmptyCollection INSTANCE = new EmptyCollection();

   public final LazySequence drop(int count) {
      return INSTANCE;
   }

   public final Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }
}
