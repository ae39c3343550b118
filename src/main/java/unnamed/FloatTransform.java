/*
 * Maps one float value to another through a single transform call.
 */
package unnamed;

public interface FloatTransform {
  float transform(float value);
}
