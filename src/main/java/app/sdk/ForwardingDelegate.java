/*
 * Presents a Delegate as a VisibilityDescriptor, taking its name from the delegate's display name;
 * canonicalize normalizes the delegate and maps it back through
 * VisibilityDescriptors.fromDelegate.
 */
package app.sdk;

public abstract class ForwardingDelegate extends VisibilityDescriptor {
    public final Delegate delegate;

    public ForwardingDelegate(Delegate delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        super();
        this.delegate = delegate;
    }

    @Override
    public final Delegate getDelegate() {
        return this.delegate;
    }

    @Override
    public final String getName() {
        return this.delegate.getDisplayName();
    }

    @Override
    public final VisibilityDescriptor canonicalize() {
        return VisibilityDescriptors.fromDelegate(this.delegate.normalize());
    }
}
