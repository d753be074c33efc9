/*
 * A ValueSource whose value is a list of SourceItem wrappers around T; it adds no members of its
 * own.
 */
package app.sdk;

import java.util.List;

public interface ListSource<T> extends ValueSource<List<SourceItem<T>>> {
}
