package app.sdk

/** One category the picker offers: its id, name and icon, and whether the transaction has it now. */
data class TransactionCategoryPickerItem(val categoryId: String, val name: String, val iconUrl: String?, val isSelected: Boolean)
