/*
 * Holds app-wide ad settings in one singleton, along with two helpers: one opens the store link
 * and one reports whether a network is present. The fields cover ad unit IDs, on/off switches
 * stored as "yes"/"no" strings, and state such as splash progress and interstitial limits. Every
 * field is a public var, so any caller can read or replace it at runtime. The two helpers use only
 * AppPlaystoreLink and the context passed to them.
 */
package com.selneza.calender.calads.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import com.selneza.calender.calads.model.moredata.MoreAdsDetailModel

/**
 * A Kotlin object, so every caller shares this one instance and sees the others' writes.
 */
object AdsIDClass {
    var GL_INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    var SPLASH_OPEN_ADS="YOUR_APP_OPEN_AD_UNIT_ID"

    var GL_BANNER_MAIN_ACT="YOUR_MAIN_BANNER_AD_UNIT_ID"

    var GL_NATIVE_BANNER_ADD_EVENT_ACT="YOUR_NATIVE_BANNER_AD_UNIT_ID"
    var GL_NATIVE_BANNER_EDIT_EVENT_ACT="YOUR_NATIVE_BANNER_AD_UNIT_ID"
    var GL_NATIVE_BANNER_EVENT_INFO_ACT="YOUR_NATIVE_BANNER_AD_UNIT_ID"
    var GL_NATIVE_BANNER_EVENT_HOLIDAY_ACT="YOUR_NATIVE_BANNER_AD_UNIT_ID"
    var GL_BANNER_SEARCH_HOLIDAY_ACT="YOUR_SEARCH_BANNER_AD_UNIT_ID"


    var GL_BIG_NATIVE_LANGUAGE="YOUR_LANGUAGE_NATIVE_AD_UNIT_ID"
    var GL_NATIVE_BANNER_LANGUAGE="YOUR_LANGUAGE_NATIVE_AD_UNIT_ID"
    var GL_NATIVE_EXIT_DIALOG="YOUR_EXIT_DIALOG_NATIVE_AD_UNIT_ID"
    var showAdOnCallDetailAct="yes"
    var showBannerCallDetail="no"
    var showBigNativeCallDetail="yes"
    var show60DpNativeBannerMain="yes"
    var show60DpNativeBannerAddEvent="yes"
    var show60DpNativeBannerEditEvent="yes"
    var showSimpleBannerSearchAct="yes"
    var show60DpNativeBannerEventInfo="yes"
    var show60DpNativeBannerHolidayCountry="yes"
    var appUpdateNow="no"
    var AppPlaystoreLink=""

    var showLanguageMoreapp="yes"
    var onlyShowLanguageMoreapp="no"

    @JvmStatic
    var maxAdRatingContent="PG"
    var isConfigAdIDLoaded = false
    var splashAppOpenShow="yes"
    var onlineSplashAppOpen="no"
    var firstOfflineSplash = false
    var isFirstTime = false
    var isSplashInterCall = false
    var isSplashShowed = false
    var isSplashOpenSuccess = false
    var appPauseResume = false

    var splashCloseTimer= "yes"
    var showBigNativeInLanguage= "no"
    var showNativeInLanguage= "yes"

    /**
     * These limits are plain ints, and the countdown value is a Long.
     */
    var GInterMaximumInterShow= 10
    var GInterGapBetweenTwoInter= 2
    var GInterCountDownTimer= 3000L




    /**
     * Tries a VIEW intent on AppPlaystoreLink first. If startActivity throws, it reopens the same
     * link through a browser selector. That second call sits outside the try, so any exception it
     * throws reaches the caller.
     */
    fun gotoPlayStore(activity: Activity){
        try {
            val uri = Uri.parse(AppPlaystoreLink)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(goToMarket)
        } catch (e: Exception){
            e.printStackTrace()
            // Fall back to a browser when nothing handles the store link
            val url = AppPlaystoreLink
            // The selector picks an app in CATEGORY_APP_BROWSER, and the link is set as the
            // intent's data.
            val webIntent = Intent.makeMainSelectorActivity(
                Intent.ACTION_MAIN,
                Intent.CATEGORY_APP_BROWSER).apply {
                data = Uri.parse(url)
            }
            activity.startActivity(webIntent)
        }
    }

    /**
     * Returns false when there is no active network or its capabilities are null. Otherwise it
     * returns true only for Wi-Fi, cellular, Ethernet or Bluetooth transport.
     */
    fun isConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

        return if (capabilities != null) {
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                else -> false
            }
        } else {
            false
        }
    }


    var showNativeMoreAppAds="yes"
    var showNativeBannerMoreAppAds="yes"
    var showBannerMoreAppAds="yes"

    var onlyShowNativeMoreAppAds="no"
    var onlyShowNativeBannerMoreAppAds="no"
    var onlyShowBannerMoreAppAds="no"

    var moreAdsUrl="---"
    var moreAdsAccountName="---"
    /**
     * The list starts empty and the counter starts at -1.
     */
    var moreAdsArrayList = ArrayList<MoreAdsDetailModel>()
    var mAdCounter = -1

    var showExitDialogWithAds="yes"
}
