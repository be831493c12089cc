/*
 * Declares a callback contract taking one object and returning an object.
 */
package app.callback;

import base.CallbackBase;

public interface UnaryCallback extends CallbackBase {
  Object invoke(Object obj);
}
