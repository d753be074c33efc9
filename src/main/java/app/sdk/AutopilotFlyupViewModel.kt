package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map

class AutopilotFlyupViewModel(
    application: Application,
    private val roundUpRepository: RoundUpRepository,
    logger: Logger,
) : SdkViewModel(application, logger) {
    override fun getScreenName() = "autopilot_for_spending_flyup"

    private val _destinationsState = StateHolder<JarListState>(viewModelScope)

    private val _eventChannel = mutableEventFlow()
    val eventFlow = _eventChannel

    /**
     * Only StashJar and RainyDayJar become destinations. Other jar types are dropped, and the rest
     * are sorted by name.
     */
    val destinationsFlow = _destinationsState.source.map { jarListState ->
        jarListState.toJarList().jars
            .sortedBy { it.name }
            .mapNotNull { jar ->
                when (jar) {
                    is StashJar, is RainyDayJar -> {
                        DestinationItem(
                            position = jar.accountId,
                            balance = jar.balance,
                            jarName = jar.name,
                            balanceText = jar.balance.formatWithSymbol(true),
                            iconRes = checkNotNull(jar.imageOptionFor()).imageResource()
                        )
                    }
                    else -> null
                }
            }
    }
}
