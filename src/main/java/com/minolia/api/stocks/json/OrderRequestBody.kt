/*
 * Describes an order request sent as JSON. Side, order type and asset are required, while
 * quantity, value, limit price and expiration are optional.
 */
package com.minolia.api.stocks.json

import java.math.BigDecimal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class OrderRequestBody(
  @Json(name = "side")
  public val side: String,
  @Json(name = "order_type")
  public val orderType: String,
  @Json(name = "asset")
  public val asset: Asset,
  @Json(name = "quantity")
  public val quantity: AssetAmount?,
  @Json(name = "value")
  public val value: AssetAmount?,
  @Json(name = "limit_price")
  public val limitPrice: AssetAmount?,
  @Json(name = "expiration")
  public val expiration: String?,
) {
  /**
   * Identifies the instrument by its code and type.
   */
  @JsonClass(generateAdapter = true)
  public class Asset(
    @Json(name = "asset_code")
    public val assetCode: String,
    @Json(name = "type")
    public val type: String,
  )

  @JsonClass(generateAdapter = true)
  public class AssetAmount(
    @Json(name = "asset_code")
    public val assetCode: String,
    @Json(name = "type")
    public val type: String,
    @Json(name = "value")
    public val value: Double,
  ) {
    public constructor(
      value: BigDecimal,
      assetCode: String,
      instrumentType: String,
    ) : this(assetCode, instrumentType, value.toDouble())
  }
}
