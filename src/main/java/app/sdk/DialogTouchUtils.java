/*
 * Turns off touch-modal mode on a given modal popup window.
 */
package app.sdk;

public final class DialogTouchUtils {
    public static void disableTouchModal(ModalPopupWindow popup) {
        popup.setTouchModal(false);
    }
}
