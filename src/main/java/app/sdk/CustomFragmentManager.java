/*
 * A FragmentManager subclass that adds no members or overrides of its own.
 */
package app.sdk;

import androidx.fragment.app.FragmentManager;

public final class CustomFragmentManager extends FragmentManager {
}
