/*
 * Holds one app entry's id, name, description, link and image fields as Gson parses them, mapping
 * snake_case JSON keys to nullable fields so that any missing key leaves its field null.
 */
package com.selneza.calender.calads.model.moredata

import com.google.gson.annotations.SerializedName

data class MoreAdsDetailModel(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("app_name") val appAdsName: String? = null,
    @SerializedName("app_description") val appAdsDescription: String? = null,
    @SerializedName("app_link") val adsAppLink: String? = null,
    @SerializedName("app_icon") val appIcon: String? = null,
    @SerializedName("app_banner") val appAdsBanner: String? = null,
    @SerializedName("app_screenshot") val appAdsScreenshot: String? = null,
) {
    /**
     * Prints each field on its own dash-labelled line, and null fields print as "null"; trimIndent
     * removes the shared indentation and the blank first and last lines.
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
