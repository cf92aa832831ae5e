/*
 * Exercises the Kotlin-style helpers in ArrayUtilsKt, CollectionsKt and StringUtilsKt directly,
 * including their default-argument entry points. Those entry points take every argument plus an
 * int mask and a trailing object passed as null. A set bit in the mask replaces the matching
 * argument with its default, counting bit 1 from the first parameter after the receiver, so the
 * same call gives different results as the mask changes. CommonUtils.getCpuCount is checked
 * against the processor folders under sysfs.
 */
package com.rendalin.miiread;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The Kotlin-style facades, each reached through its own public entry points. */
public class FacadesTest {
    private static final List<Integer> NUMBERS = Arrays.asList(4, 9, 2, 7);

    @Test
    public void arrayFunctionsComputeOverTheWholeArray() {
        // The sum 10-3+25+8 is 40. IndexRange(1, 2) keeps both ends, giving -3 and 25. The index
        // list (3, 0) picks 8 and then 10.
        int[] values = {10, -3, 25, 8};
        assertEquals(40, ArrayUtilsKt.sum(values));
        assertEquals(25, ArrayUtilsKt.max(values));
        assertEquals(-3, ArrayUtilsKt.min(values));
        assertEquals(120, ArrayUtilsKt.max(new byte[] {-5, 120, 7}));
        assertEquals(5_000_000_000L, ArrayUtilsKt.max(new long[] {7, 5_000_000_000L}));
        assertArrayEquals(new int[] {-3, 25}, ArrayUtilsKt.sliceArray(values, new IndexRange(1, 2)));
        assertArrayEquals(values, ArrayUtilsKt.sliceArray(values, ArrayUtilsKt.indices(values)));
        assertArrayEquals(new long[] {8, 10}, ArrayUtilsKt.sliceArray(new long[] {10, -3, 25, 8}, Arrays.asList(3, 0)));
        assertEquals(2, ArrayUtilsKt.count(new short[] {1, 5, 1}, (short) 1));
        int[] destination = new int[4];
        // copyInto(values, destination, 1, 0, 2) copies values[0..2) to destination starting at
        // index 1 and returns destination itself, leaving both ends zero.
        assertSame(destination, ArrayUtilsKt.copyInto(values, destination, 1, 0, 2));
        assertArrayEquals(new int[] {0, 10, -3, 0}, destination);
    }

    @Test
    public void joinHonoursOptionsAndDefaultMask() {
        Transform<Integer, CharSequence> hash = n -> "#" + n;
        // Mask 0 keeps all arguments: limit 2 keeps #4 and #9, followed by the truncation marker
        // and the postfix.
        assertEquals("<#4|#9|..>", CollectionsKt.joinToString(NUMBERS, "|", "<", ">", 2, "..", hash, 0, null));
        // Every bit set: separator ", ", no prefix/postfix, no limit, no transform.
        assertEquals("4, 9, 2, 7", CollectionsKt.joinToString(NUMBERS, "|", "<", ">", 2, "..", hash, 63, null));
        StringBuilder buffer = new StringBuilder("n=");
        // With mask 2|32, bit 2 takes the default separator, turning / into ", ". The prefix and
        // postfix stay as passed, and limit -1 keeps every element.
        assertSame(buffer, CollectionsKt.joinTo(NUMBERS, buffer, "/", "[", "]", -1, null, null, 2 | 32, null));
        assertEquals("n=[4, 9, 2, 7]", buffer.toString());
        assertEquals(Integer.valueOf(9), CollectionsKt.max(NUMBERS));
        assertEquals(Arrays.asList(2, 7), CollectionsKt.takeLast(NUMBERS, 2));
    }

    @Test
    public void textFunctionsTakeDefaultsFromTheMask() throws Exception {
        // Banana has n at 2 and 4. Searching from index 3 finds 4, while mask 2 restores
        // startIndex 0 and finds 2. ignoreCase matches b against B at 0.
        assertEquals(4, StringUtilsKt.indexOf("Banana", 'n', 3, false, 0, null));
        assertEquals(2, StringUtilsKt.indexOf("Banana", 'n', 3, false, 2, null));
        assertEquals(0, StringUtilsKt.indexOf("Banana", 'b', 0, true, 0, null));
        // Mask 4 swaps the limit 1 for its default, so all three pieces come back.
        assertEquals(Arrays.asList("a", "b", "c"), StringUtilsKt.split("a,b;c", new char[] {',', ';'}, false, 1, 4, null));
        // ignoreCase replaces both O and o; mask 4 reverts ignoreCase to false, so only the
        // lowercase o changes.
        assertEquals("0sl0", StringUtilsKt.replace("Oslo", 'o', '0', true, 0, null));
        assertEquals("Osl0", StringUtilsKt.replace("Oslo", 'o', '0', true, 4, null));
        assertEquals("007", StringUtilsKt.padStart("7", 3, '0'));
        assertEquals("value", StringUtilsKt.substringAfter("key=value", '=', "none"));
    }

    @Test
    public void cpuCountIsTheNumberOfProcessorFolders() {
        String[] names = new File("/sys/devices/system/cpu/").list();
        int folders = 0;
        for (String name : names == null ? new String[0] : names) {
            if (name.matches("cpu[0-9]+")) {
                folders++;
            }
        }
        // An unreadable directory is expected to count as one CPU.
        assertEquals(names == null ? 1 : folders, CommonUtils.getCpuCount());
    }
}
