/*
 * A width-by-height grid of bytes addressed as (x, y), with a text dump that shows cells holding 1
 * or 0 and leaves other values blank.
 */
package app.codec.grid;

/**
 * 采用byte数组表示的点阵
 */
public final class ByteGrid {
    /**
     * Indexed cells[y][x]: the outer array holds height rows of width bytes each.
     */
    public final byte[][] cells;
    public final int width;
    public final int height;

    public ByteGrid(int width, int height) {
        cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    /**
     * x is the column and y the row; values out of range throw ArrayIndexOutOfBoundsException.
     */
    public byte get(int x, int y) {
        return cells[y][x];
    }

    /**
     * The int is narrowed to a byte, so 256 is stored as 0 and 255 as -1.
     */
    public void set(int x, int y, int value) {
        cells[y][x] = (byte) value;
    }

    public void setBit(int x, int y, boolean value) {
        cells[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        // Sized for two characters per cell; a 3-by-2 grid prints 6 cells of 2 characters plus 2
        // newlines, 14 characters.
        StringBuilder cache = new StringBuilder(width * 2 * height + 2);
        for (int y = 0; y < height; y++) {
            byte[] row = cells[y];
            for (int x = 0; x < width; x++) {
                byte b = row[x];
                switch (b) {
                    case 1:
                        cache.append(" 1");
                        break;
                    case 0:
                        cache.append(" 0");
                        break;
                    // Any byte other than 0 or 1 prints as two spaces, so columns stay aligned.
                    default:
                        cache.append("  ");
                        break;
                }
            }
            cache.append('\n');
        }
        return cache.toString();
    }
}
