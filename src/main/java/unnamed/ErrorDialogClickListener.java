/*
 * OK handler for the other-apps network error dialog. It dismisses the dialog, then finishes the
 * activity held by the error listener, which leaves the screen.
 */
package unnamed;

import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    final OtherAppsErrorListener owner;

    ErrorDialogClickListener(OtherAppsErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.finish();
    }
}
