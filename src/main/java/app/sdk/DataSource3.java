/*
 * Extends DataSource2 with the same element type and adds no members of its own.
 */
package app.sdk;

public interface DataSource3<T> extends DataSource2<T> {
}
