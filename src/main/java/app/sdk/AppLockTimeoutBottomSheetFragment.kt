package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.minolia.douughapp.R
import java.time.Duration

/**
 * Picks how long the app may stay in the background before it asks for the passcode again
 * (ProfileSecuritySettingsFragment). The choice shown first is the "preselected_duration" argument,
 * in seconds; a pick goes to [onDurationPicked] and closes the sheet.
 */
class AppLockTimeoutBottomSheetFragment : BaseBottomSheetFragment() {
    var onDurationPicked: ((Duration) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_app_lock_timeout_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preselected = Duration.ofSeconds(requireArguments().getLong("preselected_duration"))
        val options = view.findViewById<RadioGroup>(R.id.timeout_options)
        TIMEOUTS.forEach { timeout ->
            val minutes = timeout.toMinutes().toInt()
            options.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                text = if (minutes == 0) getString(R.string.app_lock_timeout_display_immediately)
                else resources.getQuantityString(R.plurals.app_lock_timeout_display_template, minutes, minutes)
                isChecked = timeout == preselected
                setOnClickListener {
                    onDurationPicked?.invoke(timeout)
                    dismiss()
                }
            })
        }
    }

    private companion object {
        val TIMEOUTS = listOf(0L, 1L, 5L, 15L).map { Duration.ofMinutes(it) }
    }
}
