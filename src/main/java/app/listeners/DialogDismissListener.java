/*
 * Clears HomePage.exitPrompted whenever the dialog it is attached to is dismissed, whichever
 * button or action closed it.
 */
package app.listeners;

import android.content.DialogInterface;

import com.prirobex.localmarket.android.HomePage;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final HomePage homePage;

    public DialogDismissListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.homePage.exitPrompted = false;
    }
}
