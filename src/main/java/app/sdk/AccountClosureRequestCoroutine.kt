package app.sdk

// Body of the suspend lambda started by UserRepositoryImpl.requestAccountClosure
internal suspend fun accountClosureRequestCoroutine(repository: UserRepositoryImpl) = repository.userApiService.deleteUser()
