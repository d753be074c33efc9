package app.sdk

import com.minolia.api.jars.json.CreatePortfolioJarRequestBody
import java.time.LocalDate

// Body of the suspend lambda started by JarsRepositoryImpl.createPortfolioJar
internal suspend fun createPortfolioJarCoroutine(
    repository: JarPortfolioRepository,
    name: String,
    description: String,
    icon: ImageOption,
    targetAmount: CurrencyAmount?,
    targetDate: LocalDate?,
) = repository.jarsApiService.createPortfolioJar(
    CreatePortfolioJarRequestBody(
        name = name,
        description = description,
        icon = icon.typeName,
        targetAmount = targetAmount?.amount?.toPlainString(),
        targetDate = targetDate?.let { repository.formatDateAtNoon(it) }
    )
)
