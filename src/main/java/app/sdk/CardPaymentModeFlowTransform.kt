package app.sdk

/** A saved card payment mode is what later reads of the mode show. */
class CardPaymentModeFlowTransform(private val repository: PnplRepositoryImpl, private val paymentMethod: PaymentMethod2) : suspend (Unit) -> Unit {
    override suspend fun invoke(p1: Unit) {
        repository.cardPaymentModeCache.put(paymentMethod, "default_cache_key")
    }
}
