package com.selneza.calender.calads.model.moredata

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both the DATA list and each item in it can be null, so readers must handle both.
 */
data class MoreAdsModel(
    @JsonFieldName("MESSAGE") val message: String? = null,
    @JsonFieldName("STATUS") val status: Int? = null,
    @JsonFieldName("DATA") val moreAdsDataList: List<MoreAdsDetailModel?>? = null
)
