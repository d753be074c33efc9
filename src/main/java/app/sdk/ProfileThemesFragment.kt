/*
 * Lets the user choose a dark, light or automatic theme. Clicks only report the choice to
 * ProfileViewModel, and the check marks are set only from themeFlow, so the screen reflects the
 * stored theme rather than the last tap.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileThemesFragment : BaseFragment() {

    private val viewModel: ProfileViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_profile_themes, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val darkTheme = view.findViewById<View>(R.id.dark_theme)
        // Each check view must implement Checkable, or this cast throws when the view is created.
        val darkChecked = view.findViewById<View>(R.id.dark_checked) as Checkable
        val lightTheme = view.findViewById<View>(R.id.light_theme)
        val lightChecked = view.findViewById<View>(R.id.light_checked) as Checkable
        val autoTheme = view.findViewById<View>(R.id.auto_theme)
        val autoChecked = view.findViewById<View>(R.id.auto_checked) as Checkable
        view.findViewById<PageHeaderView>(R.id.page_header).setNavigationClickListener { handleBackPress() }
        darkTheme.setOnClickListener { viewModel.onDarkThemeSelected() }
        lightTheme.setOnClickListener { viewModel.onLightThemeSelected() }
        autoTheme.setOnClickListener { viewModel.onAutoThemeSelected() }
        // For a DARK theme the dark mark is checked and the light and auto marks are cleared; a
        // value matching none of the three leaves all three cleared.
        collectFlow(viewModel.themeFlow) { theme ->
            darkChecked.isChecked = theme == ThemeMode.DARK
            lightChecked.isChecked = theme == ThemeMode.LIGHT
            autoChecked.isChecked = theme == ThemeMode.AUTO
        }
    }
}
