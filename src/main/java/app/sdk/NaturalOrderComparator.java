/*
 * Orders objects by their own compareTo after casting both to Comparable.
 */
package app.sdk;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator
{
  @Override
  public final int compare(Object left, Object right)
  {
    return ((Comparable)left).compareTo((Comparable)right);
  }
}
