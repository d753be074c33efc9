/*
 * Backs the screen that confirms a jar was created. onStart asks jarsRepository for the jar by
 * jarId, preferring a cached copy, and hands that flow to jarLoader. jarLoader's source then feeds
 * two derived flows. jarCache maps each jar to an image resource id, and jarNameMessage turns the
 * jar's name into a localized message. new() pushes jarId onto the message channel, and screenName
 * picks its string from createJarType.
 */
package app.sdk

import kotlinx.coroutines.flow.filterNotNull
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateJarConfirmationViewModel constructor(
    application: Application,
    private val createJarType: CreateJarType,
    private val accountsRepository: AccountsRepository,
    private val jarsRepository: JarsRepository,
    private val jarId: JarId,
    logger: Logger
) : BaseViewModel(application, logger) {
    private val jarLoader = StateHolder<Jar>(viewModelScope)
    private val jarSummaryLoader = StateHolder<AccountItem>(viewModelScope)
    private val _message = FlowFieldUtils.createChannel<JarId>()
    val message
        get() = _message
    private val _buttonLabel = FlowFieldUtils.createChannel<Pair<Jar, AccountItem>>()
    val buttonLabel
        get() = _buttonLabel
    /**
     * A null jar, or a jar that JarEditLookup.find or ImageHelper.imageResource maps to null,
     * yields null here. filterNotNull then drops it, so collectors only ever see resolved ids.
     */
    val jarCache = (JarIdFlow(jarLoader.source)).filterNotNull()
    val jarNameMessage = JarNameMessageFlow(jarLoader.source, this)
    val jarSummaries = jarLoader.loading

    fun loadJars() = start()

    /** Done: the new jar's overview replaces the flow. */
    fun new() {
        _message.tryEmit(jarId)
    }

    /**
     * The when covers both CreateJarType values with no else branch, so a new type will not
     * compile until it gets a branch here.
     */
    override val screenName: String get() =
        when (createJarType) {
            CreateJarType.STASH -> "create_stash_jar_success"
            CreateJarType.PORTFOLIO -> "create_portfolio_jar_success"
        }

    override fun onStart() {
        super.onStart()
        jarsRepository.getJar(
            jarId,
            CachePolicy.CACHE_IF_PRESENT
        ).also {
            jarLoader.load(it)
        }
    }

    /**
     * Maps each jar from source to exactly one formatted string, using the view model's getString.
     * The flow is cold, so every collector starts its own collection of source.
     */
    class JarNameMessageFlow(
        private val source: Flow<Jar?>,
        private val viewModel: CreateJarConfirmationViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(JarNameMessageCollector(collector, viewModel))
        }

        class JarNameMessageCollector(
            private val collector: FlowCollector<String>,
            private val viewModel: CreateJarConfirmationViewModel
        ) : FlowCollector<Jar?> {
            override suspend fun emit(value: Jar?) {
                collector.emit(
                    viewModel.getString(R.string.create_jar_confirmation_message_template, value!!.name)
                )
            }
        }
    }

    class JarIdFlow(private val source: Flow<Jar?>) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            source.collect(JarIdMappingCollector(collector))
        }

        class JarIdMappingCollector(private val collector: FlowCollector<Int?>) :
            FlowCollector<Jar?> {
            /**
             * A null at any step ends the chain with null instead of skipping the value, so every
             * upstream jar produces one downstream emission.
             */
            override suspend fun emit(value: Jar?) {
                collector.emit(
                    value
                        ?.let { JarEditLookup.find(it) }
                        ?.let { ImageHelper.imageResource(it) }
                )
            }
        }
    }
}
