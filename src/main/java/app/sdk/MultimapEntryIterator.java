/*
 * Walks the backing map of a MultimapMapView and hands out entries wrapped by that view. It keeps
 * the value collection of the latest entry so that remove can drop the key and keep the view's
 * total value count in step.
 */
package app.sdk;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/** The Class MultimapEntryIterator. */
public final class MultimapEntryIterator
    implements Iterator
{
  public final Iterator<Map.Entry> actualIterator;

  public final MultimapMapView     decoratedMap;

  /** Values of the entry returned by the last call to next(). */
  @NullableDecl
  public Collection                iteratedCollection;

  public MultimapEntryIterator( MultimapMapView map )
  {
    decoratedMap = map;
    actualIterator = map.map.entrySet().iterator();
  }

  /*
   * (non-Javadoc)
   * @see java.util.Iterator#hasNext()
   */
  @Override
  public final boolean hasNext()
  {
    return actualIterator.hasNext();
  }

  /*
   * (non-Javadoc)
   * @see java.util.Iterator#next()
   */
  @Override
  public final Object next()
  {
    Map.Entry entry = actualIterator.next();
    iteratedCollection = (Collection) entry.getValue();
    return decoratedMap.wrapEntry( entry );
  }

  /*
   * (non-Javadoc)
   * @see java.util.Iterator#remove()
   */
  @Override
  public final void remove()
  {
    Log2.checkState( iteratedCollection != null, "no calls to next() since the last call to remove()" );
    actualIterator.remove();
    // The size is read before clear: a key holding 3 values with totalSize 10 leaves totalSize at
    // 7. Clearing first would subtract 0.
    decoratedMap.metadata.totalSize -= iteratedCollection.size();
    iteratedCollection.clear();
    iteratedCollection = null;
  }
}
