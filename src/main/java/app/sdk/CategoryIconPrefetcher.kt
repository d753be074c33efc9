/*
 * Fills Coil's disk cache with category icons for the signed-in user. BasePrefetchManager receives
 * the session manager, the logger and a two-second Duration. The two overrides choose which
 * accounts start work and what that work is: prefetch observes categories, keeps only successful
 * lists, and runs one image request per category.
 */
package app.sdk

import android.content.Context
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import java.time.Duration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class CategoryIconPrefetcher(
    private val context: Context,
    sessionManager: SessionManager,
    private val transactionRepository: () -> TransactionRepository,
    private val iconClient: Lazy<ImageLoader>,
    private val logger: Logger4,
) : BasePrefetchManager(sessionManager, logger, Duration.ofSeconds(2)) {

    /**
     * Only a signed-in user's session, and only a change of user, restarts the prefetch; later
     * emissions for the same user are dropped.
     */
    override fun Flow<AccountStore>.createPrefetchFlow(): Flow<AccountStore> =
        filterIsInstance<UserSession>().distinctUntilChangedBy { it.user.url }

    override suspend fun prefetch(account: AccountStore) {

        // Throws IllegalStateException for any other account type; createPrefetchFlow emits only
        // UserSession values.
        check(account is UserSession)

        // Each successful list is split into one emission per category. Because flatMapLatest is
        // used, a newer list cancels whatever remains of the older one.
        FlowBuilder.filterLoading(transactionRepository().observeCategories(), false)
            .filterIsInstance<Resource.Success<List<Category>>>()
            .flatMapLatest { categories -> flowOf(*categories.data.toTypedArray()) }
            .collect { category ->
                logger.log(MessageEvent("Prefetching icon for category: ${category.name}"))
                // A READ_ONLY memory policy keeps these results out of the memory cache, while the
                // enabled disk policy stores each icon on disk for later screens.
                val request = ImageRequest.Builder(context)
                    .data(category.iconUrl)
                    .memoryCachePolicy(CachePolicy.READ_ONLY)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .build()

                // The ImageLoader is built only on first access. execute suspends until each
                // request finishes, so icons load one after another.
                iconClient.value.execute(request)
            }
    }
}
