package unnamed;

public final class Memory {
    private Memory() {
    }

    /** Copies source[start, end) into destination from destinationOffset; the two may be one array. */
    public static void copy(int destinationOffset, int start, int end, byte[] source, byte[] destination) {
        System.arraycopy(source, start, destination, destinationOffset, end - start);
    }
}
