/*
 * Extends List with indexed element access, appending of ByteString values, and taking a snapshot
 * or a plain-list view.
 */
package app.sdk;

import java.util.List;

public interface ElementList extends List {
    void addElement(ByteString bytes);

    Object getElement(final int index);

    ElementList snapshot();

    List<?> asList();
}
