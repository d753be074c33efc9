package app.sdk

import com.launchdarkly.sdk.android.LDClient

object LdClientWrapperFactory : (Scope, ParamsHolder) -> LdClientWrapper {
    override fun invoke(scope: Scope, params: ParamsHolder): LdClientWrapper {
        // Wraps whichever LDClient the scope provides. CloseLdClientWrapperAction closes this
        // wrapper.
        val ldClient = scope.get<LDClient>()
        return LdClientWrapper(ldClient = ldClient)
    }
}
