package app.sdk

/** How much investing the user has done, as asked when creating a portfolio jar. */
enum class InvestingExperience { None, Some, Extensive, Professional }
