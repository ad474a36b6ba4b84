package app.bytes;

public final class ByteMatrix {
    public final byte[][] cells;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        // Stored row-major: the first index is y, so cells holds height rows of width bytes and
        // get/set take (x, y).
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return this.cells[y][x];
    }

    public void set(int x, int y, int value) {
        this.cells[y][x] = (byte) value;
    }

    public void setFlag(int x, int y, boolean flag) {
        this.cells[y][x] = (byte) (flag ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(this.width * 2 * height + 2);

        for(int y = 0; y < height; ++y) {
            byte[] cells = this.cells[y];

            for(int x = 0; x < this.width; ++x) {
                byte b = cells[x];
                // Each cell prints as two characters: 0 as " 0", 1 as " 1", any other value as two
                // spaces.
                result.append(b != 0 ? (b != 1 ? "  " : " 1") : " 0");
            }

            result.append('\n');
        }

        return result.toString();
    }
}
