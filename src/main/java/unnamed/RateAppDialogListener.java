/*
 * Receives the rate dialog's outcome code after the dialog is dismissed: 0 for rate, 1 for later,
 * 2 for never.
 */
package unnamed;

public interface RateAppDialogListener {

    public void onRateDialogResult(int result);
}
