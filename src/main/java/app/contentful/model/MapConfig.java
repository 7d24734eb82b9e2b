/*
 * Exposes two fields of a CDA entry as Lazy values from PageHolder.lazyField. The "map" field is
 * mapped by InterestPointsFactory, and the second field goes through IdentityMapper.
 */
package app.contentful.model;

import cms.fields.IdentityMapper;

import com.contentful.java.cda.CDAEntry;

import kotlin.Lazy;

import entries.PageHolder;

public final class MapConfig {
    public final Lazy map;
    public final Lazy useTicketmasterNativeSdk;

    public MapConfig(CDAEntry entry) {
        this.map = PageHolder.lazyField(entry, "map", InterestPointsFactory.INSTANCE);
        this.useTicketmasterNativeSdk = PageHolder.lazyField(entry, "useTicketmasterNativeSdk", IdentityMapper.INSTANCE);
    }
}
