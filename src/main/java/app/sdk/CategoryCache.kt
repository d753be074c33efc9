package app.sdk

import java.time.Clock

/** The category lists of CategoryRepositoryImpl ("user_categories", "all_categories"). */
class CategoryCache(clock: Clock) : RepositoryCache<List<Category>>(clock)
