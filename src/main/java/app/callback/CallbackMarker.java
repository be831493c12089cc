/*
 * Marks a callback type without adding any method to CallbackBase.
 */
package app.callback;

import base.CallbackBase;

public interface CallbackMarker extends CallbackBase {
}
