package app.sdk

/** After a funding card changes (made primary, registered or removed), the card list is read again. */
class StatusFlowTransform(private val repository: PnplRepositoryImpl) : suspend (Unit) -> Unit {
    override suspend fun invoke(p1: Unit) {
        repository.fundingSourceListCache.clear()
    }
}
