/*
 * Shows the round-ups more-info screen: it inflates a fixed layout and, once the view exists,
 * collects the view model's long description into one text view. The view model is supplied
 * through Koin's viewModel delegate.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class RoundUpsMoreInfoFragment() : BaseFragment() {

    private val viewModel: RoundUpsMoreInfoViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_round_ups_more_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val longDescriptionView: TextView = view.findViewById(R.id.saving_long_description)
        collectIn(viewModel.longDescription) {
            longDescriptionView.text = it
        }
    }

}
