/*
 * One callback object whose kind, fixed at construction, picks the branch taken by its
 * switch-based methods. get(ArtistAction) routes to one of three TransportRegistrar methods, get()
 * builds one Contentful rich-text node type, and apply(Object) either encodes an EventPayload as
 * UTF-8 JSON bytes, reads the transport contexts that have events from a SQLite database, or
 * reports whether a Cursor has rows. The other interface methods ignore kind and behave the same
 * for every instance.
 */
package player.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import androidx.compose.ui.text.AnnotatedString;

import app.dispatch.ArtistAction;
import app.dispatch3.ListenerEvent;

import checks.RangeCheck;

import codec.JsonEncoder;

import com.contentful.java.cda.rich.CDARichDocument;
import com.contentful.java.cda.rich.CDARichListItem;
import com.contentful.java.cda.rich.CDARichOrderedList;
import com.contentful.java.cda.rich.CDARichParagraph;
import com.contentful.java.cda.rich.CDARichQuote;
import com.contentful.java.cda.rich.CDARichTable;
import com.contentful.java.cda.rich.CDARichTableCell;
import com.contentful.java.cda.rich.CDARichTableHeaderCell;
import com.contentful.java.cda.rich.CDARichTableRow;
import com.contentful.java.cda.rich.CDARichUnorderedList;
import com.contentful.java.cda.rich.RichTextFactory;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.firebase.datatransport.TransportRegistrar;
import com.dranotix.tickets.customui.dialog.AuroraBaseDialog;
import com.dranotix.tickets.util.DialogUtils;

import components.ExecutorFactory;

import contexts.ContextBuilders;

import formats.FormatDefaults;

import images.ImageSource;
import images.RawImageSource;
import images.TicketImage;
import images.WrappedImageSource;

import java.nio.charset.Charset;
import java.util.ArrayList;

import model.EventPayload;

import priorities.PriorityMapper;

import app.util4.KoinInstanceRegistry;

import state.ArtistUiState;

import store.StoreFunction;

import text.Image;
import text.TextDefaults;
import text.TextState;

import tickets.TicketImageSerializer;

import transport.PayloadTransformer;

import versions.VersionSource;

// One class for several callback interfaces; kind selects what each callback does.
public final class DispatchAdapter implements ListenerEvent, PayloadTransformer, RichTextFactory.Supplier, Image, StoreFunction, ArtistUiState, RangeCheck, TicketImage, ExecutorFactory, AuroraBaseDialog.ResultListener, TicketImageSerializer, VersionSource {
    /**
     * Values that pick a branch are 23 and 24 in get(ArtistAction), 7 to 15 in get(), and 6 and 18
     * in apply(Object); any other value takes the default branch of each switch.
     */
    public final int kind;


    public DispatchAdapter(final int kind) {
        this.kind = kind;
    }

    @Override
    public final ImageSource wrap(final ImageSource source) {
        int i = MaskableFrameLayout.i;
        // Only RawImageSource inputs are rewrapped around their raw value; every other source,
        // including null, is returned as it is.
        if (source instanceof RawImageSource) {
            return new WrappedImageSource(((RawImageSource) source).value);
        }
        return source;
    }

    @Override
    public final TextState createState(final AnnotatedString annotatedString) {
        // Every state is built with TextDefaults.DEFAULT as its second argument.
        return new TextState(annotatedString, TextDefaults.DEFAULT);
    }

    @Override
    public final boolean accept(final int value1, final int value2, final int value3, final int value4, final int value5) {
        // Rejects every input, whatever the five values are.
        return false;
    }

    @Override
    public void onResult(final Dialog dialog, final int result) {
        DialogUtils.a(dialog, result);
    }

    @Override
    public String targetSdk(final Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Yields the target SDK as decimal text, for example 33 becomes "33", and an empty string
        // when the context has no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public Object get(final ArtistAction artistAction) {
        switch (this.kind) {
            case 23:
                return TransportRegistrar.c(artistAction);
            case 24:
                return TransportRegistrar.b(artistAction);
            // Any kind other than 23 or 24 lands here.
            default:
                return TransportRegistrar.a(artistAction);
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 7:
                return new CDARichListItem();
            case 8:
                return new CDARichOrderedList();
            case 9:
                return new CDARichUnorderedList();
            case 10:
                return new CDARichTable();
            case 11:
                return new CDARichTableRow();
            case 12:
                return new CDARichTableHeaderCell();
            case 13:
                return new CDARichTableCell();
            case 14:
                return new CDARichQuote();
            case 15:
                return new CDARichParagraph();
            // Kinds outside 7 to 15 build a CDARichDocument.
            default:
                return new CDARichDocument();
        }
    }

    @Override
    public void invoke(final Object value) {
        switch (this.kind) {
            case 0 -> ((PlaybackListener) value).getClass();
            case 1 -> ((PlaybackListener) value).getClass();
            case 2 -> ((PlaybackListener) value).getClass();
            case 3 -> ((PlaybackListener) value).getClass();
            case 4 -> ((PlaybackListener) value).getClass();
            default -> ((PlaybackListener) value).getClass();
        }
    }

    @Override
    public Object apply(final Object obj) {
        switch (this.kind) {
            case 6:
                EventPayload payload = (EventPayload) obj;
                FormatDefaults.DEFAULT.getClass();
                // The payload is encoded to a JSON string and then to bytes in UTF-8.
                return JsonEncoder.INSTANCE.encode(payload).getBytes(Charset.forName("UTF-8"));
            case 18:
                final SQLiteDatabase database = (SQLiteDatabase) obj;
                // The join keeps only contexts that at least one event references, and DISTINCT
                // collapses contexts shared by several events into one row.
                Cursor rawQuery = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    // Each row becomes one built context, so an empty result gives an empty list
                    // rather than null.
                    while (rawQuery.moveToNext()) {
                        final KoinInstanceRegistry eventContext = ContextBuilders.builder();
                        eventContext.setBackendName(rawQuery.getString(1));
                        // The priority column holds an int that PriorityMapper turns back into a
                        // priority value.
                        eventContext.priority = PriorityMapper.fromValue(rawQuery.getInt(2));

                        String string = rawQuery.getString(3);
                        // Extras are kept as Base64 text; a NULL column gives null extras, not an
                        // empty array.
                        eventContext.extras = string == null ? null : Base64.decode(string, Base64.DEFAULT);
                        arrayList.add(eventContext.build());
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even when decoding or building a row throws.
                    rawQuery.close();
                }
            default:
                // The default branch treats the argument as a Cursor and yields true when it has
                // at least one row, so a count of 0 gives false.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
        }
    }
}
