/*
 * Describes a portfolio's id, name, risk, url, optional sustainability flag and holdings, each
 * holding a Float target with a description.
 */
package com.minolia.api.portfolios.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PortfolioMetadataResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "risk")
    val risk: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "sustainable")
    val isSustainable: Boolean?,
    @Json(name = "holdings")
    val holdings: List<Holding>,
) {

    /**
     * Both holding fields are required; target is stored as a Float.
     */
    @JsonClass(generateAdapter = true)
    class Holding(
        @Json(name = "target")
        val target: Float,
        @Json(name = "description")
        val description: String,
    ) {
        override fun toString(): String = "Holding(target=$target, description='$description')"
    }

    /**
     * The string form leaves out isSustainable and lists the holdings through Holding.toString.
     */
    override fun toString(): String =
        "PortfolioMetadataResponse(id='$id', name='$name', risk='$risk', url='$url', holdings=$holdings)"
}
