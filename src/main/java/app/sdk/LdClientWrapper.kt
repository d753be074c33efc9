package app.sdk

import com.launchdarkly.sdk.android.LDClient

/** The session's flag store over the LaunchDarkly client: each flag reads its key, falling back to the flag's own default; closing closes the client. */
class LdClientWrapper(val ldClient: LDClient) : FlagStore {
    override fun isFlagEnabled(flag: FeatureFlag): Boolean = ldClient.boolVariation(flag.key, flag.defaultValue)

    override fun close() = ldClient.close()
}
