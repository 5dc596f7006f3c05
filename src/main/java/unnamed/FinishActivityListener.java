/*
 * Closes the activity held by the given StopClickListener, whatever result the rate dialog
 * reports.
 */
package unnamed;

class FinishActivityListener implements RateAppDialogListener {

    final StopClickListener stopListener;

    FinishActivityListener(StopClickListener stopListener) {
        this.stopListener = stopListener;
    }

    @Override
    public void onRateDialogResult(int result) {
        stopListener.activity.finish();
    }
}
