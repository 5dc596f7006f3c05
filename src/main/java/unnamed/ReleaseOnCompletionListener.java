/*
 * Completion callback that releases the player's native resources as soon as a sound preview
 * finishes playing.
 */
package unnamed;

import android.media.MediaPlayer;

class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayerClickListener clickListener;

    ReleaseOnCompletionListener(PlayerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
