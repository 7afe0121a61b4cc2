/*
 * Checks camera shutdown through CallDispatcher kind 1 and the job future adapter through kind 0.
 * Shutdown waits until every registered camera reports closed. It then stops the executor and
 * clears the rotation listeners, the cameras and the releasing set. With no cameras, shutdown
 * finishes without creating the rotation monitor.
 */
package unnamed;

import static org.junit.Assert.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraShutdownTest {
    final CameraSystem system = new CameraSystem(RuntimeEnvironment.getApplication());

    @Test
    public void shutdownCompletesOnceEveryCameraIsReleased() throws Exception {
        CameraInstance front = new CameraInstance();
        CameraInstance back = new CameraInstance();
        system.cameraRegistry.cameras.put("0", front);
        system.cameraRegistry.cameras.put("1", back);
        // Creating the lazy monitor and giving it a listener and a rotation lets the test check
        // that shutdown resets both.
        RotationMonitor monitor = (RotationMonitor) system.rotationMonitorLazy.getValue();
        monitor.listeners.add(rotation -> { });
        monitor.lastRotation = 1;
        var shutdown = FutureAdapters.getFuture(new CallDispatcher(1, system));
        var deinit = system.cameraRegistry.deinitFuture;
        // A second shutdown while cameras are still releasing waits on the same deinit future.
        var again = FutureAdapters.getFuture(new CallDispatcher(1, system));
        front.closed.set(null);
        // The pause gives background work time to run, so the check that neither future is done
        // while the back camera is still open means something.
        Thread.sleep(50);
        assertFalse(shutdown.isDone() || again.isDone());
        back.closed.set(null);
        Answer.await(shutdown::isDone);
        assertTrue(shutdown.isDone() && deinit.isDone());
        assertTrue(system.executor.awaitTermination(1, TimeUnit.SECONDS));
        assertTrue(monitor.listeners.isEmpty());
        assertEquals(-1, monitor.lastRotation);
        assertTrue(system.cameraRegistry.releasingCameras.isEmpty() && system.cameraRegistry.cameras.isEmpty());
    }

    @Test
    public void noCamerasCompletesAtOnceWithoutMakingTheMonitor() throws Exception {
        var shutdown = FutureAdapters.getFuture(new CallDispatcher(1, system));
        Answer.await(shutdown::isDone);
        assertTrue(shutdown.isDone());
        assertFalse(system.rotationMonitorLazy.isInitialized());
    }

    @Test
    public void jobFutureFollowsTheJob() throws Exception {
        // Each job finishes a different way: with a value, with a failure and with a cancellation.
        // The future shows these as its result, as the cause of an ExecutionException and as a
        // cancelled state.
        CoroutineJob[] jobs = {new CoroutineJob(), new CoroutineJob(), new CoroutineJob()};
        Future[] futures = new Future[3];
        for (int i = 0; i < 3; i++) {
            futures[i] = FutureAdapters.getFuture(new CallDispatcher(0, jobs[i]));
        }
        assertFalse(futures[0].isDone());
        jobs[0].finish("done", null);
        jobs[1].finish(null, new IllegalStateException());
        jobs[2].finish(null, new CancellationException());
        assertEquals("done", futures[0].get());
        assertTrue(assertThrows(ExecutionException.class, futures[1]::get).getCause() instanceof IllegalStateException);
        assertTrue(futures[2].isCancelled());
    }
}
