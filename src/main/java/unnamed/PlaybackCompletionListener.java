package unnamed;

import android.media.MediaPlayer;

// Ends a tone when it has played to the end, as ToneAudioPlayer.stop() does.
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    private final ToneAudioPlayer player;

    public PlaybackCompletionListener(ToneAudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        player.stop();
    }
}
