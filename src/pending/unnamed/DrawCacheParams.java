/*
 * Supplies a density, a size held in a long, and a layout direction.
 */
package unnamed;

public interface DrawCacheParams {
  DensityInfo getDensity();

  long getSize();

  LayoutDirectionKind getLayoutDirection();
}
