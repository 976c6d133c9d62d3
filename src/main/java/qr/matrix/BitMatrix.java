/*
 * Fixed-size grid of byte cells stored as rows, addressed by x for the column and y for the row.
 */
package qr.matrix;

public final class BitMatrix {
    public final byte[][] bits;
    public final int width;
    public final int height;

    public BitMatrix(int width, int height) {
        // The outer index is the row, so cells are read as bits[y][x]; every cell starts at 0.
        this.bits = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        return this.bits[y][x];
    }

    public final void set(int x, int y, int value) {
        // Only the low eight bits of value are kept, so 257 is stored as 1.
        this.bits[y][x] = (byte)value;
    }

    public final void setBoolean(int x, int y, boolean value) {
        this.bits[y][x] = (byte)(value ? 1 : 0);
    }

    @Override
    public String toString() {
        // Two characters per cell plus two; a 3-by-2 grid needs 12 characters plus 2 newlines,
        // exactly 14, and for larger heights the builder grows as needed.
        StringBuilder builder = new StringBuilder(this.width * 2 * this.height + 2);
        int y = 0;

        for(int rows = this.height; y < rows; ++y) {
            byte[] bitsArray = this.bits[y];
            int x = 0;

            for(int columns = this.width; x < columns; ++x) {
                byte it = bitsArray[x];
                switch (it) {
                    case 0:
                        builder.append(" 0");
                        break;
                    case 1:
                        builder.append(" 1");
                        break;
                    // Any value other than 0 or 1 prints as two spaces, which keeps the columns
                    // aligned.
                    default:
                        builder.append("  ");
                }
            }

            builder.append('\n');
        }

        return builder.toString();
    }
}
