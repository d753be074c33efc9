/*
 * Declares two flow-based lookups, one for a jar by JarId and one for a list summary, each taking
 * a CachePolicy and emitting Resource-wrapped results.
 */
package app.sdk;


import kotlinx.coroutines.flow.Flow;

public interface PaymentRepository {
    Flow<Resource<Jar>> fetchItems(JarId jarId, CachePolicy cachePolicy);

    Flow<Resource<JarListState>> fetchSummary(CachePolicy cachePolicy);
}
