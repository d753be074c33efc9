/*
 * Kotlin suspend lambda that is invoked with a BankContact and a continuation, makes a fresh copy
 * of itself through create and runs invokeSuspend on that copy. The body empties the repository's
 * contactsCache if $clearExisting was true and returns Unit without suspending. The contact
 * argument is neither stored nor read.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;


@DebugMetadata(c = "com.minolia.douughapp.contacts.repository.ContactsRepositoryImpl$createContact$3", f = "ContactsRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class ContactCreationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured at construction and copied into every instance that create makes.
    public final boolean $clearExisting;
    public final ContactsRepositoryImpl this$0;

    public ContactCreationCoroutine(boolean z, ContactsRepositoryImpl contactsRepositoryImpl, Continuation<? super ContactCreationCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$clearExisting = z;
        this.this$0 = contactsRepositoryImpl;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets its own instance, built only from the two captured values.
        return (Continuation<Unit>) (Continuation) new ContactCreationCoroutine(this.$clearExisting, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContactCreationCoroutine) (Object) create((BankContact) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        // When the flag is false, the cache is left untouched and the lambda just completes.
        if (this.$clearExisting) {
            this.this$0.contactsCache.clear();
        }
        return Unit.INSTANCE;
    }
}
