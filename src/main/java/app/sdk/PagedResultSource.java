/*
 * Result source that adds a method returning a list of paged items for an int and a long argument.
 */
package app.sdk;

import java.util.List;

public interface PagedResultSource extends ResultSourceBase {
    List<PagedItem> loadPage(int i, long l);
}
