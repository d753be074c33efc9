package app.sdk;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Source of bill-related data; getBillsFlow reads according to the given cache policy.
 */
public interface BillsSource {
    OnEachFlow fetchPaymentOptions(boolean z, boolean z2, String str, String str2, String str3);

    Flow<Resource<List<BankContact>>> getBillsFlow(CachePolicy cachePolicy);

    ResourceFlow observeBill(long j);
}
