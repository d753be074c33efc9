package app.sdk

class CodeViewModelStateProvider(private val owner: CreateAppLockCodeFragment) : Function0<Any> {
    /**
     * Reads submitViewModel, so that coordinator is resolved before these parameters are built.
     */
    override fun invoke(): Any {
        val parameters = owner
            .submitViewModel
            .parameters
        return SdkUtils.createDefinitionParameters(parameters)
    }

}
