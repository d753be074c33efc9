/*
 * Paging holder that serves its held values through a new PageSourceAdapter each time a paging
 * source is requested.
 */
package app.sdk;

import java.util.List;

public final class IntPager extends ValueListHolder {
    @Override
    public final PageSource<Integer, Integer> createPagingSource() {
        return new PageSourceAdapter((List) this.values);
    }

    public IntPager(Object obj, int i) {
        super(obj, i);
    }
}
