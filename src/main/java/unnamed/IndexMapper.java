/*
 * Converts int indices among local, remote, source and target index spaces.
 */
package unnamed;

public interface IndexMapper {
    int toLocalIndex(int i);
    int toRemoteIndex(int i);
    int toSourceIndex(int i);
    int toTargetIndex(int i);
}
