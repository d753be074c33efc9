/*
 * Groups a bundle store, a transaction helper and a bundle callback as one bundle source, keeping
 * only these three references.
 */
package app.sdk;

public final class ServiceBundle implements BundleSource {
    public final BundleStore store;
    public final RoomTransactionHelper transactionHelper;
    public final BundleCallback callback;

    /**
     * The callback is taken as a DefaultBundleCallback but stored as the wider BundleCallback.
     */
    public ServiceBundle(BundleStore store, RoomTransactionHelper roomTransactionHelper, DefaultBundleCallback callback) {
        this.store = store;
        this.transactionHelper = roomTransactionHelper;
        this.callback = callback;
    }
}
