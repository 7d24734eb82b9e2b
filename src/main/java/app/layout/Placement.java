package app.layout;

/**
 * Abstract base for the FillSpacing, LeftSpacing and RightSpacing placement variants.
 */
public abstract class Placement {
	public Placement() {
	}
}
