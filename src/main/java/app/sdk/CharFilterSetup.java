/*
 * When the class loads, it passes CharFilter instances for ':' and '*' to EcdsaSigner.create.
 */
package app.sdk;

public final class CharFilterSetup {
    static {
        EcdsaSigner.create(new CharFilter(':'));
        EcdsaSigner.create(new CharFilter('*'));
    }
}
