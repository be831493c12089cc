/*
 * Button handler for HomePage's exit dialog. Id 0 finishes HomePage. Any other id only clears
 * exitPrompted and leaves the activity open.
 */
package app.listeners;

import android.content.DialogInterface;

import com.prirobex.localmarket.android.HomePage;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    // 0: confirm exit, otherwise cancel
    public final int actionId;
    public final HomePage homePage;

    public ExitDialogClickListener(HomePage homePage, int actionId) {
        this.actionId = actionId;
        this.homePage = homePage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.actionId) {
            case 0: {
                // The activity ends here without resetting exitPrompted.
                this.homePage.finish();
                return;
            }
            default:
                this.homePage.exitPrompted = false;
                return;
        }
    }
}
