/*
 * Three boolean checks answered for a given ActionItem.
 */
package app.sdk;

public interface ItemActionCallback {
    public boolean accept(ActionItem item);

    public boolean reject(ActionItem item);

    public boolean isSelectable(ActionItem item);
}
