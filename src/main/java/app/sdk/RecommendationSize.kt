package app.sdk

/** The risk the user takes for a portfolio jar recommendation. */
enum class RecommendationSize { LOW, MEDIUM, HIGH }
