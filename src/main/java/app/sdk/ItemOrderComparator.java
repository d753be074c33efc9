/*
 * Singleton Comparator over LayoutConstraints, used through INSTANCE; both arguments are cast and
 * null-checked before they are compared.
 */
package app.sdk;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

/**
 * A comparator that orders elements by descending priority and then by hash code.
 */
public final class ItemOrderComparator implements Comparator {
  public static final ItemOrderComparator INSTANCE = new ItemOrderComparator();

  @Override
  public final int compare(Object first, Object second) {
    LayoutConstraints firstItem = (LayoutConstraints) first;
    LayoutConstraints lastItem = (LayoutConstraints) second;
    Intrinsics.checkNotNullParameter(firstItem, "");
    Intrinsics.checkNotNullParameter(lastItem, "");
    // Arguments are swapped so that higher priority sorts first: priorities 5 and 2 give
    // compare(2, 5), a negative result.
    int priorityOrder = Intrinsics.compare(lastItem.priority, firstItem.priority);
    // On equal priority, the lower hash code comes first, and equal hashes compare as 0.
    return priorityOrder == 0 ? Intrinsics.compare(firstItem.hashCode(), lastItem.hashCode()) : priorityOrder;
  }
}
