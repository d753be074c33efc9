/*
 * Listener that can also be given a ChangeListener to register.
 */
package app.sdk;

public interface ItemListener extends Listener {

    void setListener(ChangeListener listener);
}
