/*
 * A one-argument lambda that applies the captured tag to the TypedKeyStore it receives, through
 * SemanticsHelpers.applyTag, and returns Unit.
 */
package app.sdk;

public final class FakeSemanticsNodeSetter extends Lambda implements Function1 {
    public final String tag;

    public FakeSemanticsNodeSetter(String str) {
        super(1);
        this.tag = str;
    }

    @Override
    public final Object invoke(Object obj) {
        TypedKeyStore fakeSemanticsNode = (TypedKeyStore) obj;
        Intrinsics.checkNotNullParameter(fakeSemanticsNode, "$this$fakeSemanticsNode");
        SemanticsHelpers.applyTag(fakeSemanticsNode, this.tag);
        return Unit.INSTANCE;
    }
}
