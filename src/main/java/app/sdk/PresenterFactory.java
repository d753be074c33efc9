/*
 * Builds a presenter for a screen from the given dependencies.
 */
package app.sdk;

public interface PresenterFactory {
    Presenter create(Screen screen, Dependencies dependencies);
}
