package app.sdk;

import java.util.List;

/**
 * Loads return flows of Resource wrappers; the first two take a CachePolicy.
 */
public interface ItemRepository {
    Flow2<Resource<List<EtfProvider>>> loadItems(CachePolicy cachePolicy);

    Flow2<Resource<Object>> loadObject(CachePolicy cachePolicy);

    Flow2<Resource<Unit>> loadSettings(FeaturedEtfSummary featuredEtfSummary);
}
