package app.sdk;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;


@DebugMetadata(c = "com.minolia.douughapp.contacts.repository.ContactsRepositoryImpl$createContact$3", f = "ContactsRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class ContactCreationCoroutine extends ContinuationLambda implements Function2 {
    public final boolean $clearExisting;
    public final ContactsRepositoryImpl this$0;

    // The flag decides whether a successful create also wipes the contacts cache.
    public ContactCreationCoroutine(boolean z, ContactsRepositoryImpl contactsRepositoryImpl, Continuation2<? super ContactCreationCoroutine> continuation) {
        super(2, continuation);
        this.$clearExisting = z;
        this.this$0 = contactsRepositoryImpl;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        // Each run gets a new instance that carries over the flag and repository.
        return (Continuation2<Unit>) (Continuation2) new ContactCreationCoroutine(this.$clearExisting, this.this$0, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContactCreationCoroutine) (Object) create((BankContact) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        // The cache is cleared only when asked. The created contact passed to invoke is not used.
        if (this.$clearExisting) {
            this.this$0.contactsCache.clear();
        }
        return Unit.INSTANCE;
    }
}
