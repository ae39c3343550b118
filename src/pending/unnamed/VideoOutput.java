/*
 * Every method is a default that throws UnsupportedOperationException, so an implementation must
 * override each one its callers use; a missing override fails only at run time.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.Surface;

public interface VideoOutput {

  default Surface getSurface() {
    throw new UnsupportedOperationException();
  }

  default pg0 getCodec() {
    throw new UnsupportedOperationException();
  }

  default boolean isReady() {
    throw new UnsupportedOperationException();
  }

  default boolean prepareFrame(long position) {
    throw new UnsupportedOperationException();
  }

  default int getRotation() {
    throw new UnsupportedOperationException();
  }

  default int captureFrame(Bitmap bitmap, FrameSink sink) {
    throw new UnsupportedOperationException();
  }

  default void release() {
    throw new UnsupportedOperationException();
  }
}
