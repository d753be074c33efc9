package app.sdk

/** The status of a bill group (TypeUtils.parseBillStatus reads it from the API). */
enum class BillStatus { ACTIVE, INACTIVE, SUGGESTED, CANCELLED, UNTRACKED, DECLINED, DELETED }
