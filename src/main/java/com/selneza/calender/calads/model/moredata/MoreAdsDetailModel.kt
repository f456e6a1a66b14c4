package com.selneza.calender.calads.model.moredata

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable and defaults to null, so an instance can hold any subset of the values.
 */
data class MoreAdsDetailModel(
    @JsonFieldName("id") val id: Int? = null,
    @JsonFieldName("app_name") val appAdsName: String? = null,
    @JsonFieldName("app_description") val appAdsDescription: String? = null,
    @JsonFieldName("app_link") val adsAppLink: String? = null,
    @JsonFieldName("app_icon") val appIcon: String? = null,
    @JsonFieldName("app_banner") val appAdsBanner: String? = null,
    @JsonFieldName("app_screenshot") val appAdsScreenshot: String? = null,
) {
    /**
     * String templates render absent fields as the text "null".
     */
    override fun toString(): String = (
        """
            ---idEvent---$id
            ---appName----$appAdsName
            ---appDescription----$appAdsDescription
            ---appLink----$adsAppLink
            ------appIcon---$appIcon
            -----appAdsBanner----$appAdsBanner
            ----appAdsScreenshot-----$appAdsScreenshot
            """
    ).trimIndent()
}
