/*
 * Pairs a payload with a priority, and its natural ordering compares priorities alone, lowest
 * first, ignoring payloads.
 */
package app.util;

public final class PriorityItem implements Comparable
{
	public final int priority;
	public final Payload payload;

	public PriorityItem(int priority, Payload payload)
	{
		this.priority = priority;
		this.payload = payload;
	}

	@Override
	public final int compareTo(Object other)
	{
		PriorityItem otherItem = (PriorityItem) other;
		return Integer.compare(this.priority, otherItem.priority);
	}
}
