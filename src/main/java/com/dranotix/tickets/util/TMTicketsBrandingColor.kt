/*
 * Keeps three customisable color ints (branding, ticket and header) in one private
 * SharedPreferences file. Each getter returns the stored value when its key exists, otherwise an
 * app color resource, and a fixed ARGB int when no Context is given. Setters write the values the
 * getters later return. getBrandingOrTMColor lets a ConfigManager flag replace the branding color
 * with the brand blue resource, and getHexBrandingColor turns the branding color into "#RRGGBB"
 * text.
 */
package com.dranotix.tickets.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.fullstory.FS
import com.dranotix.tickets.R
import com.dranotix.tickets.login.ConfigManager

object TMTicketsBrandingColor {

    /**
     * The three keys live in the same preferences file, so each color can be set or left unset on
     * its own.
     */
    private const val CUSTOM_BRANDING_COLOR = "custom_branding_color"
    private const val CUSTOM_TICKET_COLOR = "custom_ticket_color"
    private const val CUSTOM_HEADER_COLOR = "custom_header_color"
    private const val BRANDING_COLOR_FILE = "presence_sdk_branding_color_file"
    private const val TAG = "TMTicketsBrandingColor"
    private const val CONTEXT_TAG = "context is null."

    /**
     * Clears the alpha byte so that only the RGB part is formatted as six hex digits.
     */
    private const val COLOR_MASK = 0x00FFFFFF

    /**
     * Ignores any stored custom color and always resolves the brand blue resource, or its fixed
     * int when there is no Context.
     */
    private fun getTMBrandingColor(context: Context?): Int {
        return if (context != null) {
            ContextCompat.getColor(context, R.color.tickets_tm_brand_blue)
        } else {
            //use tickets tm brand blue directly if context is null
            -0xfd9321
        }
    }

    @JvmStatic
    fun getBrandingOrTMColor(context: Context?): Int {
        // When the flag is on, the stored custom branding color is bypassed entirely, even if one
        // has been set.
        return if (ConfigManager.getInstance(context).isTMBrandingButtonsEnabled()) {
            getTMBrandingColor(context)
        } else {
            getBrandingColor(context)
        }
    }

    @JvmStatic
    fun getBrandingColor(context: Context?): Int {
        return if (context != null) {
            val prefs = context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
            if (prefs.contains(CUSTOM_BRANDING_COLOR)) {
                prefs.getInt(CUSTOM_BRANDING_COLOR, -0xe0d9d3)
            } else {
                ContextCompat.getColor(context, R.color.tickets_black_pearl)
            }
        } else {
            //use tickets black pearl directly if context is null
            -0xe0d9d3
        }
    }

    /**
     * Works like getBrandingColor, but its fallback is the brand blue resource rather than black
     * pearl.
     */
    fun getTicketColor(context: Context?): Int {
        return if (context != null) {
            val prefs = context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
            if (prefs.contains(CUSTOM_TICKET_COLOR)) {
                prefs.getInt(CUSTOM_TICKET_COLOR, -0xfd9321)
            } else {
                ContextCompat.getColor(context, R.color.tickets_tm_brand_blue)
            }
        } else {
            //use tickets tm brand blue directly if context is null
            -0xfd9321
        }
    }

    @JvmStatic
    fun getHeaderColor(context: Context?): Int {
        return if (context != null) {
            val prefs = context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
            if (prefs.contains(CUSTOM_HEADER_COLOR)) {
                prefs.getInt(CUSTOM_HEADER_COLOR, -0xe0d9d3)
            } else {
                ContextCompat.getColor(context, R.color.tickets_black_pearl)
            }
        } else {
            //use tickets black pearl directly if context is null
            -0xe0d9d3
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getter called right afterwards already sees the new value. A null Context only logs an
     * error, and the color is lost.
     */
    fun setBrandingColor(context: Context?, brandingColor: Int) {
        if (context != null) {
            val editor = context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE).edit()
            editor.putInt(CUSTOM_BRANDING_COLOR, brandingColor)
            editor.apply()
        } else {
            FS.log_e(TAG, CONTEXT_TAG)
        }
    }

    /**
     * Same write path as setBrandingColor, under the ticket color key.
     */
    fun setTicketColor(context: Context?, ticketColor: Int) {
        if (context != null) {
            val editor = context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE).edit()
            editor.putInt(CUSTOM_TICKET_COLOR, ticketColor)
            editor.apply()
        } else {
            FS.log_e(TAG, CONTEXT_TAG)
        }
    }

    /**
     * Same write path as setBrandingColor, under the header color key.
     */
    fun setHeaderColor(context: Context?, headerColor: Int) {
        if (context != null) {
            val editor = context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE).edit()
            editor.putInt(CUSTOM_HEADER_COLOR, headerColor)
            editor.apply()
        } else {
            FS.log_e(TAG, CONTEXT_TAG)
        }
    }

    @JvmStatic
    fun getHexBrandingColor(context: Context?): String {
        val brandingColor = getBrandingColor(context)
        // A stored 0 gives "". Otherwise, for example, 0xFF1A2B3C masks to 0x1A2B3C and formats as
        // "#1A2B3C", and opaque black 0xFF000000 gives "#000000".
        return if (brandingColor != 0) {
            String.format("#%06X", brandingColor and COLOR_MASK)
        } else {
            ""
        }
    }
}
