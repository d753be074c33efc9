package app.sdk

class CodeViewModelInitializer(
    private val fragment: Fragment2,
    private val qualifier: DefaultScope,
    private val provider: Function0<Any>
) : Function0<CodeViewModel> {
    /**
     * Runs once, through the lazy delegate; provider supplies this view model's parameters.
     */
    override fun invoke(): CodeViewModel {
        val type = CodeViewModel::class
        return KoinResolver.getViewModel(fragment, qualifier, type, provider)
    }
}
