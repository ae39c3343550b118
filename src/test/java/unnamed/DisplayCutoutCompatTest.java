/*
 * Checks under Robolectric that DisplayCutoutCompat.layoutCutoutNever writes the never cutout mode
 * into a fresh window's layout params, so that window is kept out of the display cutout area.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayCutoutCompatTest {
    @Test
    public void keepsAWindowOutOfTheCutout() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DisplayCutoutCompat.layoutCutoutNever(params);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER, params.layoutInDisplayCutoutMode);
    }
}
