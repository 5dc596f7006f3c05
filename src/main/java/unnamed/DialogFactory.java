/*
 * Builds single-button alert dialogs that share the error title and the OK button text.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zumzet.fitness.jumpRopeWorkout.R;

public class DialogFactory {

    /**
     * The message comes from a string resource, and the OK button only dismisses the dialog.
     */
    public static Dialog createErrorDialog(Context context, int messageResourceId) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_error_title)
                .setMessage(messageResourceId)
                .setNeutralButton(R.string.dialog_ok_button, new OkDialogClickListener())
                .create();
    }

    /**
     * Takes literal message text, and the caller's listener decides what else the OK button does.
     */
    public static Dialog createMessageDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_error_title)
                .setMessage(message)
                .setNeutralButton(R.string.dialog_ok_button, listener)
                .create();
    }
}
