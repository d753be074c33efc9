/*
 * Marker interface that extends ItemList without adding members.
 */
package app.sdk;

public interface ItemListContract extends ItemList {
}
