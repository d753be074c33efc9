package app.sdk

/** One category the picker offers: its id, name and icon, and whether the transaction has it now. */
data class TransactionCategoryPickerItem(@JvmField val categoryId: String, @JvmField val name: String, @JvmField val iconUrl: String?, @JvmField val isSelected: Boolean)
