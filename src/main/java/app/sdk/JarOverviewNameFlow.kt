/*
 * Maps each emitted jar to its portfolio id; non-portfolio jars fail the cast.
 */
package app.sdk
import kotlinx.coroutines.flow.map

import kotlinx.coroutines.flow.Flow

fun JarOverviewName(source: Flow<Jar>): Flow<String> {
    return source.map { (it as Jar.PortfolioJar).portfolioId }
}
