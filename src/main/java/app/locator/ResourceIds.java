/*
 * Holds fixed tables of integer resource ids in public static arrays of one to five entries,
 * filled once by the static initializer. It also refers to the DiceArea styleable array of the
 * generated R class. The arrays are public and mutable, so a caller that changes an entry changes
 * it for every other user.
 */
package app.locator;

public final class ResourceIds {
    public static final int[] colorIds;
    public static final int[] iconIds;
    public static final int[] listIds;
    public static final int[] pairedIdsOne;
    public static final int[] pairedIdsTwo;
    public static final int[] sizeIds;
    public static final int[] titleIds;
    public static final int[] tripleIds;

    static {
        iconIds = new int[]{2130968808};
        titleIds = new int[]{2130968842};
        colorIds = new int[]{2130968978};
        sizeIds = new int[]{2130969106};
        pairedIdsOne = new int[]{2130969399, 2130969400};
        pairedIdsTwo = new int[]{2130969310, 2130969311};
        listIds = new int[]{2130968809, 2130968937, 2130968938, 2130968939, 2130968954};
        tripleIds = new int[]{2130969174, 2130969368, 2130969369};
    }

    /** DiceArea's attributes: index 0 is mirrored. */
    public static final int[] ColorStyleable = com.gardeza.zalnovio.net.R.styleable.DiceArea;
}
