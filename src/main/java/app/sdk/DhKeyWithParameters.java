/*
 * Extends DHKey so Diffie-Hellman keys also expose their GroupParameterSpec through getParameters.
 */
package app.sdk;

import javax.crypto.interfaces.DHKey;

public interface DhKeyWithParameters extends DHKey {
    GroupParameterSpec getParameters();
}
