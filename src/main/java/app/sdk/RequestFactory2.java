package app.sdk;

/**
 * Contract only. createRequest takes the body as plain text after three typed arguments.
 */
public interface RequestFactory2 {

ResourceFlow2 getConfig();

ResourceFlow createTicket(MoneyResult token);

CacheRequest createRequest(BankContact path, AccountId headers, CurrencyAmount type, String body);

CacheRequest createQuery(AccountId query);
}
