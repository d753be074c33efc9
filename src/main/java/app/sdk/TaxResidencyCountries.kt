package app.sdk

import java.util.Locale

/** The countries a user may name as a tax residency: each ISO code with its name in the device language, by name. */
val taxResidencyCountries: List<Pair<String, String>>
    get() = Locale.getISOCountries().map { it to Locale("", it).displayCountry }.sortedBy { it.second }
