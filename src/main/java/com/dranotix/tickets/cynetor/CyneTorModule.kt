/*
 * Builds a ModuleBase view with a concession header and wires its left and middle buttons to
 * report order and wallet taps to a caller's listener. Outside this class a CyneTorModule can only
 * be made through Builder, whose build rejects an empty instance. createCyneTorView inflates the
 * header, applies any image and text overrides to its views, then sets the button labels and click
 * handlers. Each tap first goes through isDeviceConnected, whose callback hands the listener a
 * CyneTorViewClick tagged with the module's instance and either ORDER or WALLET.
 */
package com.dranotix.tickets.cynetor

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.event_tickets.ModuleBase

class CyneTorModule private constructor(val instance: String) {

    /**
     * The instance string is read from the Builder once, at build time, so reassigning the
     * Builder's var afterwards does not change an already built module.
     */
    private constructor(builder: Builder) : this(builder.instance)

    data class CyneTorViewClick(val instance: String, val cyneTorAction: CyneTorAction)

    /**
     * Each field targets one TextView in the header; a null field leaves that view's text as the
     * layout set it.
     */
    data class CyneTorTextOverride(
        val food: ModuleBase.TextOverride? = null,
        val merch: ModuleBase.TextOverride? = null,
        val experiences: ModuleBase.TextOverride? = null,
        val fingertips: ModuleBase.TextOverride? = null
    )

    data class Builder(var instance: String) {

        fun build(): CyneTorModule {
            // Only a zero-length string is rejected; a string of spaces such as " " still builds.
            if (instance.isEmpty()) {
                throw IllegalArgumentException("The instance field cannot be empty")
            }
            return CyneTorModule(this)
        }
    }

    /**
     * Creates an instance of Venue Next Module View.
     * @param [context] Current context of this module.
     * @param [textOverride] Text override for this module.
     * @param [imageOverride] Override for image of this module.
     * @param [listener] Click listener for this module, receives the instance and the action clicked.
     */
    fun createCyneTorView(
        context: Context,
        imageOverride: ModuleBase.ImageOverride? = null,
        textOverride: CyneTorTextOverride? = null,
        listener: (CyneTorViewClick) -> Unit
    ): ModuleBase {
        return ModuleBase(context).apply {
            // The view returned by setHeader is the one searched below for the image and text
            // views that the overrides change.
            val header = setHeader(R.layout.tickets_venue_concession_image)
            imageOverride?.let {
                it.override(header.findViewById(R.id.tickets_iv_venue_consession) as ImageView)
            }
            textOverride?.run {
                food?.run {
                    override(header.findViewById(R.id.tickets_tv_food) as TextView)
                }
                merch?.run {
                    override(header.findViewById(R.id.tickets_tv_merch) as TextView)
                }
                experiences?.run {
                    override(header.findViewById(R.id.tickets_tv_experiences) as TextView)
                }
                fingertips?.run {
                    override(header.findViewById(R.id.tickets_tv_at_your_fingertips) as TextView)
                }
            }
            setLeftButtonText(context.getString(R.string.tickets_order))
            // The explicit label is needed because inside apply a bare this refers to the
            // ModuleBase being set up, not to this module.
            setLeftClickListener { onOrderClick(context, listener, this@CyneTorModule) }
            setMiddleButtonText(context.getString(R.string.tickets_wallet))
            setMiddleClickListener { onWalletClick(context, listener, this@CyneTorModule) }
        }
    }

    companion object {

        private fun onOrderClick(
            context: Context,
            listener: (CyneTorViewClick) -> Unit,
            module: CyneTorModule
        ) {
            // The emit step is passed as the callback of isDeviceConnected, so the listener is
            // reached only through that check.
            context.isDeviceConnected { emitOrderClick(listener, module) }
        }

        private fun emitOrderClick(
            listener: (CyneTorViewClick) -> Unit,
            module: CyneTorModule
        ) {
            // Each click builds a new CyneTorViewClick carrying this module's instance.
            listener.invoke(CyneTorViewClick(module.instance, CyneTorAction.ORDER))
        }

        private fun onWalletClick(
            context: Context,
            listener: (CyneTorViewClick) -> Unit,
            module: CyneTorModule
        ) {
            // Same flow as onOrderClick, ending in a WALLET click instead of ORDER.
            context.isDeviceConnected { emitWalletClick(listener, module) }
        }

        private fun emitWalletClick(
            listener: (CyneTorViewClick) -> Unit,
            module: CyneTorModule
        ) {
            listener.invoke(CyneTorViewClick(module.instance, CyneTorAction.WALLET))
        }
    }
}
