/*
 * Packs many unrelated orderings into one Comparator, with compare choosing its branch from the
 * kind fixed at construction. Any unmatched kind falls to the default key comparison. Each branch
 * casts both arguments to its own type, so other types throw ClassCastException. Kind 21 builds
 * kind 23 and 24 comparators internally.
 */
package app.util;

import ak.ComparisonChain;
import ak.ComparisonChains;
import ak.Ordering;

import androidx.compose.ui.node.LayoutNode;

import cl.Entry;
import cl.NamedEntry;

import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;

import d9.LoadedArtistState;

import fy.Pair2;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stack.FlexMeasurable;

import k1.Image;

import u7.Orders;
import u7.Rankable;
import u7.Slot;
import u7.TicketImage;

import v7.Border;

import uy.Intrinsics;

import fl.Limits;

import j7.LabeledItem;

import t8.CountedItem;

import n10.VersionInfo;

/** Comparator whose ordering is selected by {@link #kind}. */
public final class SortComparator implements Comparator
{
	public final int kind;

	public SortComparator(int kind)
	{
		this.kind = kind;
	}

	@Override
	public final int compare(Object o1, Object o2)
	{
		switch (this.kind)
		{
			case 0:
				{
					RankedItem first = (RankedItem) o1;
					RankedItem second = (RankedItem) o2;
			        // The RankedItem's own rank plays no part here.
			        return Integer.compare(first.item.order, second.item.order);
				}
			case 1:
				{
					StampedItem first = (StampedItem) o1;
					StampedItem second = (StampedItem) o2;
			        // Earliest timestamp first.
			        return Long.compare(first.timestamp, second.timestamp);
				}
			case 2:
				{
					LoadedArtistState first = (LoadedArtistState) o1;
			    	LoadedArtistState second = (LoadedArtistState) o2;

			        // Higher secondaryRank sorts first; ties fall to primaryKey and then
			        // secondaryKey, both ascending.
			        int result = Integer.compare(second.secondaryRank, first.secondaryRank);

			        if (result == 0)
					{
			            result = first.primaryKey.compareTo(second.primaryKey);

			            if (result == 0)
			                result = first.secondaryKey.compareTo(second.secondaryKey);

			        }

			        return result;
				}
			case 3:
				{
					LoadedArtistState first = (LoadedArtistState) o1;
			    	LoadedArtistState second = (LoadedArtistState) o2;

			        // Mirror of kind 2 on primaryRank, but every step is descending, the key
			        // tie-breaks included.
			        int result = Integer.compare(second.primaryRank, first.primaryRank);

			        if (result == 0)
					{
			            result = second.primaryKey.compareTo(first.primaryKey);

			            if (result == 0)
			                result = second.secondaryKey.compareTo(first.secondaryKey);

			        }

			        return result;
				}
			case 4:
				{
					// Orders pairs by the distance from their first to their second value.
					Pair2 first = (Pair2) o1;
			        Pair2 second = (Pair2) o2;
			        // Example: pair (2, 5) against (1, 3) gives (5 - 2) - (3 - 1) = 1, so the
			        // wider pair sorts later.
			        return ((Number) first.getSecond()).intValue() - ((Number) first.getFirst()).intValue()
			                - (((Number) second.getSecond()).intValue() - ((Number) second.getFirst()).intValue());
				}
			case 5:
				{
					File first = (File) o1;
			        File second = (File) o2;
			        // Reverse name order, so "b.log" precedes "a.log".
			        return second.getName().compareTo(first.getName());
				}
			case 6:
				{
					File first = (File) o1;
					File second = (File) o2;
					// Only the first Limits.prefixLength characters count; a shorter name makes
					// substring throw StringIndexOutOfBoundsException.
					int length = Limits.prefixLength;
					return first.getName().substring(0, length).compareTo(second.getName().substring(0, length));
				}
			case 7:
				{
					TmxEventListResponseBody.TmEvent firstEvent = (TmxEventListResponseBody.TmEvent) o1;
					TmxEventListResponseBody.TmEvent secondEvent = (TmxEventListResponseBody.TmEvent) o2;

					return TmxEventListModel.a(firstEvent, secondEvent);
				}
			case 8:
				{
					LabeledItem first = (LabeledItem) o1;
			        LabeledItem second = (LabeledItem) o2;

			        // Lower rank first; equal ranks fall back to label order.
			        int result = Integer.compare(first.rank, second.rank);

			        if (result == 0)
			            return first.label.compareTo(second.label);

			        return result;
				}
			case 9:
			{
				FlexMeasurable first = (FlexMeasurable) o1;
				FlexMeasurable second = (FlexMeasurable) o2;
				int i;
		
				// Heavier weight sorts first; at equal weight the shorter span wins, e.g. span
				// 2..5 (length 3) before 0..4 (length 4).
				if (first.weight == second.weight)
					i = Intrinsics.compare(first.span.end - first.span.start, second.span.end - second.span.start);
		
				else
					i = Intrinsics.compare(second.weight, first.weight);
		
				return i;
			}
			case 10:
			{
				FlexMeasurable first = (FlexMeasurable) o1;
				FlexMeasurable second = (FlexMeasurable) o2;
				int i;
		
				// Same ordering as kind 9.
				if (first.weight == second.weight)
					i = Intrinsics.compare(first.span.end - first.span.start, second.span.end - second.span.start);
		
				else
					i = Intrinsics.compare(second.weight, first.weight);
		
				return i;
			}
			case 11:
				{
					Image first = (Image) o1;
					Image second = (Image) o2;
					return Intrinsics.compare(first.index, second.index);
				}
			case 12: {
				return VersionInfo.compare((VersionInfo) o1, (VersionInfo) o2);
			}
			case 13: {
				return com.salesforce.marketingcloud.analytics.piwama.i_2.d((com.salesforce.marketingcloud.analytics.b_2) o1,
						(com.salesforce.marketingcloud.analytics.b_2) o2);
			}
			case 14: {
				// Shorter arrays first, then byte by byte.
				if (((byte[]) o1).length != ((byte[]) o2).length) {
					// Length decides first, so {1, 2} against {1, 2, 0} gives -1; then the first
					// differing signed byte, so {1, 5} against {1, 3} gives 2.
					return ((byte[]) o1).length - ((byte[]) o2).length;
				}
				for (int index = 0; index < ((byte[]) o1).length; index++) {
					if (((byte[]) o1)[index] != ((byte[]) o2)[index]) {
						return ((byte[]) o1)[index] - ((byte[]) o2)[index];
					}
				}
				return 0;
			}
			case 15:
			{
				CountedItem first = (CountedItem) o1;
				CountedItem second = (CountedItem) o2;
		
				// Largest count first.
				return Integer.compare(second.count, first.count);
			}
			case 16: {
				LayoutNode layoutNode = (LayoutNode) o1;
				LayoutNode layoutNode2 = (LayoutNode) o2;
				float firstValue = layoutNode.C.r.C;
				float secondValue = layoutNode2.C.r.C;
				// Ascending by the float read through C.r.C, ties broken by comparing p() results.
				return firstValue == secondValue ? Intrinsics.compare(layoutNode.p(), layoutNode2.p()) : Float.compare(firstValue, secondValue);
			}
			case 17: {
				// Swapped operands put the larger k first.
				return ((androidx.media3.common.b_2) o2).k - ((androidx.media3.common.b_2) o1).k;
			}
			case 18: {
				// -1 sorts before every other value.
				int result = ((Integer) o1).intValue() == -1 ? ((Integer) o2).intValue() == -1 ? 0 : -1 : ((Integer) o2).intValue() == -1 ? 1 : ((Integer) o1).intValue() - ((Integer) o2).intValue();
				return result;
			}
			case 19: {
				// Treats all values as equal.
				return 0;
			}
			case 20: {
				List first = (List) o1;
				List second = (List) o2;
				// Compares each list's maximum; an empty list makes Collections.max throw
				// NoSuchElementException.
				return ((Rankable) Collections.max(first)).compareWith((Rankable) Collections.max(second));
			}
			case 21: {
				List first = (List) o1;
				List second = (List) o2;
				// Chain: preference of each list's kind-23 maximum, then list size ascending, then
				// each list's kind-24 maximum under kind 24.
				return ComparisonChain.f(TicketImage.comparePreferences((TicketImage) Collections.max(first, new SortComparator(23)), (TicketImage) Collections.max(second, new SortComparator(23)))).compare(first.size(), second.size()).compare((TicketImage) Collections.max(first, new SortComparator(24)), (TicketImage) Collections.max(second, new SortComparator(24)), new SortComparator(24)).result();
			}
			case 22: {
				List first = (List) o1;
				List second = (List) o2;
				// Only each list's first element counts, so an empty list throws
				// IndexOutOfBoundsException.
				return ((Slot) first.get(0)).compareWith((Slot) second.get(0));
			}
			case 23: {
				return TicketImage.comparePreferences((TicketImage) o1, (TicketImage) o2);
			}
			case 24: {
				TicketImage first = (TicketImage) o1;
				TicketImage second = (TicketImage) o2;
		
				// Direction comes from the first argument's flags alone: natural when within both
				// constraints and capabilities, reversed otherwise.
				Ordering ordering = first.withinConstraints && first.withinCapabilities ? Orders.VALUE_ORDERING : Orders.VALUE_ORDERING.reverse();
		
				ComparisonChain chain = ComparisonChains.START;
				int firstValue = first.primaryValue;
				Ordering valueOrdering = first.settings.preferLowest ? Orders.VALUE_ORDERING.reverse() : Orders.NO_ORDERING;
		
				// primaryValue under valueOrdering first, then secondaryValue, then primaryValue
				// again under the flag-based direction.
				return chain.compare(firstValue, second.primaryValue, valueOrdering).compare(first.secondaryValue, second.secondaryValue, ordering).compare(firstValue, second.primaryValue, ordering).result();
			}
			case 25:
				{
					Border first = (Border) o1;
			        Border second = (Border) o2;
			        // Ascending by order via subtraction.
			        return first.order - second.order;
				}
			case 26:
				{
					Border first = (Border) o1;
					Border second = (Border) o2;
					// Float.compare places NaN after every other weight.
					return Float.compare(first.weight, second.weight);
				}
			case 27:
				{
					File first = (File) o1;
			        File second = (File) o2;
			        // Newest file first.
			        return Long.compare(second.lastModified(), first.lastModified());
				}
			default:
				{
					Entry first = (Entry) o1;
			        Entry second = (Entry) o2;
			        // Both arguments must be NamedEntry instances, compared by key ascending.
			        return ((NamedEntry) first).key.compareTo(((NamedEntry) second).key);
				}
		}
	}
}
