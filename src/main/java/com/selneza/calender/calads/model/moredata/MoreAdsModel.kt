/*
 * Wraps a Gson-parsed response made of a message, a numeric status and a list whose entries may be
 * null.
 */
package com.selneza.calender.calads.model.moredata

import com.google.gson.annotations.SerializedName

data class MoreAdsModel(
    @SerializedName("MESSAGE") val message: String? = null,
    @SerializedName("STATUS") val status: Int? = null,
    @SerializedName("DATA") val moreAdsDataList: List<MoreAdsDetailModel?>? = null
)
