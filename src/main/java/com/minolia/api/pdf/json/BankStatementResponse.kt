/*
 * Holds an integer id plus a name and a start date as strings, read from pdf_name and
 * pdf_start_date.
 */
package com.minolia.api.pdf.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankStatementResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name= "pdf_name")
    val name: String,
    @Json(name= "pdf_start_date")
    val date: String
)
