package app.sdk

import java.time.LocalDate

/** A monthly statement PDF of an account: its id (to fetch its download URL), its title and the month's first day. */
data class BankStatement(val id: String, val title: String, val startDate: LocalDate)
