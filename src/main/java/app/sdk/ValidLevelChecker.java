/*
 * Accepts only levels 0 and 1; every other int, including negative ones, is invalid.
 */
package app.sdk;

public final class ValidLevelChecker implements IntValidator {
    public static final ValidLevelChecker INSTANCE = new ValidLevelChecker();

    @Override
    public final boolean isValid(int level) {
        return level == 0 || level == 1;
    }
}
