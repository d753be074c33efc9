package app.sdk

class AllCategoriesFetcher(val repository: TransactionCategoryStoreImpl) {
    suspend operator fun invoke(): Any? {
        // Inactive categories are included, and Int.MAX_VALUE asks for all of them in one call.
        return repository.categoriesApiService.getCategories(showInactive = true, limit = Int.MAX_VALUE)
    }
}
