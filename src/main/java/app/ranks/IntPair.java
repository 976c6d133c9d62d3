/*
 * Immutable holder for two int values, set only by the constructor.
 */
package app.ranks;

public class IntPair {

    public IntPair(int i1, int i2) {
        this.first = i1;
        this.second = i2;
    }

    public final int first, second;
}
