/*
 * Width accessor that LeftSpacing and RightSpacing implement; FillSpacing does not.
 */
package app.layout;

public interface Sized {
	double getWidth();
}
