/*
 * Routes one untyped argument through a branch that the construction-time kind selects: 0 to 17,
 * plus an else branch for any other value. Several branches only cast the input, then return it or
 * Unit. Others call a static method on an SDK context, build a PlatformLink from JSON, wrap a map
 * value, or tear down a MapView. Every branch casts its input, so a caller must pass the type its
 * kind expects or the cast throws.
 */
package app.setup

import app.di.modules.DeclarationDispatcher
import app.links.PlatformLink
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapTagData
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen
import com.dranotix.authenticationsdk.internal.federated.presentation.g
import com.dranotix.presence.SecureEntryKoinContext
import com.dranotix.presence.signing.local.SigningLocalModule
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.core.database.b
import e50.a_2
import app.layout2.j_2
import mh.c_2
import mh.d_2
import org.json.JSONObject
import p6.p_2
import s2.e1_2
import u10.w_2
import app.map.h_2
import app.map.r1_2

/**
 * The kind is never changed after construction, so an instance runs the same branch on every call.
 */
class ModuleInitDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val module = input as a_2
            SigningLocalModule()
            module.e.addAll(arrayOf(ea.a_2.K(DeclarationDispatcher(29))))
            Unit
        }
        1 -> {
            input as e1_2?
            Unit
        }
        2 -> input as j_2?
        3 -> {
            val t = input as JSONObject
            // getString throws if "platform" or "url" is absent, so the JSON object needs both
            // keys.
            val platform = t.getString("platform")
            val url = t.getString("url")
            PlatformLink(platform, url)
        }
        4 -> SecureEntryKoinContext.a(input as a_2)
        5 -> AuthSdkKoinContext.e(input as a_2)
        6 -> g(input as FederatedLoginScreen.SignInData)
        7 -> Contact.a(input as String)
        // The safe cast returns null instead of throwing when the input is not a w_2.
        8 -> input as? w_2
        9 -> h_2(input as CameraPosition)
        10 -> {
            input as MapView
            Unit
        }
        11 -> {
            // Detaches the map's component callbacks and ends its lifecycle once the view is released.
            val mapView = input as MapView
            // The view's tag must hold MapTagData, which carries both the registered callbacks and
            // the observer.
            val tagData = mapView.tag as MapTagData
            val callbacks = tagData.a
            mapView.context.unregisterComponentCallbacks(callbacks)
            val observer = tagData.b
            // The observer moves to DESTROYED only when its state ranks after INITIALIZED.
            if ((observer.f as p_2).compareTo(p_2.INITIALIZED) > 0) {
                observer.b(p_2.DESTROYED)
            }
            // Once the tag is cleared, a second call on the same view throws at the cast above.
            mapView.tag = null
            Unit
        }
        12 -> {
            input as c_2
            Unit
        }
        13 -> {
            input as d_2
            Unit
        }
        14 -> {
            input as d_2
            Unit
        }
        15 -> {
            input as d_2
            Unit
        }
        16 -> r1_2(input as LatLng)
        17 -> TicketsSdkKoinContext.a(input as a_2)
        else -> b(input as a_2)
    }
}
