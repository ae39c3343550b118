/*
 * Static helpers that write fixed constants: two set a window's layoutInDisplayCutoutMode on the
 * given layout params, and one sets the allocator of an ImageDecoder.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.view.WindowManager;

public abstract class DisplayCutoutCompat {
    public static void layoutCutoutAlways(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void layoutCutoutNever(WindowManager.LayoutParams layoutParams) {
        // 2 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER.
        layoutParams.layoutInDisplayCutoutMode = 2;
    }

    public static void setSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(1);
    }
}
