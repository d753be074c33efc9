package app.sdk

// Body of the suspend lambda started by UserRepositoryImpl.requestAccountClosure
class AccountClosureRequestCoroutine(private val repository: UserRepositoryImpl) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke() = repository.userApiService.deleteUser()
}
