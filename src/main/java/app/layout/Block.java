/*
 * Common read-only view of a layout block: opacity, styling, tap behavior, position, identity,
 * keys and tags.
 */
package app.layout;

import java.util.List;
import java.util.Map;

public interface Block {
	double getOpacity();
	
	Background getBackground();
	
	TapBehavior getTapBehavior();
	
	Insets getInsets();
	
	Map getKeys();
	
	Border getBorder();
	
	Conversion getConversion();
	
	String getId();
	
	String getName();
	
	Position getPosition();
	
	List getTags();
}
