/*
 * Packs many unrelated one-argument callbacks into one class: kind picks the branch and captured
 * holds the object that branch needs. Examples are the placeables to lay out, a serializer whose
 * descriptor is being built, a license lookup map, a map-options factory or a map applier. Several
 * branches only forward to static helpers. The whole switch runs inside a try, so a JSONException
 * from the license parsing in kind 11 leaves invoke unchanged even though Function1.invoke
 * declares no checked exceptions.
 */
package app.balloon;

import android.content.Context;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.dranotix.authenticationsdk.internal.external.domain.ExternalTokenRefreshWrapper;
import com.dranotix.tickets.TransferSellOrderButtonsModule;
import com.dranotix.tickets.event_tickets.OneByOneHostTicketsFetcherRepo;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.event_tickets.TmxSingleTicketPresenter;
import com.dranotix.tickets.newarchitecture.assign.app.AssignActivity;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.NewContactKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.Step3SectionKt;
import com.dranotix.tickets.util.CommonUtils;

import f9.a0_2;
import f9.c1;

import fy.Unit;

import gy.EmptyList;
import gy.k0_2;
import gy.v_2;

import j20.g1_2;
import j20.h1_2;
import j20.s0_2;
import j20.v0_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s2.e1_2;
import s2.f1_2;

import uy.Intrinsics;

import app.map.d1;
import app.map.q1_2;
import app.map.x_2;
import app.map.y0_2;

public final class DelegatingFunction implements Function1 {
    /**
     * Must be paired with a captured value of the type its branch casts to; any kind above 16
     * falls to the Step3SectionKt branch.
     */
    public final int kind;
    public final Object captured;

    public DelegatingFunction(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            switch (this.kind) {
                case 0:
                    e1_2 placementScope = (e1_2) argument;
                    Intrinsics.g(placementScope, "$this$layout");
                    Iterator it = ((ArrayList) this.captured).iterator();
                    while (it.hasNext()) {
                        // Every placeable is passed to placementScope.d with 0, 0 and 0.0f, in
                        // list order.
                        placementScope.d((f1_2) it.next(), 0, 0, 0.0f);
                    }
                    return Unit.a;
                case 1:
                    return OneByOneHostTicketsFetcherRepo.a((TmxEventTicketsResponseBody) this.captured, (TmxEventTicketsResponseBody) argument);
                case 2:
                    return TmxSingleTicketPresenter.a((TmxSingleTicketPresenter) this.captured, ((Boolean) argument).booleanValue());
                case 3:
                    h20.a_2 builder = (h20.a_2) argument;
                    f20.f_2 serializer = (f20.f_2) this.captured;
                    Intrinsics.g(serializer, "this$0");
                    Intrinsics.g(builder, "$this$buildSerialDescriptor");
                    h20.a_2.a(builder, "type", g1_2.b);
                    // The element name wraps serializer.a.j(): if that returns Foo, the name is
                    // kotlinx.serialization.Polymorphic<Foo>, built with h20.i_2.i and an empty
                    // h20.g_2 array.
                    h20.a_2.a(builder, "value", fd.c_2.i("kotlinx.serialization.Polymorphic<" + serializer.a.j() + ">", h20.i_2.i, new h20.g_2[0]));
                    List list = serializer.b;
                    Intrinsics.g(list, "<set-?>");
                    // The builder's b list is replaced with serializer.b only after the two
                    // elements have been added.
                    builder.b = list;
                    return Unit.a;
                case 4:
                    int index = ((Integer) argument).intValue();
                    // Formats as name, colon, then g[index].c(); index 1 with f[1] equal to id
                    // gives id followed by ": " and that result. An index outside f or g throws
                    // ArrayIndexOutOfBoundsException.
                    return ((h20.h_2) this.captured).f[index] + ": " + ((h20.h_2) this.captured).g[index].c();
                case 5:
                    h20.a_2 builder2 = (h20.a_2) argument;
                    s0_2 serializer2 = (s0_2) this.captured;
                    Intrinsics.g(serializer2, "this$0");
                    Intrinsics.g(builder2, "$this$buildSerialDescriptor");
                    EmptyList emptyList = serializer2.a;
                    Intrinsics.g(emptyList, "<set-?>");
                    builder2.b = emptyList;
                    return Unit.a;
                case 6:
                    int index2 = ((Integer) argument).intValue();
                    // Same format as kind 4, taking names from e and the second part from
                    // i(index).c().
                    return ((v0_2) this.captured).e[index2] + ": " + ((v0_2) this.captured).i(index2).c();
                case 7:
                    h20.a_2 builder3 = (h20.a_2) argument;
                    h1_2 tripleSerializer = (h1_2) this.captured;
                    Intrinsics.g(tripleSerializer, "this$0");
                    Intrinsics.g(builder3, "$this$buildClassSerialDescriptor");
                    // Adds exactly three elements, first, second and third, each taken from a() of
                    // the matching field a, b or c.
                    h20.a_2.a(builder3, "first", tripleSerializer.a.a());
                    h20.a_2.a(builder3, "second", tripleSerializer.b.a());
                    h20.a_2.a(builder3, "third", tripleSerializer.c.a());
                    return Unit.a;
                case 8:
                    return AssignActivity.d((a0_2) this.captured, (c1) argument);
                case 9:
                    return CommonUtils.b(this.captured, (WeakReference) argument);
                case 10:
                    ((oc.g_2) this.captured).o = true;
                    return Unit.a;
                case 11:
                    JSONObject json = (JSONObject) argument;
                    Intrinsics.g(json, "$this$forEachObject");
                    JSONArray licenseIds = json.optJSONArray("licenses");
                    ArrayList licenses = new ArrayList();
                    // A missing licenses array yields no licenses. Each id is looked up in the
                    // captured map, and ids absent from the map give null, which the next loop
                    // drops.
                    if (licenseIds != null) {
                        for (int i2 = 0; i2 < licenseIds.length(); i2++) {
                            String string = licenseIds.getString(i2);
                            Intrinsics.f(string, "getString(...)");
                            licenses.add(((LinkedHashMap) this.captured).get(string));
                        }
                    }
                    ArrayList knownLicenses = new ArrayList();
                    for (Object license : licenses) {
                        if (license != null) {
                            knownLicenses.add(license);
                        }
                    }
                    // The HashSet's initial capacity comes from k0_2.T(v_2.d0(knownLicenses, 12));
                    // knownLicenses is then passed with the set to gy.a0_2.g1, and the set is what
                    // the result keeps.
                    HashSet licenseSet = new HashSet(k0_2.T(v_2.d0(knownLicenses, 12)));
                    gy.a0_2.g1(knownLicenses, licenseSet);
                    JSONArray developerArray = json.optJSONArray("developers");
                    ArrayList developers = new ArrayList();
                    if (developerArray != null) {
                        for (int i3 = 0; i3 < developerArray.length(); i3++) {
                            JSONObject developer = developerArray.getJSONObject(i3);
                            Intrinsics.f(developer, "getJSONObject(...)");
                            // optString returns an empty string for a missing key, so a developer
                            // without name or organisationUrl still becomes an entry;
                            // getJSONObject throws JSONException if an element is not an object.
                            String name = developer.optString("name");
                            String organisationUrl = developer.optString("organisationUrl");
                            developers.add(new mn.c_2(name, organisationUrl));
                        }
                    }
                    JSONObject organizationJson = json.optJSONObject("organization");
                    // Organization is null when the key is absent, but when present it must carry
                    // name, because getString throws JSONException; url is optional.
                    mn.o organization = organizationJson != null ? new mn.o(organizationJson.getString("name"), organizationJson.optString("url")) : null;
                    JSONObject scmJson = json.optJSONObject("scm");
                    mn.r_2 scm = scmJson != null ? new mn.r_2(scmJson.optString("connection"), scmJson.optString("developerConnection"), scmJson.optString("url")) : null;
                    Set funding = gy.a0_2.m1((Iterable) m2.c_2.t(json.optJSONArray("funding"), new l50.b_2(3)));
                    // uniqueId is required and getString throws JSONException when it is absent;
                    // it also serves as the fallback for name, so {"uniqueId":"a"} yields name a.
                    String uniqueId = json.getString("uniqueId");
                    Object companion = mn.i_2.Companion;
                    Intrinsics.d(uniqueId);
                    return new mn.i_2(uniqueId, json.optString("artifactVersion"), json.optString("name", uniqueId), json.optString("description"), json.optString("website"), ze.o.N(developers), organization, scm, ze.o.O(licenseSet), ze.o.O(funding), json.optString("tag"));
                case 12:
                    return ExternalTokenRefreshWrapper.a((u10.q_2) this.captured, (String) argument);
                case 13:
                    return TransferSellOrderButtonsModule.d((TransferSellOrderButtonsModule) this.captured, (String) argument);
                case 14:
                    Context context = (Context) argument;
                    Intrinsics.g(context, "context");
                    // The map options come from calling the captured Function0 once for each view
                    // created.
                    MapView mapView = new MapView(context, (GoogleMapOptions) ((Function0) this.captured).invoke());
                    wm.o componentCallbacks = new wm.o(mapView);
                    context.registerComponentCallbacks(componentCallbacks);
                    ia.b_2 mapHandle = new ia.b_2(mapView);
                    // The component callbacks registered on this context and the map handle are
                    // kept together in the view's tag, and the same handle backs the attach-state
                    // listener.
                    mapView.setTag(new d1(componentCallbacks, mapHandle));
                    mapView.addOnAttachStateChangeListener(new sa.i_2(mapHandle));
                    return mapView;
                case 15:
                    mh.d_2 marker = (mh.d_2) argument;
                    x_2 applier = (x_2) this.captured;
                    Intrinsics.g(applier, "this$0");
                    Intrinsics.g(marker, "marker");
                    // Linear search over applier.g that returns the first q1_2 node whose b equals
                    // the marker; other node types are skipped, and null means no match.
                    Iterator it2 = applier.g.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            y0_2 node = (y0_2) it2.next();
                            if (node instanceof q1_2) {
                                q1_2 markerNode = (q1_2) node;
                                if (markerNode.b.equals(marker)) {
                                    return markerNode;
                                }
                            }
                        } else {
                            return null;
                        }
                    }
                case 16:
                    return NewContactKt.e((CountriesSelectorParams) this.captured, (CountryOption) argument);
                default:
                    return Step3SectionKt.k((i.m_2) this.captured, ((Boolean) argument).booleanValue());
            }
        } catch (JSONException exception) {
            // rethrowUnchecked always throws, so this throw is never reached; it only lets the
            // branch end without a return value.
            throw rethrowUnchecked(exception);
        }
    }

    // Lets a checked exception pass through invoke unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // T is erased at runtime, so the cast never fails and the original exception, checked or
        // not, is thrown as is.
        throw (T) throwable;
    }
}
