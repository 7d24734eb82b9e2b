/*
 * Holds a name, an integer order, a description and a tag set in final fields; the constructor
 * takes name before order.
 */
package app.util;

import java.util.Set;

public final class Descriptor
{
	public final int order;
	public final String name;
    public final String description;
    public final Set tags;

	public Descriptor(String name, int order, String description, Set tags)
	{
		this.order = order; 
		this.name = name;
		this.description = description;
		this.tags = tags;
	}
}
