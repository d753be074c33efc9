/*
 * Request source that builds a HeaderItem from its parameters and forwards toSpec to it.
 */
package app.sdk;

public final class DelegatingRequestSource extends AbstractRequestSource {
    public HeaderItem delegate;

    public DelegatingRequestSource(XmssParams xmssParams, AbstractRequestSource abstractRequestSource) {
        this.delegate = new HeaderItem(xmssParams, abstractRequestSource);
    }

    @Override
    public final Spec toSpec() {
        return this.delegate.toSpec();
    }

    /**
     * Leaves delegate null, so it must be assigned before toSpec is called.
     */
    public DelegatingRequestSource() {
    }
}
