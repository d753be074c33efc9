package app.sdk;
import kotlinx.coroutines.flow.Flow;

/**
 * Every call returns a flow, and its results arrive as they are emitted.
 */
public interface CardSessionApi {
    Flow requestCardSession(CachePolicy cachePolicy, String str);

    Flow requestCardDetails(String str, AccountId accountId, String str2);

    Flow requestCardToken(String str, String str2);
}
