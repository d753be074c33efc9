/*
 * Declares card session, card detail and card token requests, each answered as a flow of resource
 * states.
 */
package app.sdk;
import kotlinx.coroutines.flow.Flow;

public interface CardSessionApi {
    Flow<Resource<MinoliaPayTransfer>> requestCardSession(CachePolicy cachePolicy, String str);

    Flow<Resource<kotlin.Unit>> requestCardDetails(String str, AccountId accountId, String str2);

    Flow<Resource<kotlin.Unit>> requestCardToken(String str, String str2);
}
