/*
 * Reports whether it is showing, and starts on a View with size, shape, clipping, density and zoom
 * settings, returning a MagnifierHandle.
 */
package unnamed;

import android.view.View;

public interface MagnifierProvider {
  boolean isShowing();

  MagnifierHandle start(
      View view,
      boolean useDefault,
      long size,
      float cornerRadius,
      float elevation,
      boolean clippingEnabled,
      DensityInfo density,
      float zoom);
}
