/*
 * Exercises media glue through CallDispatcher instances, each built from a number and a target.
 * The cases forward player updates to a listener, add decoder counts into a stats tracker, build
 * track lists, pass caption messages to outputs and clamp frame positions. A final test releases
 * two audio tracks through SharedExecutor, one with a handler on a live thread and one on a quit
 * thread. It then waits until the shared executor is cleared.
 */
package unnamed;

import static org.junit.Assert.*;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Test
    public void updatesReachTheListenerAndTheTracker() {
        List<Object> heard = new ArrayList<>();
        PlayerListener listener = new PlayerListener() {
            public void onCuesChanged(List cues) { heard.add(cues); }
            public void onSettingsChanged(PlaybackSettings settings) { heard.add(settings); }
            public void onStateChanged(PlayerState state) { heard.add(state); }
            public void onTracksChanged(TrackGroupsInfo tracks) { heard.add(tracks); }
            public void onAttributesChanged(AudioAttributesInfo attributes) { heard.add(attributes); }
        };
        PlayerHolder holder = new PlayerHolder();
        // Setting the state lets the holder dispatch be checked by value: the listener hears
        // READY, not the holder itself.
        holder.player.state = PlayerState.READY;
        List cues = Collections.singletonList("cue");
        new CallDispatcher(12, cues).dispatchUpdate(listener);
        new CallDispatcher(16, holder).dispatchUpdate(listener);
        new CallDispatcher(13, PlayerState.ENDED).dispatchUpdate(listener);
        // Each dispatch adds exactly one entry, so the expected order is the order of the three
        // calls above.
        assertEquals(Arrays.asList(cues, PlayerState.READY, PlayerState.ENDED), heard);

        PlaybackStatsTracker tracker = new PlaybackStatsTracker();
        // The tracker keeps the LoadData's type, here 2.
        new CallDispatcher(null, null, new LoadData(2), null, false).dispatchUpdate(tracker);
        new CallDispatcher(9, new DecoderCounts(1, 30)).dispatchUpdate(tracker);
        new CallDispatcher(9, new DecoderCounts(2, 40)).dispatchUpdate(tracker);
        // Counts add up across the two decoder updates: dropped 1 + 2 = 3, rendered 30 + 40 = 70.
        assertEquals("2 3 70", tracker.loadDataType + " " + tracker.droppedFrameTotal + " " + tracker.renderedFrameTotal);
    }

    @Test
    public void tracksCaptionsAndFrames() {
        SelectionParams params = new SelectionParams();
        // A group of two tracks with support values {4, 3} yields one TrackInfo per track. The
        // second track carries the second array entry, 3.
        List items = new CallDispatcher(0, params).createBatch(1, new TrackGroupInfo(2), new int[]{4, 3});
        assertEquals(2, items.size());
        assertEquals(3, ((TrackInfo) items.get(1)).support);

        List<Packet> packets = new ArrayList<>();
        // The output wraps a method reference that appends each forwarded Packet to the list. The
        // SEI reader is given this same output twice.
        ForwardTarget output = new CallDispatcher(0, (ForwardTarget) packets::add);
        CallDispatcher sei = new CallDispatcher(0, new SeiReader(new ForwardTarget[]{output, output}));
        byte[] caption = {(byte) 0xB5, 0, 0x31, 'G', 'A', '9', '4', 3, 0x41};
        byte[] message = new byte[11];
        message[0] = 4;
        message[1] = 9;
        System.arraycopy(caption, 0, message, 2, 9);
        // The message is byte 4, then 9 (the caption length), then the 9 caption bytes. The second
        // send changes only the first byte, to 5.
        sei.forwardEvent(500, new ByteReader(message));
        message[0] = 5;
        sei.forwardEvent(600, new ByteReader(message));
        // After both sends the list holds two packets. The first is stamped 500 and the second
        // carries the caption bytes unchanged.
        assertEquals(2, packets.size());
        assertArrayEquals(caption, packets.get(1).data);
        assertEquals(500, packets.get(0).timeUs);

        CallDispatcher stream = new CallDispatcher(0, new StreamInfo(44100, 10000));
        // At 44100 Hz, 100000 µs maps to 4410 frames. 500000 µs would give 22050, so it is capped
        // at 9999, one below the 10000-frame length. 0 stays 0.
        assertEquals(Arrays.asList(0L, 4410L, 9999L), Arrays.asList(stream.clampFrame(0), stream.clampFrame(100000), stream.clampFrame(500000)));
    }

    @Test
    public void audioTrackReleaseNotifiesWhileTheThreadLivesAndEndsTheExecutor() throws Exception {
        HandlerThread live = new HandlerThread("live");
        HandlerThread ended = new HandlerThread("ended");
        live.start();
        ended.start();
        // The handler is created before its thread quits, so it is bound to a looper that no
        // longer runs. The notification posted through it is never heard.
        Handler endedHandler = new Handler(ended.getLooper());
        ended.quit();
        ended.join();
        List<String> told = Collections.synchronizedList(new ArrayList<>());
        SharedExecutor.release(track(), endedHandler, new SessionItem(() -> told.add("ended")));
        SharedExecutor.release(track(), new Handler(live.getLooper()), new SessionItem(() -> told.add("live")));
        // Release finishes off the test thread, so the test polls until the executor is gone and
        // some notification has arrived.
        Answer.await(() -> SharedExecutor.executor == null && !told.isEmpty());
        // Only the live thread's item is told. Once both releases are done the executor is cleared
        // and the count is back to 0.
        assertEquals(Collections.singletonList("live"), told);
        assertNull(SharedExecutor.executor);
        assertEquals(0, SharedExecutor.count);
    }

    /**
     * A small 8 kHz, 16-bit mono track with a 1024-byte buffer, just enough to release.
     */
    static AudioTrack track() {
        return new AudioTrack.Builder().setAudioFormat(new AudioFormat.Builder().setSampleRate(8000)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                .setBufferSizeInBytes(1024).build();
    }
}
