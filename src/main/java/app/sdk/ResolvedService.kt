package app.sdk

import com.amplitude.api.AmplitudeClient

/** The Amplitude analytics client, as the app's module registers it (the Amplitude logger's client). */
class ResolvedService : AmplitudeClient()
