/*
 * Converts between Date and ISO 8601 text, either with the device's own zone offset (local) or as
 * UTC with a literal trailing Z. Any parse failure becomes a JSONException. A new SimpleDateFormat
 * is built on every call, so no formatter is shared between calls.
 */
package app.device2;

import android.os.Build;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.helpers.StringUtil;

import l10.Regex;

import org.json.JSONException;

import uy.Intrinsics;

public final class Iso8601Converter implements DateConverter {
    public final String formatIso8601(Date date, boolean local) {
        if (local) {
            // XXX writes the default zone's offset, such as +02:00, and writes Z for a zero
            // offset, which is why parsing maps a trailing Z back to +00:00.
            String str = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(date);
            Intrinsics.f(str, "{\n            if (Build.…)\n            }\n        }");
            return str;
        }
        // The Z here is quoted text, so the formatter must be set to UTC for the digits to match
        // it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String str2 = simpleDateFormat.format(date);
        Intrinsics.f(str2, "format8601().format(date)");
        return str2;
    }

    public final Date parseIso8601(String value, boolean local) throws JSONException {
        try {
            Date date;
            if (local) {
                // Only a Z at the very end becomes +00:00, and other offsets reach the parser
                // unchanged.
                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).parse(new Regex("Z$").replace(value, "+00:00"));
            } else {
                // Since Z is literal, a string with a numeric offset such as +01:00 fails here and
                // ends as a JSONException.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                date = format.parse(value);
            }
            Intrinsics.f(date, "{\n        // ISO 8601 al….parse(iso8601Date)\n    }");
            return date;
        } catch (Throwable th) {
            // JSONException(String, Throwable) exists only from API 27, so older releases get the
            // cause's message appended to the text instead.
            if (Build.VERSION.SDK_INT >= 27) {
                throw new JSONException(StringUtil.concat4("Could not parse date '", value, "' as ", local ? "local" : "utc"), th);
            }
            StringBuilder builder = new StringBuilder("Could not parse date '").append(value).append("' as ").append(local ? "local" : "utc").append(", because ");
            builder.append(th.getMessage());
            throw new JSONException(builder.toString());
        }
    }
}
