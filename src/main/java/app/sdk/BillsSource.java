package app.sdk;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * The payee contacts: getContacts reads according to the given cache policy.
 */
public interface BillsSource {
    OnEachFlow fetchPaymentOptions(boolean z, boolean z2, String str, String str2, String str3);

    Flow<Resource<List<BankContact>>> getContacts(CachePolicy cachePolicy);

    ResourceFlow deleteContact(long j);
}
