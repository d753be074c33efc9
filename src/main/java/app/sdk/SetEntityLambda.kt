package app.sdk

import com.minolia.api.userdefaults.json.UserDefaultValueBody

/**
 * Saves one user default through the repository's API service.
 */
internal class SetEntityLambda(private val repository: UserDefaultsRepository, private val body: UserDefaultValueBody) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke() = repository.apiService.saveUserDefault(body)
}
