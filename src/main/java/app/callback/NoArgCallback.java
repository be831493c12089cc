/*
 * Declares a callback contract that takes nothing and returns an object.
 */
package app.callback;

import base.CallbackBase;

public interface NoArgCallback extends CallbackBase {
  Object invoke();
}
