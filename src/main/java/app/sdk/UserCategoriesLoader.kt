package app.sdk

public class UserCategoriesLoader(private val store: CategoryRepositoryImpl) {
  /**
   * Int.MAX_VALUE as count requests every user category in one call.
   */
  public suspend fun load(): CategoryResponse =
      store.categoriesApiService.fetchCategories(userOnly = true, count = Int.MAX_VALUE,
      type = "user")
}
