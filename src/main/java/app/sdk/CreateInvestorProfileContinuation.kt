package app.sdk

/** A created investor profile drops the cached profile status, so that its readers load it again. */
class CreateInvestorProfileContinuation(private val repository: UserRepositoryImpl) : suspend (Any?) -> Unit {
    override suspend fun invoke(created: Any?) = repository.institutionsFlow.clear()
}
