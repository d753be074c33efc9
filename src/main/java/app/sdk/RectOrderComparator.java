/*
 * Casts both arguments to BoundingBox, so any other type throws ClassCastException.
 */
package app.sdk;

import java.util.Comparator;

// Orders boxes top to bottom, then left to right, larger boxes first on a tie.
public final class RectOrderComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        BoundingBox first = (BoundingBox) obj;
        BoundingBox second = (BoundingBox) obj2;
        float top1 = first.top;
        float top2 = second.top;
        if (top1 < top2) {
            return -1;
        }
        if (top1 > top2) {
            return 1;
        }
        float left1 = first.left;
        float left2 = second.left;
        if (left1 < left2) {
            return -1;
        }
        // With both tops 2 and both lefts 3, boxes of 3 by 2 and 2 by 2 give areas 6 and 4, so the
        // result is -1 and the larger box comes first.
        if (!(left1 > left2)) {
            float height1 = first.bottom - top1;
            float area1 = (first.right - left1) * height1;
            float height2 = second.bottom - top2;
            float area2 = (second.right - left2) * height2;
            if (area1 > area2) {
                return -1;
            }
            // Equal areas give 0, so boxes with matching top, left and area count as equal in
            // ordering.
            return area1 < area2 ? 1 : 0;
        }
        return 1;
    }
}
