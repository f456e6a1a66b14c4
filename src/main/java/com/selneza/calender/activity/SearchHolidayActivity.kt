/*
 * Searches the events held in DateTimeUtils.cachedItems by name. onCreate wires SearchTextWatcher
 * to the SearchView's inner text field and sets up the result list; searchHolidays builds a new
 * SearchResultAdapter for each query. openEventDetail starts EventInfoActivity with the three
 * extras that screen reads in its onCreate. The ad helpers load a native ad or a more-apps banner
 * into the banner frame.
 */
package com.selneza.calender.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.selneza.calender.ActivityBackPressedCallback
import com.selneza.calender.DateTimeUtils
import com.selneza.calender.AppUtils2
import com.selneza.calender.HostActivity
import com.selneza.calender.NativeAdListener
import com.selneza.calender.R
import com.selneza.calender.SearchHolidayBinding
import com.selneza.calender.SearchResultAdapter
import com.selneza.calender.SearchTextWatcher
import com.selneza.calender.TaskDispatcher
import com.selneza.calender.calads.utils.AdsIDClass
import com.selneza.calender.model.EventDetailModel
import java.io.Serializable
import java.util.Locale

/**
 * Searches the user's events (those the main screen loaded) by name and lists the matches by day;
 * a row opens the event.
 */
class SearchHolidayActivity : HostActivity() {

    @JvmField
    var binding: SearchHolidayBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils2.applyTheme(this)
        AppUtils2.applySavedLanguage(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_holiday)
        val searchView = findViewById<SearchView>(R.id.searchView)
        binding = SearchHolidayBinding(searchView, findViewById(R.id.rvSearch))
        binding!!.rvSearch.layoutManager = LinearLayoutManager(this)
        // The watcher sits on the SearchView's inner EditText, found by appcompat's
        // search_src_text id, not on the SearchView itself.
        searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
            .addTextChangedListener(SearchTextWatcher(searchView, 2))
        findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 6))
        // Posted 100 ms later on the main looper, so it runs after onCreate has returned.
        Handler(mainLooper).postDelayed(TaskDispatcher(19, this, searchView), 100L)

        if (AdsIDClass.showSimpleBannerSearchAct == "yes") {
            loadNativeAd(this, AdsIDClass.GL_BANNER_SEARCH_HOLIDAY_ACT, findViewById(R.id.tvAdText), findViewById(R.id.flNativeBanner))
        }
    }

    /** Lists the events whose name holds the text, in any case; empty text lists nothing. */
    fun searchHolidays(newText: String) {
        // The query is lowercased in the default locale, so typing Meet searches for meet; empty
        // text gives an empty list, not every event.
        val items = if (newText.isEmpty()) ArrayList<Any>()
        else DateTimeUtils.filterEventsByName(newText.lowercase(Locale.getDefault()), DateTimeUtils.cachedItems) as ArrayList<Any>
        // A new adapter replaces the old one on each call, passed this screen twice.
        binding!!.rvSearch.adapter = SearchResultAdapter(this, items, this)
    }

    fun openEventDetail(detail: EventDetailModel, timeStart: String, timeEnd: String) {
        val intent = Intent(this, EventInfoActivity::class.java)
        // Put as Serializable to match getSerializableExtra in EventInfoActivity.
        intent.putExtra("Event", detail as Serializable)
        intent.putExtra("startPointTime", timeStart)
        intent.putExtra("stopPointTime", timeEnd)
        startActivity(intent)
    }

    fun hideKeyboard(view: View) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun loadNativeAd(activity: SearchHolidayActivity, adID: String, loadingView: TextView, adLayout: FrameLayout) {
        val adLoader = AdLoader.Builder(activity, adID)
            .forNativeAd { nativeAd -> AddEventActivity.showNativeAd(activity, nativeAd, adLayout) }
            .withAdListener(NativeAdListener(activity, this, adLayout, loadingView, adID, 4)).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    fun showMoreAppsAd(activity: SearchHolidayActivity, adLayout: FrameLayout) {
        val link = EventInfoActivity.showMoreAppsBanner(activity, adLayout)
        adLayout.setOnClickListener { EventInfoActivity.openAppLink(activity, link) }
    }

}
