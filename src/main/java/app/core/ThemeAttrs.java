/*
 * Holds one shared static array of twelve int ids, listed in ascending order.
 */
package app.core;

public final class ThemeAttrs {
	public static final int[] themeAttrs = {
		2130968611,
		2130968851,
		2130968971,
		2130968972,
		2130968973,
		2130969189,
		2130969315,
		2130969316,
		2130969317,
		2130969350,
		2130969351,
		2130969425,
	};
}
