/*
 * Shows one countdown unit as a zero-padded number beside a localized unit label. The value, pad
 * width and unit type are read from XML attributes during construction, and the number can be
 * replaced later through setValue.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewCountdownTimerSectionBinding

/**
 * Widget that shows a single section of a countdown timer
 */
internal class CountdownTimerSectionView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val root: TicketsViewCountdownTimerSectionBinding by lazy {
        TicketsViewCountdownTimerSectionBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val mSectionValue: TextView by lazy { root.ticketsTimerSectionValue }
    private val mSectionName: TextView by lazy { root.ticketsTimerSectionName }
    /**
     * This is the minimum digit count used by setValue, assigned once from the width attribute,
     * with 2 as the default.
     */
    private val width: Int

    init {
        var value = 0L
        var type = TimerSectionType.DAY
        val attributes: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TMTicketsCountdownTimerSectionView,
            0,
            0
        )
        try {
            value = attributes.getInt(R.styleable.TMTicketsCountdownTimerSectionView_value, 0).toLong()
            width = attributes.getInt(R.styleable.TMTicketsCountdownTimerSectionView_width, 2)
            // The type attribute is an index into the enum's declaration order (0 is DAY, 4 is
            // MILLIS); an index outside 0..4 throws here.
            type = TimerSectionType.values()[
                attributes.getInt(
                    R.styleable.TMTicketsCountdownTimerSectionView_type,
                    0
                )
            ]
        } finally {
            // Recycling happens in finally so the TypedArray is released even when reading an
            // attribute throws.
            attributes.recycle()
        }
        mSectionName.text = type.toLocalisedString(context.resources)
        setValue(value)
    }

    fun setValue(value: Long) {
        // The pattern is built from width: width 2 gives "%02d", so 7 shows as "07" while 123
        // still shows all three digits.
        mSectionValue.text = String.format("%0${width}d", value)
    }

    /**
     * Enum for potential timer section types
     */
    internal enum class TimerSectionType(private val mResourceId: Int) {
        DAY(R.string.tickets_countdown_timer_section_view_type_day),
        HOUR(R.string.tickets_countdown_timer_section_view_type_hour),
        MIN(R.string.tickets_countdown_timer_section_view_type_min),
        SEC(R.string.tickets_countdown_timer_section_view_type_sec),
        MILLIS(R.string.tickets_countdown_timer_section_view_type_millis);

        /**
         * The label is looked up on each call, so it follows whatever resources are passed in.
         */
        fun toLocalisedString(resources: Resources): String {
            return resources.getString(mResourceId)
        }
    }
}
