/*
 * Packs many small callbacks into one Function0: kind selects a branch, and receiver and argument
 * are cast to the types that branch expects. Most branches pass both values to a static method of
 * a view, module or screen class and return its result. Two branches work inline: one yields an
 * enum descriptor and one builds a name-to-index map. A receiver or argument of the wrong type for
 * its kind fails with ClassCastException when invoke runs, not at construction.
 */
package app.tickets;

import android.content.Context;

import com.dranotix.presence.SecureEntryView;
import com.dranotix.tickets.TransferSellOrderButtonsModule;
import com.dranotix.tickets.event_tickets.BrandingTicketImage;
import com.dranotix.tickets.event_tickets.CountdownTimerSectionView;
import com.dranotix.tickets.event_tickets.CountdownTimerView;
import com.dranotix.tickets.event_tickets.ModuleBase;
import com.dranotix.tickets.event_tickets.PriceBreakdownItemView;
import com.dranotix.tickets.event_tickets.SeatSupressionLabels;
import com.dranotix.tickets.event_tickets.SeatUpgradesModule;
import com.dranotix.tickets.event_tickets.TmxTicketBarcodePresenter;
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsNavigator;
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.AssignDetailsScreenKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.ContactKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.Step3SectionKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TicketLazyFunction implements Function0 {
    public final int kind;
    /**
     * receiver and argument have no fixed types; their meaning and order depend on kind. For
     * example, kind 12 keeps the Function1 in receiver, while the default kind keeps it in
     * argument.
     */
    public final Object receiver;
    public final Object argument;

    public TicketLazyFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 5 and 9 to 14 forward to a static method; any value above 14, or below 0,
        // reaches the default branch.
        switch (this.kind) {
            case 0:
                return BrandingTicketImage.a((Context) this.receiver, (BrandingTicketImage) this.argument);
            case 1:
                return CountdownTimerSectionView.a((Context) this.receiver, (CountdownTimerSectionView) this.argument);
            case 2:
                return CountdownTimerView.d((Context) this.receiver, (CountdownTimerView) this.argument);
            case 3:
                return PriceBreakdownItemView.c((Context) this.receiver, (PriceBreakdownItemView) this.argument);
            case 4:
                return SeatUpgradesModule.b((ModuleBase) this.receiver, (SeatUpgradesModule) this.argument);
            case 5:
                return TmxTicketBarcodePresenter.a((TmxTicketBarcodePresenter) this.receiver, (SeatSupressionLabels) this.argument);
            case 6:
                // Uses the serializer's field b as the descriptor when it is not null. Otherwise
                // it builds a j20.u_2 from the argument string and the length of field a, and adds
                // each element of a by its name() with false, in array order. For an array of RED
                // and GREEN, the new descriptor gets RED and then GREEN.
                j20.v_2 enumSerializer = (j20.v_2) this.receiver;
                uy.k_2.g(enumSerializer, "this$0");
                String serialName = (String) this.argument;
                j20.v0_2 enumDescriptor = enumSerializer.b;
                if (enumDescriptor == null) {
                    j20.u_2 createdDescriptor = new j20.u_2(serialName, enumSerializer.a.length);
                    for (Enum<?> value : enumSerializer.a) {
                        createdDescriptor.k(value.name(), false);
                    }
                    enumDescriptor = createdDescriptor;
                }
                return enumDescriptor;
            case 7:
                // Wraps receiver and argument in a fy.p_2 and returns what wa.s_2.G makes of it.
                pc.f_2 first = (pc.f_2) this.receiver;
                bz.d_2 second = (bz.d_2) this.argument;
                return wa.s_2.G(new fy.p_2(first, second));
            case 8:
                h20.g_2 descriptor = (h20.g_2) this.receiver;
                uy.k_2.g(descriptor, "$descriptor");
                k20.c_2 json = (k20.c_2) this.argument;
                uy.k_2.g(json, "$this_deserializationNamesMap");
                // A LinkedHashMap keeps names in the order they are met, element by element.
                Map map = new LinkedHashMap();
                l20.n_2.o(descriptor, json);
                int elementCount = descriptor.f();
                // For each element index i below f(), only the items of h(i) that are k20.t_2
                // instances are kept, and the one picked by gy.a0_2.Z0 supplies the names. An
                // element with no such item, or with a null names array, adds nothing.
                for (int i = 0; i < elementCount; i++) {
                    Iterable iterable = (Iterable) descriptor.h(i);
                    ArrayList arrayList = new ArrayList();
                    for (Object annotation : iterable) {
                        if (annotation instanceof k20.t_2) {
                            arrayList.add(annotation);
                        }
                    }
                    k20.t_2 jsonNames = (k20.t_2) gy.a0_2.Z0(arrayList);
                    if (jsonNames != null) {
                        String[] names = jsonNames.names();
                        if (names != null) {
                            for (String name : names) {
                                String elementKind;
                                // The error message uses the word "enum value" when b() equals
                                // h20.j_2.i, and "property" otherwise.
                                if (uy.k_2.b(descriptor.b(), h20.j_2.i)) {
                                    elementKind = "enum value";
                                } else {
                                    elementKind = "property";
                                }
                                // Each name may map to one element only. If element 0 lists "a"
                                // and "b" and element 2 lists "c", the map is a=0, b=0, c=2; if
                                // element 2 also lists "a", l20.m_2 is thrown naming both elements
                                // through g.
                                if (map.containsKey(name)) {
                                    throw new l20.m_2("The suggested name '" + name + "' for " + elementKind + " " + descriptor.g(i) + " is already one of the names for " + elementKind + " " + descriptor.g(((Number) gy.j0_2.X(map, name)).intValue()) + " in " + descriptor);
                                }
                                map.put(name, Integer.valueOf(i));
                            }
                        }
                    }
                }
                // An empty map is replaced by the value of gy.j0_2.W() instead of returning the
                // LinkedHashMap.
                return map.isEmpty() ? gy.j0_2.W() : map;
            case 9:
                return SecureEntryView.f((Context) this.receiver, (SecureEntryView) this.argument);
            case 10:
                return AssignDetailsScreenKt.b((AssignDetailsNavigator) this.receiver, (String) this.argument);
            case 11:
                return TransferSellOrderButtonsModule.b((TransferSellOrderButtonsModule) this.receiver, (String) this.argument);
            case 12:
                // Receiver holds the Function1 here, yet it is passed second, after the String.
                Function1 function1 = (Function1) this.receiver;
                return TransferSellOrderButtonsModule.h((String) this.argument, function1);
            case 13:
                return ContactKt.a((Function1) this.receiver, (Contact) this.argument);
            case 14:
                return Step3SectionKt.g((Function1) this.receiver, (AssignSenderState.Step3.Confirmed.ShowCancelTransferDialog) this.argument);
            default:
                // The reverse of kinds 13 and 14: the domain value sits in receiver and the
                // Function1 in argument.
                return Step3SectionKt.f((AssignUpdateIncomplete) this.receiver, (Function1) this.argument);
        }
    }
}
