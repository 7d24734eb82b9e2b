/*
 * Checks TMPrePurchaseDropDown against the configuration held by CountrySelectorUtils. Each test
 * sets that shared configuration and builds a drop-down on a Robolectric activity with a Recorder
 * listener. It then lays out the RecyclerView to read the rows, and either clicks a row or shows
 * and dismisses the popup.
 */
package com.dranotix.prepurchase

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The country picker of the pre-purchase flow: the drop-down lists the markets the host enabled and
 * reports the one the user taps, or that it was closed without a choice.
 */
@RunWith(RobolectricTestRunner::class)
class CountrySelectionTest {

    /**
     * Counts the two callbacks separately, so a test can tell a choice from a dismissal.
     */
    private class Recorder : TMPrePurchaseDropDownClickListener {
        val chosen = mutableListOf<TMMarketDomain>()
        var dismissed = 0
        override fun onMenuItemClicked(item: TMMarketDomain) { chosen += item }
        override fun onMenuDismissed() { dismissed++ }
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The configuration is shared and outlives a drop-down, so it is cleared after every test; the
     * test without a configuration relies on this.
     */
    @After
    fun tearDown() = CountrySelectorUtils.setCountrySelectorConfiguration(null)

    /**
     * Rows exist only after measure and layout: exactly 800 px wide and at most 2000 px tall,
     * enough for every row here to be bound as a child.
     */
    private fun rows(dropDown: TMPrePurchaseDropDown): RecyclerView {
        val list = dropDown.contentView.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 800, list.measuredHeight)
        return list
    }

    @Test
    fun tappingACountryReportsItsMarketSortedByName() {
        // MX is set to false, so only three markets are listed.
        CountrySelectorUtils.setCountrySelectorConfiguration(
            TMPrePurchaseCountryConfiguration(
                mapOf(TMMarketDomain.US to true, TMMarketDomain.CA to true, TMMarketDomain.UK to true, TMMarketDomain.MX to false),
                true
            )
        )
        val recorder = Recorder()
        val dropDown = TMPrePurchaseDropDown(activity, recorder)

        val list = rows(dropDown)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv1)!!.text.toString() }
        // Rows follow the country's display name, not the order of the map.
        assertEquals(listOf("Canada", "United Kingdom", "United States"), names)

        // The second row is the United Kingdom, so its market is reported and the popup closes
        // without counting a dismissal.
        list.getChildAt(1).performClick()
        assertEquals(listOf(TMMarketDomain.UK), recorder.chosen)
        assertFalse(dropDown.isShowing)
        assertEquals("a choice is not a dismissal", 0, recorder.dismissed)
    }

    @Test
    fun closingWithoutAChoiceReportsTheDismissalOnly() {
        CountrySelectorUtils.setCountrySelectorConfiguration(TMPrePurchaseCountryConfiguration(mapOf(TMMarketDomain.AU to true), true))
        val recorder = Recorder()
        // show needs an anchor attached to a window, hence the frame set as the activity's
        // content.
        val anchor = FrameLayout(activity).also { activity.setContentView(it) }
        val dropDown = TMPrePurchaseDropDown(activity, recorder)

        dropDown.show(anchor)
        dropDown.dismiss()

        assertEquals(1, recorder.dismissed)
        assertEquals(emptyList<TMMarketDomain>(), recorder.chosen)
    }

    @Test
    fun withoutAConfigurationNoCountryIsOffered() {
        val dropDown = TMPrePurchaseDropDown(activity, Recorder())
        assertEquals(0, rows(dropDown).childCount)
    }
}
