/*
 * Repository that exposes item, object and settings loads as flows of resources; the first two
 * take a cache policy.
 */
package app.sdk;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

public interface ItemRepository {
    Flow<Resource<List<EtfProvider>>> loadItems(CachePolicy cachePolicy);

    Flow<Resource<Object>> loadObject(CachePolicy cachePolicy);

    Flow<Resource<Unit>> loadSettings(FeaturedEtfSummary featuredEtfSummary);
}
