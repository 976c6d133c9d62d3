/*
 * Receives a single colour, packed as an int, through applyColor.
 */
package app.portal.widget;

public interface StateColorTarget
{
	void applyColor(int color);
}
