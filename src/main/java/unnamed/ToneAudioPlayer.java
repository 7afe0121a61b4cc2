package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// The "morse_tone" plugin: plays the Dart side's 16-bit mono PCM from a temporary WAV file.
public final class ToneAudioPlayer {
    public static final int SAMPLE_RATE = 44100;
    public final Context context;
    public File tempFile;
    public MediaPlayer mediaPlayer;

    public ToneAudioPlayer(Context context) {
        this.context = context;
    }

    // Releases the player, which ends playback in any state, and deletes the temporary file.
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (tempFile != null) {
            tempFile.delete();
            tempFile = null;
        }
    }

    // The PCM behind a 44-byte RIFF/WAVE header: PCM format, 1 channel, SAMPLE_RATE, 16 bits.
    public static byte[] pcmToWav(byte[] pcm) {
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
        wav.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(pcm.length).put(pcm);
        return wav.array();
    }
}
