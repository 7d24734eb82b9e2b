/*
 * Pairs a Descriptor with a rank; the shared comparator sorts by the descriptor's order, not by
 * rank.
 */
package app.util;

public final class RankedItem
{
	public static final SortComparator comparator = new SortComparator(0);

	public final Descriptor item;
	public final int rank;

	public RankedItem(Descriptor item, int rank)
	{
		this.item = item;
		this.rank = rank;
	}
}
