/*
 * Lets the user pick an app language from a fixed list of twelve entries shown in a RecyclerView,
 * and fills an ad slot with either a house "more apps" card or a Google native ad. onCreate reads
 * the "fromSetting" extra, which decides whether the back arrow or the ad area is shown and also
 * where the back key leads. It reads the saved row position and language from two
 * SharedPreferences files, falling back to the device locale and then to English. String flags in
 * AdsIDClass pick the ad path: the more-apps cards draw from AdsIDClass.moreAdsArrayList and step
 * the shared AdsIDClass.mAdCounter, while the Google path observes LiveData on
 * GoogleBigNativeLoadClass and hands each change to LanguageAdsHandler. screenHeight is set in
 * onCreate, and the spacer and every ad media view are sized from it as one fifth of the screen
 * with a 300 px floor.
 */
package com.selneza.calender.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.selneza.calender.HostActivity
import com.selneza.calender.ActivityNavigator
import com.selneza.calender.AdLoadedListener
import com.selneza.calender.AdjustBoundsHierarchyListener
import com.selneza.calender.DoneClickListener
import com.selneza.calender.AnalyticsLogger
import com.selneza.calender.AppUtils2
import com.selneza.calender.BackClickListener
import com.selneza.calender.FieldMath
import com.selneza.calender.LanguageAdapter
import com.selneza.calender.LanguageAdsHandler
import com.selneza.calender.LanguageNativeAdListener
import com.selneza.calender.ListenerWrapper
import com.selneza.calender.MainApplication
import com.selneza.calender.LanguageMoreAdsClickListener
import com.selneza.calender.R
import com.selneza.calender.calads.loadadsClass.GoogleBigNativeLoadClass
import com.selneza.calender.calads.model.moredata.MoreAdsDetailModel
import com.selneza.calender.calads.utils.AdsIDClass
import com.selneza.calender.model.LanguageModel

class LanguageActivity : HostActivity() {
    var backButton: ImageView? = null
    var titleView: TextView? = null
    var nextButton: ImageView? = null
    var adViewContainer: ConstraintLayout? = null
    /**
     * Small ad group: the banner wrapper, its ad label and the frame the card is placed into.
     * These are used when showBigNativeInLanguage is not "yes".
     */
    @JvmField var smallNativeBanner: RelativeLayout? = null
    @JvmField var smallAdTextLayout: LinearLayout? = null
    @JvmField var smallNativeContainer: FrameLayout? = null
    /**
     * Big ad group, used when showBigNativeInLanguage is "yes". spaceView sits beside it and is
     * resized together with the ad media.
     */
    @JvmField var bigNativeLayout: RelativeLayout? = null
    var bigTextSpaceLayout: FrameLayout? = null
    var spaceView: Space? = null
    @JvmField var bigAdTextLayout: LinearLayout? = null
    @JvmField var bigNativeContainer: FrameLayout? = null
    /**
     * Display height in pixels, filled in onCreate. It stays 0 until then, so any ad sizing done
     * earlier would compute 0 / 5 = 0 and fall back to the 300 px floor.
     */
    private var screenHeight = 0
    /**
     * Language code from VidCalendarPref, replaced by the device locale language when it is blank.
     * It is compared exactly, case included, with each LanguageModel.languageCode.
     */
    @JvmField var calSelectedLanguage: String? = ""
    /**
     * Read from AdsIDClass once, when the activity object is constructed, so later changes to that
     * flag do not affect this screen. It is compared with "yes" to choose between the big and
     * small layouts.
     */
    @JvmField val showBigNativeInLanguage = AdsIDClass.showBigNativeInLanguage
    lateinit var preferences: SharedPreferences
    @JvmField var preferencesEditor: SharedPreferences.Editor? = null
    /**
     * Adapter row restored from preferences and passed to LanguageAdapter as its starting
     * selection.
     */
    @JvmField var selectedItemPosition = 0
    /**
     * True when the screen was opened with the "fromSetting" extra. It controls the header layout
     * in onCreate and the back-key route in onKeyDown.
     */
    @JvmField var fromSettings = false

    /**
     * Sets up the screen in this order: theme, saved state, view lookup, layout for the entry
     * route, spacer size, ad slot, language list with its next button, and finally analytics. The
     * ad code reads screenHeight, so the display is measured before it runs.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        AppUtils2.applyTheme(this)

        val intent = intent
        fromSettings = intent.getBooleanExtra("fromSetting", false)
        preferences = getSharedPreferences("my_perf_videomeeting", MODE_PRIVATE)
        preferences.getBoolean("vm_is_first_time", true)
        var savedPosition = preferences.getString("SelectItemPosition", "0")
        // The position is stored as a string, so it is parsed here. The !! depends on the "0"
        // default, and a stored value that is not a number makes toInt throw
        // NumberFormatException.
        selectedItemPosition = savedPosition!!.toInt()
        val pref = getSharedPreferences("VidCalendarPref", MODE_PRIVATE)
        calSelectedLanguage = pref.getString("CalSelectedLang", "")
        // fall back to the configured locale when no language was saved
        if (calSelectedLanguage?.trim { it <= ' ' }.isNullOrEmpty()) {
            // Any exception while reading the locale is printed and leaves calSelectedLanguage
            // blank, which later selects English.
            try {
                calSelectedLanguage = resources.configuration.locale.language
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        backButton = findViewById(R.id.ivBack)
        titleView = findViewById(R.id.tvTitle)
        nextButton = findViewById(R.id.ivNext)
        adViewContainer = findViewById(R.id.clAdView)

        smallNativeBanner = findViewById(R.id.rlSmallNativeBanner)
        smallAdTextLayout = findViewById(R.id.tvSmallAdText)
        smallNativeContainer = findViewById(R.id.flSmallNativeBanner)

        bigNativeLayout = findViewById(R.id.rlBigNative)
        bigTextSpaceLayout = findViewById(R.id.flBigTextSpace)
        spaceView = findViewById(R.id.space)
        bigAdTextLayout = findViewById(R.id.tvBigAdText)
        bigNativeContainer = findViewById(R.id.flBigNative)

        // From settings, the ad area is hidden and the back arrow is shown. Otherwise the ad area
        // is shown, the arrow is hidden, and the title's margins are set to zero.
        if (fromSettings) {
            if (adViewContainer != null) FieldMath.hide(
                adViewContainer!!
            )
            if (backButton != null) FieldMath.show(
                backButton!!
            )
        } else {
            if (adViewContainer != null) FieldMath.show(
                adViewContainer!!
            )
            if (backButton != null) FieldMath.hide(
                backButton!!
            )
            // The cast expects titleView to exist and to have margin layout params. A null value
            // makes the cast throw before setMargins runs.
            var params =
                titleView?.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            titleView?.layoutParams = params
        }

        // Screen height comes from the default display metrics and feeds the spacer and each ad
        // media height below.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels

        // The spacer is first set to one fifth of the screen height; for example, 2000 px gives
        // 400 px. The big more-apps branch sets it again, this time with a 300 px floor.
        val spacerParams = spaceView?.layoutParams
        if (spacerParams != null) {
            spacerParams.height = screenHeight / 5
        }
        if (spacerParams != null) {
            spacerParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
        }
        spaceView?.layoutParams = spacerParams

        // The ad slot stays empty unless showNativeInLanguage is "yes". Within that,
        // onlyShowLanguageMoreapp "yes" selects the house card, and any other value uses the
        // Google native flow.
        if (AdsIDClass.showNativeInLanguage == "yes") {
            if (AdsIDClass.onlyShowLanguageMoreapp == "yes") {
                if (showBigNativeInLanguage == "yes") {
                    bigNativeLayout?.visibility = View.VISIBLE
                    bigAdTextLayout?.visibility = View.VISIBLE

                    val spaceParams = spaceView?.layoutParams
                    // Example: a 1280 px screen gives 256, which is under 300, so the spacer
                    // becomes 300 px. A 1920 px screen gives 384, which is used as is.
                    val spaceHeight = screenHeight / 5
                    if (spaceHeight > 300) {
                        spaceParams?.height = spaceHeight
                    } else {
                        spaceParams?.height = 300
                    }
                    spaceParams?.width = RelativeLayout.LayoutParams.MATCH_PARENT
                    spaceView?.layoutParams = spaceParams

                    // The more-apps methods index the list directly, and with an empty list the
                    // counter would wrap to 0 and get(0) would throw. An empty list therefore
                    // leaves the container blank.
                    if (AdsIDClass.moreAdsArrayList.size > 0) {
                        showMoreAdsBig(this, bigNativeContainer!!)
                    }

                } else {
                    smallNativeBanner?.visibility = View.VISIBLE
                    smallAdTextLayout?.visibility = View.VISIBLE
                    if (AdsIDClass.moreAdsArrayList.size > 0) {
                        showSmallMoreAds(this, smallNativeContainer!!)
                    }

                }
            } else {
                // The observer uses this activity as its lifecycle owner, so LiveData stops
                // delivering once the activity is destroyed. What happens on each change is
                // decided by LanguageAdsHandler.
                GoogleBigNativeLoadClass.INSTANCE.isadsLoadLangMutableLiveData.observe(
                    this,
                    ListenerWrapper(LanguageAdsHandler(this))
                )
            }
        }

        backButton?.setOnClickListener(BackClickListener(this, 1))

        // The list order is the display order. Each entry holds a string resource, a language
        // code, the language's name in its own script and an icon drawable.
        val listOfLanguages = ArrayList<LanguageModel>()
        listOfLanguages.add(
            LanguageModel(
                resources.getString(R.string.msg_uk),
                "en",
                "English",
                R.drawable.f_ic_english
            )
        )
        listOfLanguages.add(
            LanguageModel(
                resources.getString(R.string.msg_portugal),
                "pt",
                "Português",
                R.drawable.f_ic_portuguese
            )
        )
        listOfLanguages.add(
            LanguageModel(
                resources.getString(R.string.msg_china),
                "zh",
                "普通话",
                R.drawable.f_ic_mandarin
            )
        )
        listOfLanguages.add(
            LanguageModel(
                resources.getString(R.string.msg_japan),
                "ja",
                "日本",
                R.drawable.f_ic_japanese
            )
        )
        listOfLanguages.add(
            LanguageModel(
                resources.getString(R.string.msg_germany),
                "de",
                "Deutsch",
                R.drawable.f_ic_german
            )
        )
        listOfLanguages.add(
            LanguageModel(
                resources.getString(R.string.msg_bangla),
                "bn",
                "বাংলা",
                R.drawable.f_ic_bengali
            )
        )
        listOfLanguages.add(
            LanguageModel(
                resources.getString(R.string.msg_pakistan),
                "ur",
                "اردو",
                R.drawable.f_ic_urdu
            )
        )
        listOfLanguages.add(
            LanguageModel(
                resources.getString(R.string.msg_france),
                "fr",
                "français",
                R.drawable.f_ic_french
            )
        )
        listOfLanguages.add(
            LanguageModel(
                resources.getString(R.string.msg_arbia),
                "ar",
                "عربي",
                R.drawable.f_ic_arabic
            )
        )
        listOfLanguages.add(
            LanguageModel(
                resources.getString(R.string.msg_spain),
                "es",
                "Español",
                R.drawable.f_ic_spanish
            )
        )
        listOfLanguages.add(
            LanguageModel(
                resources.getString(R.string.msg_russia),
                "ru",
                "Русский",
                R.drawable.f_ic_russian
            )
        )
        listOfLanguages.add(
            LanguageModel(
                resources.getString(R.string.msg_india),
                "hi",
                "हिन्दी",
                R.drawable.f_ic_hindi
            )
        )
        // Marks the entry whose code equals calSelectedLanguage and clears every other entry. If
        // nothing matches, for example a locale of "it", or if the code is blank, the fallback
        // loop marks English instead.
        var isSelectedLanguage = false
        if (!calSelectedLanguage?.trim { it <= ' ' }.isNullOrEmpty()) {
            for (languageModel in listOfLanguages) {
                if (calSelectedLanguage == languageModel.languageCode) {
                    isSelectedLanguage = true
                    languageModel.isLangSelected = true
                } else {
                    languageModel.isLangSelected = false
                }
            }
        }
        if (!isSelectedLanguage) {
            for (languageModel in listOfLanguages) {
                if (languageModel.languageCode == "en") {
                    languageModel.isLangSelected = true
                    break
                }
            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.listLanguages)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // The highlighted row passed to the adapter comes from the saved position, not from the
        // isLangSelected flags set above. LanguageAdapter receives both as separate inputs.
        val initPosition = selectedItemPosition
        val adapter = LanguageAdapter()
        adapter.languages = listOfLanguages
        adapter.selectedPosition = initPosition
        recyclerView.adapter = adapter
        // The next button's listener receives the adapter and this same list instance, plus the
        // integer 0.
        nextButton?.setOnClickListener(DoneClickListener(this, adapter, listOfLanguages, 0))

        // log that the language screen was opened
        val analytics = MainApplication.firebaseAnalytics
        if (analytics != null) {
            AnalyticsLogger.logEvent(
                analytics,
                "LanguageAct_onCreate"
            )
        }
    }

    // shows a big ad for one of the apps in the more-apps list
    fun showMoreAdsBig(context: Activity, frameLayout: FrameLayout) {
        // native_ads is passed only so the inflated view gets layout params. attachToRoot is
        // false, and the view is then added to frameLayout in place of whatever it held before.
        val parentView: ViewGroup? = context.findViewById(R.id.native_ads)
        val adView: View = context.layoutInflater.inflate(
            R.layout.google_native_big_more_ads,
            parentView,
            false
        )
        val smallNativeIcon: ImageView = adView.findViewById(R.id.appinstall_app_icon)
        val smallNativeAdText: TextView = adView.findViewById(R.id.appinstall_headline1)
        val smallNativeDescription: TextView = adView.findViewById(R.id.appinstall_body)
        var smallNativeMedia: ImageView = adView.findViewById(R.id.ad_media)
        val smallNativeInstall: TextView = adView.findViewById(R.id.appinstall_call_to_action)

        frameLayout.removeAllViews()
        frameLayout.addView(adView)

        // rotate through the more-apps list on every call
        AdsIDClass.mAdCounter = AdsIDClass.mAdCounter + 1
        // AdsIDClass.mAdCounter is shared by the big and small more-apps views. It is advanced
        // before use and wraps to 0 when it reaches or passes the list size, so each call shows the next
        // entry. With 3 entries, a counter of 2 becomes 3 and wraps to 0.
        if (AdsIDClass.moreAdsArrayList.size <= AdsIDClass.mAdCounter) {
            AdsIDClass.mAdCounter = 0
        }
        // The wrapped index is captured here, so the click listeners keep pointing at this card's
        // entry even after later calls move the shared counter.
        val mAdCounter = AdsIDClass.mAdCounter

        val bannerAds: MoreAdsDetailModel =
            AdsIDClass.moreAdsArrayList.get(mAdCounter)

        // Glide is given the application context, so these image loads follow the application
        // lifecycle rather than this activity's.
        Glide.with(context.applicationContext).asDrawable().load(bannerAds.appIcon)
            .into(smallNativeIcon)

        smallNativeAdText.text = bannerAds.appAdsName

        smallNativeDescription.text = bannerAds.appAdsDescription

        // The media height follows the spacer's rule, one fifth of screenHeight with a 300 px
        // floor, so in the big layout the banner and the spacer get the same height.
        val mLayoutParams = smallNativeMedia.layoutParams
        val mBannerHeight = screenHeight / 5
        if (mBannerHeight > 300) {
            mLayoutParams.height = mBannerHeight

        } else {
            mLayoutParams.height = 300
        }
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        smallNativeMedia.layoutParams = mLayoutParams

        Glide.with(context.applicationContext).asDrawable().load(bannerAds.appAdsBanner)
            .into(smallNativeMedia)

        smallNativeInstall.text = context.getString(R.string.msg_install)

        // The media image and the install text each get a listener carrying the captured index
        // plus a distinct integer, 1 and 2. LanguageMoreAdsClickListener decides what each one
        // does.
        smallNativeMedia.setOnClickListener(
            LanguageMoreAdsClickListener(
                this,
                context, mAdCounter, 1
            )
        )
        smallNativeInstall.setOnClickListener(
            LanguageMoreAdsClickListener(
                this,
                context, mAdCounter, 2
            )
        )
    }

    // end more app code

    fun loadNativeAd(
        context: Activity,
        adId: String,
        mAdText: LinearLayout,
        adContainer: FrameLayout
    ) {
        // Builds an AdLoader for adId. The native-ad callback and the ad listener both receive 0,
        // the same container and the same label, so the load path and the failure path act on the
        // same views.
        val builder =
            AdLoader.Builder(context, adId)
                .forNativeAd(AdLoadedListener(0, context, adContainer, mAdText, this))
        val adLoader = builder
            .withAdListener(LanguageNativeAdListener(0, context, adContainer, mAdText, this))
            .build()
        // The request comes from buildAdRequest, which adds the content rating extra.
        adLoader.loadAd(buildAdRequest())
    }

    fun loadNativeAdAlternate(
        context: Activity,
        adId: String,
        mAdtext: LinearLayout,
        adContainer: FrameLayout
    ) {
        // Identical to loadNativeAd except that both listeners receive 1 instead of 0.
        val builder =
            AdLoader.Builder(context, adId)
                .forNativeAd(AdLoadedListener(1, context, adContainer, mAdtext, this))
        val adLoader = builder
            .withAdListener(LanguageNativeAdListener(1, context, adContainer, mAdtext, this))
            .build()
        adLoader.loadAd(buildAdRequest())
    }

    /**
     * Small variant of the more-apps card. It has no media image, and it advances the same shared
     * counter as the big card.
     */
    fun showSmallMoreAds(context: Activity, layout: FrameLayout) {
        val frameLayout: ViewGroup? = context.findViewById(R.id.native_ads)
        val adView: View = context.layoutInflater.inflate(
            R.layout.small_native_more_ads,
            frameLayout,
            false
        )
        val smallNativeIcon: ImageView = adView.findViewById(R.id.appinstall_app_icon)
        val smallNativeAdText: TextView = adView.findViewById(R.id.appinstall_headline1)
        val smallNativeDescription: TextView = adView.findViewById(R.id.appinstall_body)
        val smallNativeInstall: TextView = adView.findViewById(R.id.appinstall_call_to_action)

        layout.removeAllViews()
        layout.addView(adView)

        // The counter is advanced and then wrapped, as in the big card. With one entry, the
        // counter goes to 1, wraps to 0, and the same entry repeats on every call.
        AdsIDClass.mAdCounter = AdsIDClass.mAdCounter + 1
        if (AdsIDClass.moreAdsArrayList.size <= AdsIDClass.mAdCounter) {
            AdsIDClass.mAdCounter = 0
        }
        val mAdCounter = AdsIDClass.mAdCounter
        val bannerAds: MoreAdsDetailModel =
            AdsIDClass.moreAdsArrayList.get(mAdCounter)

        Glide.with(context.applicationContext).asDrawable().load(bannerAds.appIcon)
            .into(smallNativeIcon)

        smallNativeAdText.text = bannerAds.appAdsName

        smallNativeDescription.text = bannerAds.appAdsDescription

        smallNativeInstall.text = context.getString(R.string.msg_install)

        // Every visible element is clickable. The icon, headline, description and install text
        // pass 3, 4, 5 and 0 respectively to LanguageMoreAdsClickListener, together with the
        // captured index.
        smallNativeIcon.setOnClickListener(
            LanguageMoreAdsClickListener(
                this,
                context, mAdCounter, 3
            )
        )
        smallNativeAdText.setOnClickListener(
            LanguageMoreAdsClickListener(
                this,
                context, mAdCounter, 4
            )
        )
        smallNativeDescription.setOnClickListener(
            LanguageMoreAdsClickListener(
                this,
                context, mAdCounter, 5
            )
        )
        smallNativeInstall.setOnClickListener(
            LanguageMoreAdsClickListener(
                this,
                context, mAdCounter, 0
            )
        )
    }

    /**
     * The ad label adLabel is hidden first. If no Google native ad has been loaded, nothing is
     * added, so the label stays hidden and adFrame keeps whatever it held.
     */
    fun showGoogleNativeAd(context: Activity, adFrame: FrameLayout, adLabel: LinearLayout) {
        adLabel.visibility = View.GONE
        val frameLayout: ViewGroup? = context.findViewById(R.id.native_ads)
        var adView: NativeAdView? = null
        // Inflate a layout and add it to the parent ViewGroup.
        if (showBigNativeInLanguage == "yes") {
            // Both layouts are cast to NativeAdView, so each must have NativeAdView as its root
            // view, or the cast throws ClassCastException.
            adView = context.layoutInflater.inflate(
                R.layout.google_native_big,
                frameLayout,
                false
            ) as NativeAdView
        } else {
            adView = context.layoutInflater.inflate(
                R.layout.small_google_native,
                frameLayout,
                false
            ) as NativeAdView
        }
        // Uses the ad already held by GoogleBigNativeLoadClass; this method does not load anything
        // itself.
        val nativeAd: NativeAd? = GoogleBigNativeLoadClass.INSTANCE.languageNativeAds
        if (nativeAd != null) {

            // Set the asset views.
            adView.iconView = adView.findViewById<ImageView>(R.id.appinstall_app_icon)
            adView.headlineView =
                adView.findViewById<TextView>(R.id.appinstall_headline1)
            adView.bodyView = adView.findViewById<TextView>(R.id.appinstall_body)

            if (showBigNativeInLanguage == "yes") {
                // Only the big layout has a MediaView, so it is looked up, sized and registered
                // only on that path. The !! requires ad_media to exist in google_native_big.
                val mediaView = adView.findViewById<MediaView>(R.id.ad_media)

                val mLayoutParams: ViewGroup.LayoutParams =
                    mediaView!!.layoutParams
                val mBannerHeight = screenHeight / 5
                if (mBannerHeight > 300) {
                    mLayoutParams.height = mBannerHeight

                } else {
                    mLayoutParams.height = 300
                }
                mLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                mediaView.layoutParams = mLayoutParams
                // The hierarchy listener is called whenever a child view is added to or removed
                // from the media view.
                mediaView.setOnHierarchyChangeListener(AdjustBoundsHierarchyListener(0))
                adView.mediaView = mediaView
            }

            // Set other ad assets.
            adView.callToActionView = adView.findViewById<TextView>(R.id.appinstall_call_to_action)


            (adView.headlineView as TextView).text = nativeAd.headline
            // A missing body or call-to-action becomes INVISIBLE, so its space is kept. A missing
            // icon becomes GONE, so its space collapses.
            if (nativeAd.body == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }

            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                adView.iconView?.visibility = View.VISIBLE
                (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon?.drawable
                )
            }

            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }

            // setNativeAd is called after all asset views are assigned and filled, so the ad is
            // bound with its complete set of views.
            adView.setNativeAd(nativeAd)

            adFrame.removeAllViews()
            adFrame.addView(adView)
        }
    }

    /**
     * Consumes the back key. From settings it only closes this screen; otherwise it opens
     * MainActivity through ActivityNavigator and then closes. Every other key goes to the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // log the system back press
            val analytics = MainApplication.firebaseAnalytics
            if (analytics != null) {
                AnalyticsLogger.logEvent(
                    analytics,
                    "LanguageAct_onBack"
                )
            }

            if (fromSettings) {
                finish()
            } else {
                ActivityNavigator.openActivity(
                    this,
                    MainActivity::class.java
                )
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val initialState: Int = 0

        /**
         * Both loaders in this class use this request. It passes AdsIDClass.maxAdRatingContent to
         * the AdMob adapter as a network extra bundle.
         */
        fun buildAdRequest(): AdRequest {
            var extras = Bundle()
            extras.putString("maxAdRatingContent", AdsIDClass.maxAdRatingContent)

            return AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        }

        /**
         * Opens url with an ACTION_VIEW intent. If no installed app can handle it, the
         * ActivityNotFoundException is printed and nothing else happens.
         */
        @JvmStatic
        fun openUrl(activity: Activity, url: String) {
            try {
                val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(marketIntent)
            } catch (anfe: ActivityNotFoundException) {
                anfe.printStackTrace()
            }
        }
    }
}
