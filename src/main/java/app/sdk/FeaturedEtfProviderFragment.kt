/*
 * Shows one ETF provider's icon, title and description in a bottom sheet, with a single button
 * that closes it. The provider's enum name comes from the fragment arguments and is handed to the
 * view model through Koin. The view model runs between onStart and onStop, and each view is bound
 * to one of its flows through collectWhileStarted.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FeaturedEtfProviderFragment : BaseBottomSheetFragment() {

    /**
     * This is read again on every access. It throws IllegalArgumentException if the argument is
     * missing or is not the name of an enum constant.
     */
    private val provider: EtfProvider.EtfProviderType
        get() = EtfProvider.EtfProviderType.valueOf(
            requireNotNull(arguments?.getString(KEY_PROVIDER))
        )

    /**
     * The lambda runs only when the view model is first created, so the provider argument must
     * already be set by then.
     */
    private val providerViewModel: FeaturedEtfProviderViewModel by viewModel {
        parametersOf(provider)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_featuredetf_provider, container, false)
    }

    override fun onStart() {
        super.onStart()
        providerViewModel.start()
    }

    override fun onStop() {
        // The view model is stopped before super.onStop(), the reverse of the order used in
        // onStart.
        providerViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view) {

            with(findViewById<View>(R.id.button_positive)) {
                // dismissAllowingStateLoss closes the sheet even after the state has been saved,
                // where dismiss() would throw.
                setOnClickListener { dismissAllowingStateLoss() }
            }

            with(findViewById<ImageView>(R.id.icon)) {
                val viewHolder = this
                this@FeaturedEtfProviderFragment.collectWhileStarted(providerViewModel.iconFlow) { viewHolder.setImageDrawable(it) }
            }

            with(findViewById<TextView>(R.id.title)) {
                this@FeaturedEtfProviderFragment.collectWhileStarted(providerViewModel.titleFlow) { text = it }
            }

            with(findViewById<TextView>(R.id.description)) {
                this@FeaturedEtfProviderFragment.collectWhileStarted(providerViewModel.descriptionFlow) { setText(it) }
            }
        }
    }

    companion object {

        private const val KEY_PROVIDER = "provider"
    }
}
