/*
 * Base activity that swaps in a localized base context, then during onCreate styles the subclass's
 * toolbar with theme and branding colors, installs it as the action bar, and sets the status bar
 * color. Subclasses supply the toolbar, and when it is null the toolbar setup is skipped while the
 * status bar is still colored.
 */
package com.dranotix.tickets.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsTheme
import com.dranotix.tickets.util.TMTicketsThemeUtil
import androidx.appcompat.content.res.AppCompatResources

abstract class TmxBaseActivity : AppCompatActivity() {

    private fun setupToolbar(toolbar: MaterialToolbar) {
        // title
        val textColor = TMTicketsThemeUtil.getTheme(toolbar.context).color
        val headerColor = TMTicketsBrandingColor.getHeaderColor(toolbar.context)
        // The dark theme gets the black cancel icon, and every other theme gets the white one.
        val backIcon = if (TMTicketsThemeUtil.getTheme(toolbar.context) == TMTicketsTheme.DARK)
            R.drawable.tickets_ic_cancel_black else R.drawable.tickets_ic_cancel_white
        val navigationIcon = AppCompatResources.getDrawable(toolbar.context, backIcon)
        toolbar.let {
            it.setBackgroundColor(headerColor)
            it.setTitleTextColor(textColor)
            it.setNavigationIcon(navigationIcon)
        }
        // The toolbar is styled before it becomes the support action bar, so the activity adopts
        // it already configured.
        setSupportActionBar(toolbar)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar?.let {
            setupToolbar(it)
        }
        window.let {
            CommonUtils.changeStatusBarColor(it, this)
        }
    }

    /**
     * This runs before onCreate, so resources loaded afterwards, such as toolbar strings, resolve
     * through the localized context.
     */
    public override fun attachBaseContext(context: Context) {
        // The localized context returned by this call is attached as the base context.
        val localizedContext = LocaleHelper.getLocalizedContextIfAvailable(context)
        super.attachBaseContext(localizedContext)
    }

    abstract val toolbar: MaterialToolbar?
}
