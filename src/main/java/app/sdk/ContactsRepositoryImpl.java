/*
 * Contacts repository that turns API calls into resource flows. Creating a contact maps the
 * created contact and then runs a follow-up block on each emission. Listing contacts goes through
 * the contacts cache under the caller's cache policy. Deleting a contact maps the delete response
 * onto a further flow built from this repository.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

public final class ContactsRepositoryImpl implements BillsSource {
    public final ContactsApi contactsApiService;
    public final ChannelConfig contactsCache;

    public ContactsRepositoryImpl(final ContactsApi contactsApiService, final ChannelConfig contactsCache) {
        Intrinsics.checkNotNull(contactsApiService, "contactsApiService");
        Intrinsics.checkNotNull(contactsCache, "contactsCache");
        this.contactsApiService = contactsApiService;
        this.contactsCache = contactsCache;
    }

    @Override
    public final OnEachFlow fetchPaymentOptions(boolean reloadOnSuccess, boolean saveAsPayee, String name, String bsbNumber, String accountNumber) {
        // A null name, BSB or account number fails here, before any request object is built.
        Intrinsics.checkNotNull(name, "name");
        Intrinsics.checkNotNull(bsbNumber, "bsbNumber");
        Intrinsics.checkNotNull(accountNumber, "accountNumber");
        // The create coroutine captures this repository and every input, including both flags.
        final CreateContactCoroutine createContactCoroutine = new CreateContactCoroutine(this, name, reloadOnSuccess, saveAsPayee, bsbNumber, accountNumber);
        final Flow cacheRequest = FlowBuilder.mapData(ApiUtilsKt.asFlow(new ContactResourceFunction(createContactCoroutine)), CreatedContactMapper.INSTANCE);
        // reloadOnSuccess is passed a second time here, so the per-emission block gets it together
        // with this repository.
        return FlowBuilder.onEach(new ContactCreationCoroutine(reloadOnSuccess, this, null), cacheRequest);
    }

    @Override
    public final Flow<Resource<List<BankContact>>> getContacts(final CachePolicy cachePolicy) {
        // Loader handed to the cache helper: it builds the API flow for the contact list and maps
        // the response through the list mapper.
        final class ContactsLoader extends Lambda implements Function0 {
            public ContactsLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                GetContactsContinuation loadContactsCoroutine = new GetContactsContinuation(ContactsRepositoryImpl.this);
                return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(loadContactsCoroutine)), ContactsListMapper.INSTANCE);
            }
        }
        ContactsLoader loader = new ContactsLoader();
        // The cache, the caller's policy and the loader go in together; as a Function0, the loader
        // builds its flow only when the helper invokes it.
        return ApiUtilsKt.cachedResourceDefault(contactsCache, cachePolicy, loader);
    }

    @Override
    public final ResourceFlow deleteContact(final long n) {
        // The contact id is captured by the continuation, and the response flow is then mapped
        // onto a flow built by ContactsFlowProvider for this repository.
        final DeleteContactContinuation deleteContactContinuation = new DeleteContactContinuation(this, n);
        return FlowBuilder.mapFlow(ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(deleteContactContinuation)), new ContactsFlowProvider(this));
    }
}
