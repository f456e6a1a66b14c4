/*
 * Runs the first-launch onboarding as a pager of three pages. Page texts and titles come from two
 * parallel string arrays indexed by page position. The adapter inflates one view per text, and
 * showPage keeps the title and the button label matched to the selected page. The start button
 * moves forward one page at a time, and on the last page it opens StartActivity and finishes this
 * screen. A launch event is logged only when the analytics instance exists.
 */
package com.selneza.calender.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.selneza.calender.ActivityBackPressedCallback
import com.selneza.calender.ActivityNavigator
import com.selneza.calender.AnalyticsLogger
import com.selneza.calender.AppUtils2
import com.selneza.calender.CallPermissionBinding
import com.selneza.calender.HostActivity
import com.selneza.calender.MainApplication
import com.selneza.calender.R
import com.selneza.calender.SwitchSupplier

/**
 * The onboarding of the first launch: a pager of pages with dots, the policy and terms links, and
 * the start button that goes through the pages and then on to StartActivity.
 */
class CallPermissionActivity : HostActivity() {
    /**
     * Lazy, so the binding is first built at setContentView, after super.onCreate.
     */
    private val binding by lazy { SwitchSupplier(this, 0).invoke() as CallPermissionBinding }
    /**
     * Must have as many entries as pageTexts, since showPage reads both arrays at the same
     * position.
     */
    private val pageTitles = intArrayOf(R.string.onboarding_title_1, R.string.onboarding_title_2, R.string.onboarding_title_3)
    private val pageTexts = intArrayOf(R.string.onboarding_text_1, R.string.onboarding_text_2, R.string.onboarding_text_3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.applyTheme(this)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 1))

        binding.idViewPager.adapter = object : PagerAdapter() {
            override fun getCount() = pageTexts.size
            // Each page object is its inflated view, so an identity check matches them.
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = LayoutInflater.from(container.context).inflate(R.layout.item_onboarding_page, container, false)
                page.findViewById<TextView>(R.id.tvPageText).setText(pageTexts[position])
                // The adapter itself must add the page to the container, and destroyItem removes
                // it again.
                container.addView(page)
                return page
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        binding.dotsIndicator.setViewPager(binding.idViewPager)
        binding.idViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
        // onPageSelected does not fire for the page shown at start, so page 0 is set up here.
        showPage(0)

        binding.policyConti.setOnClickListener {
            LanguageActivity.openUrl(this, getString(R.string.privacy_policy_url))
        }
        binding.termCondition.setOnClickListener {
            LanguageActivity.openUrl(this, getString(R.string.terms_url))
        }
        binding.txtStart.setOnClickListener {
            val page = binding.idViewPager.currentItem
            // With three pages, taps on pages 0 and 1 move forward, and a tap on page 2 leaves the
            // onboarding.
            if (page < pageTexts.size - 1) {
                binding.idViewPager.currentItem = page + 1
            } else {
                ActivityNavigator.openActivity(this, StartActivity::class.java)
                finish()
            }
        }
        val analytics = MainApplication.firebaseAnalytics
        // The analytics instance may be null, and then nothing is logged.
        if (analytics != null) {
            AnalyticsLogger.logEvent(analytics, "CallPermissionAct_onCreate")
        }
    }

    private fun showPage(position: Int) {
        binding.txtTitle.setText(pageTitles[position])
        binding.txtStart.setText(if (position < pageTexts.size - 1) R.string.onboarding_next else R.string.onboarding_start)
    }

    companion object {
        @JvmField
        var stableState = 0
    }
}
