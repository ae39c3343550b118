/*
 * Declares one callback that receives an ActionException.
 */
package unnamed;

public interface ResultListener {
    void onResult(ActionException exception);
}
