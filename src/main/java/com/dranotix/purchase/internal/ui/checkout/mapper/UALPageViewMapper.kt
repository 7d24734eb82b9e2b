/*
 * Builds a UALPageView whose name comes from the raw map's page-name key, or is empty if that key
 * is absent, with attributes cleaned by UalUtils.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.foundation.UalUtils
import com.dranotix.purchase.entity.UALPageView

internal class UALPageViewMapper {
    fun fromMap(pageView: Map<String, String?>): UALPageView {
        val attributes = UalUtils.cleanPageView(pageView)
        return UALPageView(pageView["page.pageInfo.pageName"]?:"", attributes)
    }
}
