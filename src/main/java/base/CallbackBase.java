package base;

/**
 * Common root of the app.callback interfaces; it declares nothing itself.
 */
public interface CallbackBase {
}
