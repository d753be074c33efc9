/*
 * Lazily supplies the parent fragment's ViewModelStore, paired with that parent when it is a
 * SavedStateOwner.
 */
package app.sdk;

import androidx.fragment.app.Fragment;

public final class ParentViewModelStoreLazy extends Lambda implements Function0 {

  public final Fragment fragment;

  public ParentViewModelStoreLazy(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    Fragment fragment = this.fragment;
    // Throws IllegalStateException when the fragment has no parent fragment, so this must only run
    // once it is nested under another fragment.
    ViewModelStoreOwner requireParentFragment = fragment.requireParentFragment();
    Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
    Fragment parentFragment = fragment.getParentFragment();
    // A parent that is not a SavedStateOwner is passed on as null instead of being rejected.
    if (!(parentFragment instanceof SavedStateOwner)) {
      parentFragment = null;
    }
    ViewModelStore viewModelStore = requireParentFragment.getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
    return new ParentViewModelStoreHolder(viewModelStore, parentFragment);
  }
}
