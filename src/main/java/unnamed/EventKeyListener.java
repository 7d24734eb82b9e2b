/*
 * Turns an event into a tracking key and passes it to the captured EventTracker. Conversion events
 * and conversion-state events use the conversion name alone, while action events append the action
 * name. Any other event, or one whose conversion is null, is not tracked.
 */
package unnamed;

import app.layout.Conversion;

import events.ConversionActionEvent;
import events.ConversionEvent;
import events.ConversionStateEvent;
import events.Event;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import strings.StringExtensions;

import tracking.EventTracker;

public final class EventKeyListener extends Lambda implements Function1 {
   final EventTracker callback;

   @Override
   public Object invoke(Object p1) {
      // Generic Function1 entry point: it casts the argument to Event, so any other type throws
      // ClassCastException, and it returns Unit.
      this.invoke((Event)p1);
      return Unit.INSTANCE;
   }

   public final void invoke(Event it) {
      Intrinsics.checkNotNullParameter(it, "event");
      String eventKey = null;
      if (it instanceof ConversionEvent) {
         Conversion conversion = ((ConversionEvent)it).source.getConversion();
         if (conversion != null) {
            eventKey = conversion.name;
         }
      } else if (it instanceof ConversionStateEvent) {
         Conversion conversion = ((ConversionStateEvent)it).state.conversion;
         if (conversion != null) {
            eventKey = conversion.name;
         }
      } else if (it instanceof ConversionActionEvent) {
         Conversion conversion = ((ConversionActionEvent)it).source.getConversion();
         if (conversion != null) {
            // Key is the conversion name followed by the lower-cased alias with spaces turned into underscores
            String alias = ((ConversionActionEvent)it).action.name;
            // For conversion "signup" and action "Buy Now", this yields "Buy_Now", then "buy_now",
            // and finally the key "signup_buy_now".
            String aliasWithUnderscores = StringExtensions.replace(alias, " ", "_", false);
            // Locale.ROOT keeps lower-casing the same on every device whatever the default locale,
            // for example with the Turkish dotted and dotless i.
            Locale lol = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(lol, "ROOT");
            aliasWithUnderscores = aliasWithUnderscores.toLowerCase(lol);
            Intrinsics.checkNotNullExpressionValue(aliasWithUnderscores, "this as java.lang.String).toLowerCase(locale)");
            eventKey = (new StringBuilder()).append(conversion.name).append('_').append(aliasWithUnderscores).toString();
         }
      }

      if (eventKey != null) {
         this.callback.track(eventKey);
      }

   }

   public EventKeyListener(EventTracker tracker) {
      super(1);
      this.callback = tracker;
   }
}
