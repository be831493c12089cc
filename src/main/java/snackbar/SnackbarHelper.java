/*
 * Fixes the duration at LENGTH_SHORT for every screen's message; the caller still has to call show
 * on the Snackbar it gets back.
 */
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Makes the short Snackbar that every screen uses for its messages.
 */
public final class SnackbarHelper {
    private SnackbarHelper() {
    }

    public static Snackbar make(View view, String text) {
        return Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
    }
}
