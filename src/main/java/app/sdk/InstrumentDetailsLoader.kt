package app.sdk

internal class InstrumentDetailsLoader(
    private val repository: InstrumentRepositoryImpl,
    private val symbol: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The service result is returned unchanged, with no error mapping here.
        return repository.instrumentsApiService.getInstrument(symbol)
    }

}
