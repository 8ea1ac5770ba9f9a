/*
 * Checks that the app's combined event accessor map, once read, holds 20 entries keyed by library
 * map classes.
 */
package london.secondscreen.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EventAccessorMapTest {

    @Test
    public void readingTheMapGivesEveryLibraryEntry() {
        // The three containsKey checks sample keys by class object, including the base package's
        // own map class.
        assertEquals(20, $EventAccessorMap.classAccessorsMap.size());
        assertTrue($EventAccessorMap.classAccessorsMap.containsKey(ly.img.android.events.$EventAccessorMap.class));
        assertTrue($EventAccessorMap.classAccessorsMap.containsKey(ly.img.android.pesdk.ui.overlay.events.$EventAccessorMap.class));
        assertTrue($EventAccessorMap.classAccessorsMap.containsKey(ly.img.android.pesdk.backend.camera.events.$EventAccessorMap.class));
    }
}
