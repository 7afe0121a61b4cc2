/*
 * Drives the activity's morse_tone and navigation channels under Robolectric. The tone tests check
 * that PCM bytes are written as a WAV file in the cache directory and that finishing or stopping
 * playback deletes it. They also check that bad input or a failing player is reported by error
 * code. The navigation tests check that configure toggles the screen, volume-stream, lock-screen
 * and NMEA options, and that navigationStatus reports only the keys it is asked for.
 */
package unnamed;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.os.Looper.getMainLooper;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.media.AudioManager;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import ru.propilot.propilot.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ToneNavigationTest {
    final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    final ShadowLocationManager locations = shadowOf(activity.getSystemService(LocationManager.class));

    Answer tone(String method, Object pcm) {
        return Answer.call(activity, "morse_tone", method, pcm);
    }

    Answer nav(String method, Object args) {
        return Answer.call(activity, "navigation", method, args);
    }

    File[] wavs() {
        // Temporary WAV files are recognised by their file-name prefix.
        return activity.getCacheDir().listFiles((dir, name) -> name.startsWith("propilot_morse_"));
    }

    @Test
    public void play() throws Exception {
        // Every media source gets a 100 ms duration and no preparation delay, so the player can
        // prepare and complete.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        byte[] pcm = {1, 2, 3, 4};
        assertTrue(tone("play", pcm).answered);
        byte[] wav = Files.readAllBytes(wavs()[0].toPath());
        // RIFF size 40; fmt: PCM, mono, 44100 Hz, 88200 bytes/s, block 2, 16 bits; data size 4, the PCM
        assertEquals("RIFF(\0\0\0WAVEfmt \20\0\0\0\1\0\1\0D\254\0\0\210X\1\0\2\0\20\0data\4\0\0\0\1\2\3\4",
                new String(wav, ISO_8859_1));
        // After a second of looper time the 100 ms clip has finished, and its file is gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, wavs().length);

        tone("play", pcm);
        assertEquals(1, wavs().length);
        // Stopping while the clip plays also deletes its file.
        assertTrue(tone("stop", null).answered);
        assertEquals(0, wavs().length);
    }

    @Test
    public void badPlays() {
        // ASSERT makes any call made in a wrong player state throw, so a broken path cannot pass
        // unnoticed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.ASSERT));
        // Odd lengths, empty data, an oversized even buffer, a string and null are all refused
        // with invalid_pcm.
        for (Object pcm : new Object[] {new byte[3], new byte[0], new byte[4000002], "ab", null}) {
            assertEquals("invalid_pcm", tone("play", pcm).code);
        }
        // Two valid bytes pass the input checks, but the player fails. The count below shows that
        // the failure still leaves no file behind.
        assertEquals("audio_failed", tone("play", new byte[2]).code); // no media info
        assertEquals(0, wavs().length);
    }

    Object nmea(String sentence) { // the status's "nmea" after the phone sends a sentence
        locations.simulateNmeaMessage(sentence, 0);
        shadowOf(getMainLooper()).idle();
        // Asking only for the nmea key returns a one-entry map holding the last captured sentence.
        return nav("navigationStatus", Map.of("nmea", 1)).value;
    }

    int screenOn() {
        return activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON;
    }

    @Test
    public void configure() {
        shadowOf(activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        nav("configure", Map.of("volume", true, "nmea", true, "visible", true, "keepScreenOn", true));
        assertEquals(FLAG_KEEP_SCREEN_ON, screenOn());
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
        assertTrue(shadowOf(activity).getShowWhenLocked());
        // With nmea enabled and permission granted, a simulated sentence is captured.
        assertEquals(Map.of("nmea", "$GP1"), nmea("$GP1"));

        // A non-boolean keepScreenOn, with the other keys absent, turns every option off. Capture
        // stops, so $GP2 is ignored and $GP1 remains.
        nav("configure", Map.of("keepScreenOn", "yes"));
        assertEquals(0, screenOn());
        assertEquals(AudioManager.USE_DEFAULT_STREAM_TYPE, activity.getVolumeControlStream());
        assertFalse(shadowOf(activity).getShowWhenLocked());
        assertEquals(Map.of("nmea", "$GP1"), nmea("$GP2"));
    }

    @Test
    public void status() {
        locations.setLocationEnabled(false);
        // Configure still answers when location permission is missing.
        assertTrue(nav("configure", Map.of("nmea", true)).answered); // not permitted
        // A non-map argument returns all three keys. nmea is null because nothing was captured.
        assertEquals("{locationEnabled=false, permission=false, nmea=null}", nav("navigationStatus", "x").value.toString());
        locations.setLocationEnabled(true);
        shadowOf(activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        // A map argument limits the answer to the keys it names.
        assertEquals("{locationEnabled=true, permission=true}",
                nav("navigationStatus", Map.of("permission", 1, "locationEnabled", 1)).value.toString());
    }
}
