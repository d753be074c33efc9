package com.minolia.api.crypto.json

import app.sdk.br5
import app.sdk.rq5

/**
 * Carries only the jar name, which must be present and non-null.
 */
@br5(generateAdapter = true)
data class CreateCryptoJarRequestBody(
    @rq5(name = "name") val name: String,
)
