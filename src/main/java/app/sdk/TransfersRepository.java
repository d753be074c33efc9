/*
 * Transfer operations, each returning a stream of Resource-wrapped results. They cover
 * configuration, ticket creation, request creation and state lookup.
 */
package app.sdk;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface TransfersRepository {

ResourceFlow2<Resource<List<TransferState>>> getConfig();

ResourceFlow createTicket(MoneyResult token);

Flow<Resource<TransferResult>> createRequest(BankContact path, AccountId headers, CurrencyAmount type, String body);

Flow<Resource<TransferState>> createQuery(AccountId query);
}
