/*
 * Shows a bottom sheet that asks the user to confirm leaving the app, and fills its frame with a
 * native ad while the sheet is open. Once the views are bound, setAdViewExit measures the screen,
 * sizes a spacer and picks one ad source: the rotating more-apps list when that mode is on, a
 * Google native ad already cached in GoogleBigNativeLoadClass, or a fresh AdLoader request whose
 * failure can fall back to the more-apps list. Both kinds of ad view size their media to a fifth
 * of the screen height with a 300 px floor, so mHeight must be set before either is built. The
 * exit button schedules an alarm, refreshes the calendar widgets, dismisses the sheet and finishes
 * the activity's task.
 */
package com.selneza.calender.calads

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selneza.calender.DateTimeUtils
import com.selneza.calender.R
import com.selneza.calender.activity.MainActivity
import com.selneza.calender.calads.loadadsClass.GoogleBigNativeLoadClass
import com.selneza.calender.calads.utils.AdsIDClass

class ExitDialogWithAd() : BottomSheetDialogFragment() {
    // The system recreates the sheet with the empty constructor after a rotation or a process
    // restore: onAttach then gives it the new activity, and the callbacks stay empty.
    private lateinit var activity: MainActivity
    /**
     * Runs from onAttach, so it fires when the sheet attaches to its host rather than when the
     * dialog window appears.
     */
    private var onDialogShow: () -> Unit = {}
    /**
     * Runs from onDismiss, after the base class has handled the dismissal.
     */
    private var onDialogDismiss: () -> Unit = {}

    /**
     * Sets the host and both callbacks; onAttach sets the host again from the attached context.
     */
    constructor(activity: MainActivity, onDialogShow: () -> Unit, onDialogDismiss: () -> Unit) : this() {
        this.activity = activity
        this.onDialogShow = onDialogShow
        this.onDialogDismiss = onDialogDismiss
    }

    /**
     * These view references are assigned in onCreateView and read from onViewCreated onward, so
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var rlNative: RelativeLayout
    private lateinit var textSpaceFrame: FrameLayout
    private lateinit var space: Space
    private lateinit var tvAdText: TextView
    private lateinit var flNative: FrameLayout
    private lateinit var btnTapToExit: TextView
    /**
     * This holds the screen height in pixels. It is set in setAdViewExit before any ad view is
     * sized, and while it is 0 the 300 px floor applies.
     */
    private var mHeight = 0

    companion object {
        private const val ADTAG = "ExitDialogWithAd"
        private const val MainADTAG = "CalendarEvent--"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MainActivity; any other context makes this cast throw
        // ClassCastException.
        activity = context as MainActivity
        onDialogShow.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismiss.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme11)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the dialog fragment adds the returned view itself.
        val view = inflater.inflate(R.layout.dialog_exit_with_ad, container, false)
        // Initialize views from the layout
        rlNative = view.findViewById(R.id.rlNative)
        textSpaceFrame = view.findViewById(R.id.textSpaceFrame)
        space = view.findViewById(R.id.space)
        tvAdText = view.findViewById(R.id.tvAdText)
        flNative = view.findViewById(R.id.flNative)
        btnTapToExit = view.findViewById(R.id.btnTapToExit)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs the views bound in onCreateView, which is why it runs here and not
        // earlier.
        initView()
    }


    /**
     * Every Google request from googleNativeAd goes through here; the value of
     * AdsIDClass.maxAdRatingContent is passed under the maxAdRatingContent key in the AdMob
     * adapter's extras.
     */
    private fun getAdsRequestBuilder(): AdRequest {
        val extras = Bundle()
        extras.putString("maxAdRatingContent", AdsIDClass.maxAdRatingContent)
        return AdRequest.Builder().addNetworkExtrasBundle(
            AdMobAdapter::class.java, extras
        ).build()
    }

    private fun initView() {
        setAdViewExit()
        btnTapToExit.setOnClickListener {
            // The exit path runs in this order: schedule the alarm, refresh the widgets, dismiss
            // the sheet, then finishAffinity closes this activity and the ones below it in the
            // same task with the same affinity.
            activity.scheduleAlarmAndFinish(activity)
            DateTimeUtils.updateCalendarWidgets(activity)

            dismiss()
            activity.finishAffinity()
        }
    }

    /**
     * Binds the native ad's assets to the given ad view.
     */
    private fun populateAppInstallAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // Asset views are registered on the ad view before setNativeAd, so it knows which children
        // belong to the ad.
        adView.iconView = adView.findViewById(R.id.appinstall_app_icon)
        adView.headlineView = adView.findViewById(R.id.appinstall_headline1)
        adView.bodyView = adView.findViewById(R.id.appinstall_body)
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        val params = mediaView.layoutParams
        // Media height is a fifth of the screen height but never below 300 px: a 2400 px screen
        // gives 480, while a 1280 px screen gives 256 and so uses 300.
        val mediaHeight: Int = if (mHeight / 5 > 300) {
            mHeight / 5
        } else {
            300
        }
        params.height = mediaHeight
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        mediaView.layoutParams = params
        // The media view adds its own ImageView for image content; adjustViewBounds lets that
        // image keep its aspect ratio inside the fixed height.
        mediaView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child is ImageView) {
                    child.adjustViewBounds = true
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
        adView.mediaView = mediaView
        adView.callToActionView = adView.findViewById(R.id.appinstall_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline

        // These assets aren't guaranteed to be in every native ad, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            if (adView.getBodyView() != null) {
                adView.getBodyView()!!.visibility = View.INVISIBLE
            }
        } else {
            if (adView.getBodyView() != null) adView.getBodyView()!!.visibility = View.VISIBLE
            (adView.getBodyView() as TextView).text = nativeAd.getBody()
        }

        // A missing icon uses GONE, so its space collapses, while a missing body or call to action
        // uses INVISIBLE and keeps its space.
        if (nativeAd.getIcon() == null) {
            if (adView.getIconView() != null) {
                adView.getIconView()!!.visibility = View.GONE
            }
        } else {
            if (adView.getIconView() != null) {
                adView.getIconView()!!.visibility = View.VISIBLE
            }
            (adView.getIconView() as ImageView).setImageDrawable(nativeAd.getIcon()?.drawable)
        }

        if (nativeAd.getCallToAction() == null) {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView()!!.visibility = View.INVISIBLE
            }
        } else {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView()!!.visibility = View.VISIBLE
            }
            (adView.getCallToActionView() as TextView).text = nativeAd.callToAction
        }
        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd)
    }

    private fun setAdViewExit() {
        val displaymetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displaymetrics)
        // Uses the host's display; heightPixels is the source for mHeight and every ad size below.
        mHeight = displaymetrics.heightPixels
        val adParams = space.layoutParams
        // The spacer takes a fifth of the height with no floor, for example 480 px on a 2400 px
        // screen.
        adParams.height = mHeight / 5
        adParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        space.layoutParams = adParams

        // The mode flags are compared with the literal string yes; any other value takes the
        // Google path.
        if (AdsIDClass.onlyShowNativeMoreAppAds == "yes") {

            if (AdsIDClass.moreAdsArrayList.size > 0) {

                loadMoreSmallNativeAdsExit(activity, flNative)

            } else {
                // In more-apps-only mode with an empty list nothing is loaded, so the frame stays
                // empty and the label is hidden.
                tvAdText.visibility = View.GONE
            }
        } else {
            // A cached ad from an earlier load is shown without a new request.
            if (GoogleBigNativeLoadClass.INSTANCE.exitDialogNativeAds != null) {
                val nativeAd = GoogleBigNativeLoadClass.INSTANCE.exitDialogNativeAds
                showSmallNativeAds(activity, flNative, tvAdText, nativeAd!!)
            } else {

                googleNativeAd(activity, AdsIDClass.GL_NATIVE_EXIT_DIALOG, tvAdText, flNative)
            }
        }
    }


    private fun showAdClick(mContext: Activity, redirectUrl: String) {
        try {
            // If no app can open the link, the exception is printed and the tap does nothing else.
            mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates a native ad view for the given ad and shows it in the given frame.
     */
    private fun showSmallNativeAds(
        activity: Activity,
        flNative: FrameLayout,
        tvAdText: TextView,
        nativeAd: NativeAd
    ) {

        tvAdText.visibility = View.GONE
        // The parent found by R.id.nativeAd only supplies layout params and may be null; the view
        // is not attached there because attachToRoot is false.
        val adView = activity.layoutInflater.inflate(
            R.layout.google_native_big,
            activity.findViewById(R.id.nativeAd) as ViewGroup?, false
        ) as NativeAdView

        populateAppInstallAdView(nativeAd, adView)
        // Clearing the frame first keeps only one ad view in it when this runs again after a
        // reload.
        flNative.removeAllViews()
        flNative.addView(adView)
    }

    fun googleNativeAd(
        activity: Activity, adID: String, tvAdText: TextView, frameLayout: FrameLayout
    ) {
        val adLoader =
            AdLoader.Builder(activity, adID).forNativeAd { nativeAd ->
                GoogleBigNativeLoadClass.INSTANCE.exitDialogNativeAds = nativeAd
                tvAdText.visibility = View.GONE
                showSmallNativeAds(activity, frameLayout, tvAdText, nativeAd)
            }.withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    // A click clears the cache and starts a new load into the same frame, so the
                    // next ad replaces the clicked one once it arrives.
                    GoogleBigNativeLoadClass.INSTANCE.exitDialogNativeAds = null

                    googleNativeAd(activity, adID, tvAdText, frameLayout)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adError.toString()

                    // On failure the cache is cleared. The more-apps fallback needs
                    // showNativeMoreAppAds set to yes, a non-empty list and a host that is not
                    // finishing; an empty list or the other flag value shows the label instead,
                    // and a finishing host gets neither.
                    GoogleBigNativeLoadClass.INSTANCE.exitDialogNativeAds = null
                    if (AdsIDClass.showNativeMoreAppAds == "yes") {
                        if (AdsIDClass.moreAdsArrayList.size > 0) {
                            if (!activity.isFinishing) {
                                loadMoreSmallNativeAdsExit(activity, frameLayout)
                            }
                        } else {

                            tvAdText.visibility = View.VISIBLE
                        }
                    } else {

                        tvAdText.visibility = View.VISIBLE
                    }
                }

                override fun onAdLoaded() {

                    tvAdText.visibility = View.GONE
                }
            }).build()

        // The request is asynchronous, and its results come back only through the callbacks above.
        adLoader.loadAd(getAdsRequestBuilder())


    }

    /**
     * Both callers check that moreAdsArrayList is non-empty first; an empty list would make the
     * indexing below throw IndexOutOfBoundsException.
     */
    fun loadMoreSmallNativeAdsExit(activity: Activity, frameLayout: FrameLayout) {
        val adViewGroup = activity.layoutInflater.inflate(
            R.layout.google_native_big_more_ads,
            activity.findViewById(R.id.nativeAd) as ViewGroup?, false
        )
        val adIconImg = adViewGroup.findViewById<ImageView>(R.id.appinstall_app_icon)
        val adTitle = adViewGroup.findViewById<TextView>(R.id.appinstall_headline1)
        val adBodyText = adViewGroup.findViewById<TextView>(R.id.appinstall_body)
        val adBanner = adViewGroup.findViewById<ImageView>(R.id.ad_media)

        val adActionLbl = adViewGroup.findViewById<TextView>(R.id.appinstall_call_to_action)
        // The view is added before its content is filled in, and it replaces anything the frame
        // held.
        frameLayout.removeAllViews()
        frameLayout.addView(adViewGroup)

        // Rotate through the list of more-apps ads on each call
        AdsIDClass.mAdCounter++

        if (AdsIDClass.moreAdsArrayList.size <= AdsIDClass.mAdCounter) {
            // The counter is advanced before it is read, so the first call after it reaches 0
            // shows entry 1. It wraps to 0 when it reaches or passes the list size. For example, with 3
            // entries it goes 0→1→2→0.
            AdsIDClass.mAdCounter = 0
        }

        Glide.with(activity.applicationContext).asDrawable()
            .load(AdsIDClass.moreAdsArrayList[AdsIDClass.mAdCounter].appIcon)
            .into(adIconImg)

        adTitle.text =
            AdsIDClass.moreAdsArrayList[AdsIDClass.mAdCounter].appAdsName

        adBodyText.text =
            AdsIDClass.moreAdsArrayList[AdsIDClass.mAdCounter].appAdsDescription
        // Sized the same way as the Google media view: a fifth of mHeight with a 300 px floor.
        val bannerHeight = mHeight / 5
        val params = adBanner.layoutParams

        if (bannerHeight > 300) {
            params.height = bannerHeight
        } else {
            params.height = 300
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        adBanner.layoutParams = params
        Glide.with(activity.applicationContext).asDrawable()
            .load(AdsIDClass.moreAdsArrayList[AdsIDClass.mAdCounter].appAdsBanner)
            .into(adBanner)

        // The action label comes from a string resource, not from the list entry.
        adActionLbl.text = activity.getString(R.string.msg_install)

        // The index is copied at bind time, so each tap opens the link of the entry that was shown
        // even if another call moves the shared counter later.
        val bannerIndex = AdsIDClass.mAdCounter
        adBanner.setOnClickListener {
            showAdClick(
                activity,
                AdsIDClass.moreAdsArrayList[bannerIndex].adsAppLink.toString()
            )
        }
        val actionIndex = AdsIDClass.mAdCounter
        adActionLbl.setOnClickListener {
            showAdClick(
                activity,
                AdsIDClass.moreAdsArrayList[actionIndex].adsAppLink.toString()
            )
        }
    }
}
