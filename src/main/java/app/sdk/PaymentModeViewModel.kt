package app.sdk

import android.app.Application

/** The payment mode screens' own view model, the prompt's owner outside the payment mode flow. */
class PaymentModeViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger)
