/*
 * Declares a callback contract taking two objects and returning one.
 */
package app.callback;

import base.CallbackBase;

public interface BinaryCallback extends CallbackBase {
    Object invoke(Object obj, Object obj2);
}
