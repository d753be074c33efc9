package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The app's clock: the system clock in the device's time zone. */
object ClockFactory : (Scope, ParametersHolder) -> Clock {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): Clock =
        Clock.systemDefaultZone()
}
