/*
 * Lists every country with a selected mark for those in the saved holiday list, and lets the user
 * search and toggle them. onCreate loads the saved selection and the country models, marks each
 * country found in the selection, and gives the list to CountryAdapter, which is also kept in
 * searchState. Clicks go to HolidayCountryClickListener by code and the search field's text to
 * SearchTextWatcher. The companion's countryActivity exposes the live instance to other classes.
 */
package com.selneza.calender.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.selneza.calender.ActivityBackPressedCallback
import com.selneza.calender.AppUtils
import com.selneza.calender.AppUtils2
import com.selneza.calender.CountryAdapter
import com.selneza.calender.HolidayCountryClickListener
import com.selneza.calender.HostActivity
import com.selneza.calender.NativeAdListener
import com.selneza.calender.R
import com.selneza.calender.SearchTextWatcher
import com.selneza.calender.calads.utils.AdsIDClass
import com.selneza.calender.model.CountryModel
import com.selneza.calender.utils.PrefClass

/**
 * Lets the user tick up to five countries whose public holidays the calendar shows. Taps edit the
 * working selection ("pref_select_holiday_list"); Done commits it, Back restores the one the
 * screen opened with.
 */
class HolidayCountryActivity : HostActivity() {

    lateinit var binding: HolidayCountryBinding
    @JvmField
    var searchState: CountryAdapter? = null
    /** The working selection as it was when the screen opened; Back writes it back. */
    lateinit var selectedHolidays: ArrayList<CountryModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and language are applied before super.onCreate and setContentView, so they are in
        // place before any view is inflated.
        AppUtils2.applyTheme(this)
        AppUtils2.applySavedLanguage(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_holiday_country)
        // A hand-made holder of the four views, built from the layout's ids.
        binding = HolidayCountryBinding(
            findViewById(R.id.searchEdit), findViewById(R.id.clearIcon),
            findViewById(R.id.noDataLayout), findViewById(R.id.rvCountry)
        )
        // Overwritten by each onCreate, so it refers to the latest instance.
        countryActivity = this

        selectedHolidays = PrefClass.getSelectHolidayList(this)
        val countries = AppUtils.loadCountryModels(this)
        // Marking relies on contains, that is on CountryModel.equals, to match saved entries with
        // the freshly loaded models.
        for (country in countries) {
            country.isSelect = selectedHolidays.contains(country)
        }
        val adapter = CountryAdapter(this, countries)
        searchState = adapter
        binding.rvCountry.layoutManager = LinearLayoutManager(this)
        binding.rvCountry.adapter = adapter

        // Each control is told apart only by the code given to the shared listener.
        findViewById<View>(R.id.ivBack).setOnClickListener(HolidayCountryClickListener(this, 0))
        findViewById<View>(R.id.tvDone).setOnClickListener(HolidayCountryClickListener(this, 1))
        binding.searchEdit.setOnClickListener(HolidayCountryClickListener(this, 2))
        binding.clearIcon.setOnClickListener(HolidayCountryClickListener(this, 3))
        binding.searchEdit.addTextChangedListener(SearchTextWatcher(this, 1))
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 4))

        // Only the ad load depends on the flag; the ad container keeps the visibility the layout
        // gives it.
        if (AdsIDClass.show60DpNativeBannerHolidayCountry == "yes") {
            loadNativeAd(this, AdsIDClass.GL_NATIVE_BANNER_EVENT_HOLIDAY_ACT, findViewById(R.id.tvAdText), findViewById(R.id.flNativeBanner))
        }
    }

    fun loadNativeAd(activity: HolidayCountryActivity, adID: String, loadingView: TextView, adLayout: FrameLayout) {
        val adLoader = AdLoader.Builder(activity, adID)
            .forNativeAd { nativeAd -> AddEventActivity.showNativeAd(activity, nativeAd, adLayout) }
            .withAdListener(NativeAdListener(activity, this, adLayout, loadingView, adID, 3)).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    fun showMoreAppsAd(activity: HolidayCountryActivity, adLayout: FrameLayout) {
        val link = EventInfoActivity.showMoreAppsBanner(activity, adLayout)
        // The banner's link is opened through the companion's openLink.
        adLayout.setOnClickListener { openLink(activity, link) }
    }

    companion object {
        /**
         * lateinit, so reading it before any onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var countryActivity: HolidayCountryActivity

        @JvmStatic
        fun openLink(activity: HolidayCountryActivity, link: String?) {
            EventInfoActivity.openAppLink(activity, link)
        }
    }
}

/**
 * Plain holder of the screen's views; the fields are JvmField so Java code reads them as public
 * fields.
 */
class HolidayCountryBinding(
    @JvmField val searchEdit: EditText,
    @JvmField val clearIcon: ImageView,
    @JvmField val noDataLayout: LinearLayout,
    @JvmField val rvCountry: RecyclerView
)
