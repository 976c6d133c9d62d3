/*
 * Holds the attribute id arrays that styled-attribute lookups read by index, such as the two
 * fractions ScaleFrameLayout reads.
 */
package app.anim;

public final class AttrIds {
	public static final int[] PAGER_ATTRS = new int[]{2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411};
	public static final int[] VIEW_ATTRS = new int[]{16843037, 16843117, 16843118, 16843119, 16843120};
	public static final int[] SCALE_ATTRS = new int[]{2130969268, 2130969269};
}
