package app.sdk;

/**
 * Jar data exposed as resource flows. Every call takes a cache policy.
 */
public interface PaymentRepository {
    Flow2<Resource<Jar>> fetchItems(JarId jarId, CachePolicy cachePolicy);

    Flow2<Resource<JarListState>> fetchSummary(CachePolicy cachePolicy);
}
