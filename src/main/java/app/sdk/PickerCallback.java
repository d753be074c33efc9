/*
 * Receives a Picker's item-list changes and its dismissal; EMPTY holds a shared companion.
 */
package app.sdk;

import java.util.List;

public interface PickerCallback {

  void onItemsChanged(Picker picker, List<PickerItem> itemList);

  void onDismissed(Picker picker);

  public static final PickerCallbackCompanion EMPTY = new PickerCallbackCompanion();
}
