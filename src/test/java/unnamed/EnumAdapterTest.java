/*
 * Exercises EnumAdapter built over SharingCommand: lookup by constant name regardless of case, the
 * fully qualified type name, the exception type and exact message for an unknown name, and
 * rejection of a class that is not an enum.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class EnumAdapterTest {
    @Test
    public void findsConstantsByNameWhateverTheCase() {
        EnumAdapter adapter = new EnumAdapter(SharingCommand.class);
        assertEquals(SharingCommand.STOP, adapter.findByName("stop"));
        assertEquals("unnamed.SharingCommand", adapter.typeName());
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> adapter.findByName("pause"));
        assertEquals("Enum value pause not found for type unnamed.SharingCommand.", e.getMessage());
        assertThrows(IllegalArgumentException.class, () -> new EnumAdapter(String.class));
    }
}
