package app.chat;

import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.state.Die;

import java.util.Iterator;

/**
 * A pair of dice.
 */
public final class DicePair implements Iterable<Die> {
    public final Die die1;
    public final Die die2;
    public static final DicePair none = new DicePair(new Die(0, 0), new Die(0, 0));
    public static final DicePair zero = new DicePair(0);

    public DicePair(Die die1, Die die2) {
        Intrinsics.checkNotNullParameter(die1, "");
        Intrinsics.checkNotNullParameter(die2, "");
        this.die1 = die1;
        this.die2 = die2;
    }

    /**
     * Retrieve die by index
     * @param index 0 for the first die, anything else for the second
     */
    public final Die dieAt(int index) {
        return (index == 0) ? this.die1 : this.die2;
    }

    /**
     * Create a pair of dice like this one with the given values
     * @param face1 new value of the first die
     * @param face2 new value of the second die
     */
    public final DicePair withFaces(int face1, int face2) {
        return new DicePair(new Die(this.die1.face, face1), new Die(this.die2.face, face2));
    }

    public String toString() {
        return super.toString();
    }

    @Override
    public Iterator<Die> iterator() {
        return new Iterator<Die>() {
            int index;
            @Override
            public boolean hasNext() {
                return index < 2;
            }

            @Override
            public Die next() {
                return index++ == 0 ? die1 : die2;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }

    /** Creates a pair with the given face on the first die and 0 on the second. */
    public DicePair(int firstFace) {
        this(new Die(firstFace, 0), new Die(0, 0));
    }
}
