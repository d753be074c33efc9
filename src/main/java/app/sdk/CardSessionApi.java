package app.sdk;
import kotlinx.coroutines.flow.Flow;

/**
 * Every call returns a flow, and its results arrive as they are emitted.
 */
public interface CardSessionApi {
    Flow requestCardSession(CachePolicy cachePolicy, String str);

    ContentFlow requestCardDetails(String str, AccountId accountId, String str2);

    ContentFlow requestCardToken(String str, String str2);
}
