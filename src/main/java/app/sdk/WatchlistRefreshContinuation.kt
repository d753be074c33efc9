package app.sdk
import kotlinx.coroutines.flow.FlowCollector


/** flatMapLatest body of InstrumentDetailsViewModel.refreshWatchlist: re-emits the read-through instrument flow. */
internal suspend fun FlowCollector<Any?>.refreshWatchlist(vm: InstrumentDetailsViewModel, instr: String) {
    // Collecting into this forwards each instrument emission to the flatMapLatest downstream.
    vm.instrumentRepository.getInstrument(CachePolicy.READ_THROUGH, instr).collect(this)
}
