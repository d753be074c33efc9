/*
 * Abstract collection whose final size() returns the subclass's count(), so subclasses implement
 * count instead of size.
 */
package app.sdk;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class CountedCollection<E> extends AbstractCollection<E> implements Collection<E>, ExtendedSource {

  public abstract int count();

  @Override
  public final int size() {
    return count();
  }
}
