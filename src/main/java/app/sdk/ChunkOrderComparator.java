/*
 * Orders TimedTag objects by ascending priority and breaks ties by ascending timestamp.
 */
package app.sdk;

import java.util.Comparator;

public final class ChunkOrderComparator implements Comparator {
   @Override
   public final int compare(Object o1, Object o2) {
      TimedTag data = (TimedTag)o1;
      TimedTag other = (TimedTag)o2;
      int priorityDiff = data.priority - other.priority;
      if (priorityDiff != 0) {
         return priorityDiff;
      } else {
         long timestampDiff = data.timestamp - other.timestamp;
         // Only equal priorities reach here; timestamps 5 and 9 give a negative result, so the
         // earlier tag sorts first.
         return Long.compare(data.timestamp, other.timestamp);
      }
   }
}
