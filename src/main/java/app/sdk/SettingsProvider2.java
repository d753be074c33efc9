/*
 * A modifier chain element that exposes its settings as ItemTypeConstants.
 */
package app.sdk;

public interface SettingsProvider2 extends ModifierChain.Element {
    ItemTypeConstants getSettings();
}
