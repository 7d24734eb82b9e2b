package app.compose;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheetKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.ContactSelectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.MessageComposerKt;

import image.TicketImageSerializer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import sheet.SheetState;

/**
 * Holds the arguments for one of three sheet or contact-step composables and replays them when
 * Compose calls it with a Composer and an int. Each constructor fixes type to 0, 1 or 2 and stores
 * its arguments in the shared Object slots. Invoke then casts each slot back to the type that this
 * constructor put there. What a slot holds differs by type, so reading a slot under the wrong type
 * would fail its cast.
 */
public final /* synthetic */ class SheetContentLambda implements Function2 {
    public final /* synthetic */ Object host;
    public final /* synthetic */ Object content;
    public final /* synthetic */ Object extra;
    public final /* synthetic */ Object detail;
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int type;

    /**
     * Type 0 holds a sheet state, three strings and a callback for the warning sheet.
     */
    public /* synthetic */ SheetContentLambda(SheetState sheetState, String str, String str2, String str3, Function0 function0, int i) {
        this.type = 0;
        this.host = sheetState;
        this.content = str;
        this.extra = str2;
        this.detail = str3;
        this.action = function0;
        this.changed = i;
    }

    /**
     * Type 1 puts the first callback in action and the second in host; in the other constructors
     * host takes the first argument.
     */
    public /* synthetic */ SheetContentLambda(Function0 function0, Function0 function02, List list, Function1 function1, Function0 function03, int i) {
        this.type = 1;
        this.action = function0;
        this.host = function02;
        this.content = list;
        this.extra = function1;
        this.detail = function03;
        this.changed = i;
    }

    /**
     * Type 2 stores the Contact in detail and the last string in extra; invoke passes detail
     * before extra, which restores this constructor's argument order.
     */
    public /* synthetic */ SheetContentLambda(TicketImageSerializer ticketImageSerializer, String str, Function0 function0, Contact contact, String str2, int i) {
        this.type = 2;
        this.host = ticketImageSerializer;
        this.content = str;
        this.action = function0;
        this.detail = contact;
        this.extra = str2;
        this.changed = i;
    }

    // Runs the composable selected by type with the captured arguments.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any type other than 0 or 1 runs the message-composer branch, and since only the three
        // constructors set type, that means 2.
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                return WarningSheetKt.rerunWarningSheet((SheetState) this.host, (String) this.content, (String) this.extra, (String) this.detail, this.action, this.changed, composer, iIntValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return ContactSelectionKt.invokeContactSelection(this.action, (Function0) this.host, (List) this.content, (Function1) this.extra, (Function0) this.detail, this.changed, composer2, iIntValue2);
            default:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                return MessageComposerKt.invokeMessageComposer((TicketImageSerializer) this.host, (String) this.content, this.action, (Contact) this.detail, (String) this.extra, this.changed, composer3, iIntValue3);
        }
    }
}
