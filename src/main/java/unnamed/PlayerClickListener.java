/*
 * Plays a preview of the sound chosen by the clicked view and releases the player once playback
 * completes.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import java.io.IOException;

class PlayerClickListener implements View.OnClickListener {
    final SoundPickerDialog dialog;

    PlayerClickListener(SoundPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The view id is used as an index into SoundNames.soundIds, so button ids must match sound
        // positions.
        int soundId = SoundNames.soundIds[v.getId()];
        MediaPlayer player = dialog.players.get(soundId);
        if (player == null) {
            // MediaPlayer.create returns a player that is already prepared, so only a reused
            // player is prepared here.
            player = MediaPlayer.create(dialog.activity, soundId);
        } else {
            try {
                player.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        player.setOnCompletionListener(new ReleaseOnCompletionListener(this));
        player.start();
    }
}
