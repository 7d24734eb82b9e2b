/*
 * A FrameLayout that inflates the accept-invite layout into itself and switches between a text
 * label and a progress spinner. Every constructor calls init, which looks up textView and
 * progressBar for the state setters and the click override to use.
 */
package com.dranotix.tickets.transfer.inapp.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.dranotix.tickets.R

internal class ButtonAcceptInvite : FrameLayout {
    lateinit var textView: TextView
    lateinit var progressBar: ProgressBar

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    private fun init(context: Context) {
        val view = inflate(context, R.layout.tickets_action_buttons_accept_transfer_invite, this)
        if (view != null) {
            textView = findViewById(R.id.tickets_transfer_inapp_accept_button_text)
            progressBar = findViewById(R.id.tickets_transfer_inapp_accept_button_loader)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each child's layout space, so the button keeps its size
     * while swapping content.
     */
    fun setLoadingState() {
        progressBar.visibility = View.VISIBLE
        textView.visibility = View.INVISIBLE
    }

    fun setNormalState() {
        textView.visibility = View.VISIBLE
        progressBar.visibility = View.INVISIBLE
    }

    /**
     * The listener is also set on the inner text view, so taps on the label reach it as well as
     * taps on the frame.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        textView.setOnClickListener(l)
        super.setOnClickListener(l)
    }
}
