/*
 * Covers TaskRunnable, whose behaviour depends on its constructor arguments and a trailing number,
 * and the callback adapters of CallbackDispatcher. Results and errors are appended to the shared
 * synchronized seen list, so each expected list mirrors the order of the run calls. The cases
 * cover emoji font loading through a content provider, result and error delivery, main versus
 * background dispatch, session store updates, tab refresh and responder removal.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    final List<Object> seen = Collections.synchronizedList(new ArrayList<>());

    /**
     * A minimal provider for the font authority. Its query answers one row whose file column is
     * the first selection argument plus ".ttf".
     */
    public static final class FontProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"file"});
            cursor.addRow(new Object[]{args[0] + ".ttf"});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    ThreadPoolExecutor loadEmojiFont(Initializer initializer) {
        // The task is handed this pool, and the test checks that the pool is shut down once
        // loading ends.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        new TaskRunnable(initializer, new Listener() {
            public void onLoaded(Object fonts) { seen.add(fonts); }
            public void onFailed(Throwable error) { seen.add(error.getMessage()); }
        }, pool, 10).run();
        return pool;
    }

    @Test
    public void emojiFontLoadsFromTheProviderOrFails() throws Exception {
        Initializer initializer = new Initializer(RuntimeEnvironment.getApplication());
        // With no provider registered, the failure is already reported and the pool already shut
        // down when run returns.
        assertTrue(loadEmojiFont(initializer).isShutdown());
        assertEquals("EmojiCompat font provider not available on this device.", seen.remove(0));
        ProviderInfo info = new ProviderInfo();
        info.authority = FontProviders.AUTHORITY;
        info.packageName = "fonts";
        info.name = FontProvider.class.getName();
        // The package manager must know the provider and Robolectric must host it before the
        // second load can query it.
        shadowOf(initializer.context.getPackageManager()).addOrUpdateProvider(info);
        Robolectric.setupContentProvider(FontProvider.class, FontProviders.AUTHORITY);
        assertTrue(loadEmojiFont(initializer).awaitTermination(5, TimeUnit.SECONDS));
        // The provider echoes the requested name, so the loaded result is the font name with
        // ".ttf" appended.
        assertEquals(Collections.singletonList("Noto Color Emoji Compat.ttf"), seen);
    }

    @Test
    public void deliveryAndRequestTasks() {
        ResultHolder holder = new ResultHolder(new ResultHolder.Listener() {
            public void onError(Throwable error) { seen.add(error); }
            public void onResult(List result) { seen.add(result); }
        });
        Exception error = new Exception();
        // The holder gets the error through onError when one is given. With a null error, the list
        // goes to onResult.
        new TaskRunnable(error, holder, null, 0).run();
        new TaskRunnable(null, holder, Collections.emptyList(), 0).run();
        Dispatcher dispatcher = new Dispatcher() {
            public void deliver(Object converted, Result r) { seen.add(converted); }
            public void deliverError(Object converted, ErrorResult e) { seen.add(converted); }
        };
        // Case 2 calls deliver and case 3 calls deliverError. Here both record the converted
        // value, which is the Input's text.
        new TaskRunnable(dispatcher, null, new Input("in"), new Result(), 2).run();
        new TaskRunnable(dispatcher, null, new Input("out"), new ErrorResult(), 3).run();
        Map.Entry entry = Collections.singletonMap("k", 1).entrySet().iterator().next();
        // The map entry is passed to the sender as it is.
        new TaskRunnable((Sender) (m, e) -> seen.add(e), new Message(), entry, 16).run();
        Gateway main = new Gateway(true, Runnable::run);
        Connection background = new Connection(false, Runnable::run);
        // With the main gateway and case 6 the first runnable runs. With the background connection
        // and case 9 the second runnable runs.
        new TaskRunnable(main, (Runnable) () -> seen.add("main"), (Runnable) () -> seen.add("other"), 6).run();
        new TaskRunnable(background, (Runnable) () -> seen.add("main"), (Runnable) () -> seen.add("other"), 9).run();
        Callback callback = new Callback() {
            public void success(Object value) { seen.add("success"); }
            public void failure(RuntimeException failure) { seen.add(failure.getMessage()); }
        };
        // A completed send reports success, while a throwing send reaches failure with the
        // exception's message.
        new TaskRunnable(main, () -> seen.add("sent"), callback).run();
        new TaskRunnable(background, () -> { throw new IllegalStateException("lost"); }, callback).run();
        assertEquals(Arrays.asList(error, Collections.emptyList(), "in", "out", entry, "main", "other", "sent", "success", "lost"), seen);
    }

    @Test
    public void storeTabAndOwnerTasks() {
        Context context = new Context(new State());
        Store store = context.state.store;
        SessionHolder kept = new SessionHolder();
        // One holder is both selected and current before the store tasks run.
        store.selected = store.current = kept;
        // An empty session list leaves selected and current untouched.
        new TaskRunnable(context, (Session) SessionList::new, new SessionHolder(), 13).run();
        assertSame(kept, store.selected);
        assertSame(kept, store.current);
        SessionList sessions = new SessionList();
        sessions.add(new SessionHolder());
        // A non-empty list makes its first entry primary, and snapshot reads 2 afterwards.
        new TaskRunnable(context, (Session) () -> sessions, kept, 13).run();
        assertSame(sessions.get(0), store.primary);
        assertEquals(2, store.snapshot);

        ViewWrapper wrapper = new ViewWrapper();
        Theme theme = new Theme();
        wrapper.owner.content = theme;
        Node node = new Node();
        // A null node leaves the stage clean, and a real node marks it dirty and is cached under
        // tab index 2. Both runs set the title, and afterwards invalidations reads 2.
        for (Node each : new Node[]{null, node}) {
            new TaskRunnable(wrapper, "Map", new Tab() {
                public Node node() { return each; }
                public int index() { return 2; }
            }, 15).run();
            assertEquals(each != null, theme.stage.dirty);
        }
        assertEquals("Map 2", theme.title + " " + theme.stage.invalidations);
        assertSame(node, theme.stage.panel.cache.nodes.get(2));

        Owner owner = new Owner();
        Responder responder = new Responder();
        owner.responders.add(responder);
        ArrayList<Item> items = new ArrayList<>();
        for (String key : new String[]{"a", "b"}) {
            items.add(new Item() {
                public String key() { return key; }
                public Owner owner() { return key.equals("b") ? owner : null; }
            });
        }
        // Only item "b" has an owner. Key "a" therefore leaves the responder in place, while key
        // "b" removes it from that owner.
        new TaskRunnable(items, responder, "a", 4).run();
        assertEquals(1, owner.responders.size());
        new TaskRunnable(items, responder, "b", 4).run();
        assertTrue(owner.responders.isEmpty());
    }

    @Test
    public void callbackAdapters() {
        WorkTask next = new WorkTaskImpl();
        // apply returns the task the function yields, and applyVoid returns null.
        assertSame(next, new CallbackDispatcher(0, (TaskFunction) value -> value).apply(next));
        assertNull(new CallbackDispatcher(0, (VoidFunction) value -> null).applyVoid("void"));
        new CallbackDispatcher(0, (ResultHandler) seen::add).onResult("result");
        CountingProcessor processor = new CountingProcessor();
        // The processor counts one pending event while the runnable runs and none after it
        // finishes.
        new CallbackDispatcher(0, processor).onEvent(() -> seen.add(processor.pendingCount));
        assertEquals(Arrays.asList("result", 1), seen);
        assertEquals(0, processor.pendingCount);
    }
}
