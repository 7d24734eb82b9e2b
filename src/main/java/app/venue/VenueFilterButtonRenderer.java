/*
 * Renders one filter-button cell of the grid shown while content is loading. For the entry at the
 * index it resolves the label string and icon painter and reads content and background colours
 * from the current app colours. It tags the modifier with fsAttribute values for the entry id,
 * then hands a cached ResultClickAction to FilterButton. A change-flag check at the start decides
 * whether any of this runs.
 */
package app.venue;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fullstory.compose.FullStoryAnnotationsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.toolbar.ToolbarKt;
import buttons.FilterButtonKt;
import composeruntime.ComposerEmptySlots;
import graphics.IconPainter;
import graphics.IconPainters;
import kotlincollections.MapsKt;
import kotlincore.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import modifiers.ModifierCompanion;
import text.TextComposables;
import ui.lazy.LazyGridItemScope;
import ui.theme.LocalAppColours;

public final class VenueFilterButtonRenderer extends Lambda implements Function4 {
   final List items;
   final Function1 onAction;

   @Override
   public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
      invoke((LazyGridItemScope)itemScope, ((Number)index).intValue(), (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(LazyGridItemScope itemScope, int index, Composer composer, int changed) {
      int dirty;
      // Bits 4 or 2 are added from composer.P(itemScope) only when changed & 6 is 0, and bits 32
      // or 16 from composer.h(index) only when changed & 48 is 0. The draw is skipped only if the
      // result masked with 147 equals 146 and composer.q() is true.
      if ((changed & 6) == 0) {
         dirty = changed | (composer.P(itemScope) ? 4 : 2);
      } else {
         dirty = changed;
      }

      if ((((changed & 48) == 0 ? dirty | (composer.h(index) ? 32 : 16) : dirty) & 147) == 146 && composer.q()) {
         composer.z();
      } else {
         VenueFilterEntry entry = (VenueFilterEntry)this.items.get(index);
         composer.startReplaceGroup(628343965);
         String label = ToolbarKt.stringResource(composer, entry.getStringRes());
         IconPainter icon = IconPainters.painter(entry.getIcon(), composer);
         long contentColour = LocalAppColours.currentColours(composer).content;
         long backgroundColour = LocalAppColours.currentColours(composer).background;
         Modifier modifier = c_2.e(TextComposables.tag(ModifierCompanion.INSTANCE, "[SBA] Venue Filter Button"), 1.0F);
         String id = entry.getId();
         Pair category = new Pair("categoryName", id);
         // With the key categoryName the schema becomes { "categoryName": "str" }, declaring that
         // attribute as a string.
         String schema = "{ \"" + category.getFirst() + "\": \"str\" }";
         Intrinsics.checkNotNullParameter(modifier, "<this>");
         // FullStory element attributes for the filter button.
         Object first = category.getFirst();
         Object second = category.getSecond();
         // The map built from the single pair has exactly one entry, so the loop adds one
         // fsAttribute to tagged, categoryName mapped to the entry id.
         Iterator iterator = MapsKt.mapOf(new Pair(first, second)).entrySet().iterator();
         Modifier tagged = modifier;
         while (iterator.hasNext()) {
            Map.Entry attribute = (Map.Entry)iterator.next();
            tagged = tagged.then(FullStoryAnnotationsKt.fsAttribute(modifier, (String)attribute.getKey(), (String)attribute.getValue()));
         }

         // The schema attribute is chained last, after the per-key attributes.
         Modifier buttonModifier = tagged.then(FullStoryAnnotationsKt.fsAttribute(modifier, "data-fs-properties-schema", schema));
         composer.startReplaceGroup(2098505032);
         // The click lambda is cached in the composer. The value from composer.e() is reused
         // unless composer.P returns true for onAction or entry, or the value is
         // ComposerEmptySlots.EMPTY. In either of those cases a new ResultClickAction is built and
         // handed to composer.H, so each pass does not create a new callback object.
         boolean inputsChanged = composer.P(this.onAction) | composer.P(entry);
         Object onClick = composer.e();
         if (inputsChanged || onClick == ComposerEmptySlots.EMPTY) {
            onClick = new ResultClickAction(this.onAction, entry);
            composer.H(onClick);
         }

         Function0 clickHandler = (Function0)onClick;
         composer.G();
         // FilterButton receives the label and icon from the entry's resources, the background and
         // content colours as separate arguments, and the cached click handler.
         FilterButtonKt.FilterButton(label, buttonModifier, false, null, icon, null, 0L, backgroundColour, contentColour, clickHandler, composer, 32768, 108);
         composer.G();
      }
   }

   /**
    * Arity 4 matches the scope, index, composer and flags that invoke receives.
    */
   public VenueFilterButtonRenderer(List items, Function1 onAction) {
      super(4);
      this.items = items;
      this.onAction = onAction;
   }
}
