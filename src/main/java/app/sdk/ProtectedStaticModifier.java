/*
 * Defines one shared visibility value named protected_static, flagged exported. Its text form is
 * protected followed by a comment tag, and its sibling is the protected kind.
 */
package app.sdk;

public final class ProtectedStaticModifier extends Delegate {
    public static final ProtectedStaticModifier INSTANCE = new ProtectedStaticModifier("protected_static", true);

    @Override
    public final String describe() {
        return "protected/*protected static*/";
    }

    @Override
    public final Delegate getSibling() {
        return StandardVisibilities.ProtectedKind.INSTANCE;
    }

    public ProtectedStaticModifier(String name, boolean exported) {
        super(name, exported);
    }
}
