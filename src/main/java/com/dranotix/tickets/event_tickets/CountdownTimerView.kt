/*
 * Counts down a duration and shows what remains as days, hours, minutes and seconds in four
 * CountdownTimerSectionView children. The duration and title come from XML during construction,
 * and setCountDownDuration can replace the duration before the view is attached. Attaching to a
 * window starts a one-second CountDownTimer when the duration is positive, and detaching cancels
 * it. On expiry the optional CountDownExpiredListener is notified, and reattaching starts a new
 * timer from the full stored duration.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.res.TypedArray
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewCountdownTimerBinding
import java.util.concurrent.TimeUnit

/**
 * Widget that wraps countdown timer sections and handles the countdown timer logic
 */
class CountdownTimerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        private const val HOURS_IN_DAY = 24
        private const val MINS_IN_HOUR = 60
        private const val SECS_IN_MIN = 60
        private const val MILLIS_IN_SEC = 1000

        /**
         * With one tick per second, onTick drops sub-second remainders and no milliseconds section
         * is updated.
         */
        private val REFRESH_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }

    private val root: TicketsViewCountdownTimerBinding by lazy {
        TicketsViewCountdownTimerBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val days: CountdownTimerSectionView by lazy { root.ticketsTimerSectionDays }
    private val hours: CountdownTimerSectionView by lazy { root.ticketsTimerSectionHours }
    private val minutes: CountdownTimerSectionView by lazy { root.ticketsTimerSectionMinutes }
    private val seconds: CountdownTimerSectionView by lazy { root.ticketsTimerSectionSeconds }

    private var countDownExpiredListener: CountDownExpiredListener? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * The duration is read in onAttachedToWindow, so a change made after attachment takes effect
     * only on the next attach.
     */
    private var countDownDuration: Long = 0L

    interface CountDownExpiredListener {
        fun onCountDownExpired()
    }

    init {
        var title: String? = null
        val attributes: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TMTicketsCountdownTimerView,
            0,
            0
        )
        try {
            title = attributes.getString(R.styleable.TMTicketsCountdownTimerView_timerTitle)
            countDownDuration = attributes.getInt(
                R.styleable.TMTicketsCountdownTimerView_countDownDuration,
                0
            ).toLong()
        } finally {
            attributes.recycle()
        }
        root.ticketsTimerTitle.text = title
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A zero or negative duration starts no timer, so there are no ticks and no expiry
        // callback, and the sections keep their XML values.
        if (countDownDuration > 0) {
            countDownTimer = object : CountDownTimer(countDownDuration, REFRESH_INTERVAL_MILLIS) {

                override fun onTick(millisUntilFinished: Long) {
                    // For example, 90,061,500 ms gives 90,061 s, 1,501 min and 25 h, shown as 1
                    // day, 1 hour, 1 minute and 1 second.
                    val secondsUntilFinished = millisUntilFinished / MILLIS_IN_SEC
                    val minutesUntilFinished = secondsUntilFinished / SECS_IN_MIN
                    val hoursUntilFinished = minutesUntilFinished / MINS_IN_HOUR

                    days.setValue(hoursUntilFinished / HOURS_IN_DAY)
                    hours.setValue(hoursUntilFinished % HOURS_IN_DAY)
                    minutes.setValue(minutesUntilFinished % MINS_IN_HOUR)
                    seconds.setValue(secondsUntilFinished % SECS_IN_MIN)
                }

                override fun onFinish() {
                    // The listener is read when the timer finishes, so one set after the timer
                    // started is still notified.
                    countDownExpiredListener?.onCountDownExpired()
                }
            }.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops further ticks and the expiry callback while the view is detached.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    fun setCountDownDuration(duration: Long) {
        countDownDuration = duration
    }

    fun setCountDownExpiredListener(listener: CountDownExpiredListener?) {
        countDownExpiredListener = listener
    }
}
