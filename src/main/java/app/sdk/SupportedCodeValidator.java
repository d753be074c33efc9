/*
 * Treats exactly four return codes as supported: 0, 1, 2 and 1000. Every other value is rejected,
 * including negative ones.
 */
package app.sdk;

public final class SupportedCodeValidator implements CodeValidator {

    public static final SupportedCodeValidator DEFAULT = new SupportedCodeValidator();

    @Override
    public final boolean isSupportedCode(int returnCode) {
        return returnCode == 0 || returnCode == 1 || returnCode == 2 || returnCode == 1000;
    }
}
