/*
 * Packs many unrelated deferred jobs into one Runnable: an int kind picks a branch in run, and the
 * three Object slots carry that branch's arguments, which run casts back to the types it expects.
 * The branches include rendering and caching PDF pages, sending WebView client callbacks over a
 * message channel, releasing an AudioTrack, closing a Bluetooth socket, starting an emoji font
 * load and forwarding results to callbacks. Several branches do slow work on the calling thread
 * and then post the outcome to the activity's UI thread through small runnables. The slot contents
 * must match the kind, because run casts them without checking.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run. Any value with no case of its own, including negatives, falls to
     * the default branch, which sends the WebViewClient requestLoading callback.
     */
    public final int kind;
    /**
     * What first, second and third hold depends only on kind. A wrong pairing shows up as a
     * ClassCastException inside run, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor: the caller chooses the kind and must put objects of the types that
     * kind's branch casts to into the three slots.
     */
    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Used by the dispatcher branches, kinds 2 and 3: first holds the dispatcher, second the
     * input, and third the result or error result.
     */
    public TaskRunnable(final Dispatcher dispatcher, final Converter converter, final Input input, final Object result, final int kind) {
        this.kind = kind;
        this.first = dispatcher;
        this.second = input;
        this.third = result;
    }

    public TaskRunnable(final Connection connection, final Request request, final Callback callback) {
        // Kind 8 runs the request on the connection's client and reports to the callback.
        this.kind = 8;
        this.first = connection;
        this.second = request;
        this.third = callback;
    }

    public TaskRunnable(Gateway gateway, Request request, Callback callback) {
        // Kind 7 is the same request-and-callback job as kind 8, but goes through a Gateway's
        // client instead of a Connection's.
        this.kind = 7;
        this.first = gateway;
        this.second = request;
        this.third = callback;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default: {
                final ClientProxy proxy = (ClientProxy) this.first;
                final WebView view = (WebView) this.second;
                final WebResourceRequest resourceRequest = (WebResourceRequest) this.third;
                final ClientApi api = proxy.api;
                final HexFormatter replyCallback = new HexFormatter(10);
                final Registrar registrar = api.registrar;
                // The callback is sent only while the proxy is still registered in the instance
                // manager. The receiving side identifies the proxy through that registration, so
                // an unregistered proxy cannot be addressed.
                if (!registrar.instanceManager.containsInstance(proxy)) {
                    // the error object is built but not delivered anywhere
                    new ChannelError("missing-instance-error",
                            "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    final Messenger messenger = registrar.messenger;
                    final Codec codec = registrar.codec();
                    // Sends the proxy, view and request together as one list in that order, which
                    // the receiver reads by position. The channel is created per call, and the
                    // reply goes to a ReplyHandler that wraps a fresh HexFormatter.
                    new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", codec,
                            null).send(Arrays.asList(proxy, view, resourceRequest), new ReplyHandler(23, replyCallback));
                }
                break;
            }
            case 17: {
                final ClientProxy proxy = (ClientProxy) this.first;
                final WebView view = (WebView) this.second;
                final ClientCertRequest certRequest = (ClientCertRequest) this.third;
                final ClientApi api = proxy.api;
                final HexFormatter replyCallback = new HexFormatter(10);
                final Registrar registrar = api.registrar;
                // Same guard as the default branch: the client certificate callback is sent only
                // for a proxy the instance manager still holds.
                if (!registrar.instanceManager.containsInstance(proxy)) {
                    // the error object is built but not delivered anywhere
                    new ChannelError("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    final Messenger messenger = registrar.messenger;
                    final Codec codec = registrar.codec();
                    new MessageChannel(messenger,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                            codec, null).send(Arrays.asList(proxy, view, certRequest), new ReplyHandler(22, replyCallback));
                }
                break;
            }
            case 16: {
                ((Sender) this.first).dispatch((Message) this.second, (Map.Entry) this.third);
                break;
            }
            case 15: {
                final ViewWrapper wrapper = (ViewWrapper) this.first;
                final String s = (String) this.second;
                final Tab tab = (Tab) this.third;
                final Theme theme = (Theme) wrapper.owner.content;
                final Stage stage = theme.stage;
                // The title is updated whether or not the tab yields a node. Only a non-null node
                // is cached under the tab's index and marks the stage dirty, and invalidate runs
                // in both cases.
                theme.title = s;
                final Node y = tab.node();
                if (y != null) {
                    stage.panel.cache.nodes.put(tab.index(), y);
                    stage.dirty = true;
                }
                stage.invalidate();
                break;
            }
            case 14: {
                final Host host = (Host) this.first;
                final Activity activity = host.activity;
                final ChannelCall reader2 = (ChannelCall) this.second;
                final CallResult sink = (CallResult) this.third;
                try {
                    // The only accepted roots are the app's files directory and its private
                    // "flutter" directory. Both are canonicalized so that the prefix test below
                    // compares resolved paths.
                    final File[] array = new File[2];
                    array[0] = activity.getFilesDir().getCanonicalFile();
                    array[1] = activity.getDir("flutter", Activity.MODE_PRIVATE).getCanonicalFile();
                    final List roots = Arrays.asList(array);
                    final Object pathArgument = reader2.argument("path");
                    final String method = reader2.method;
                    String text;
                    // A missing path argument becomes the empty string. It then resolves to the
                    // process's current directory, which normally falls outside both roots and is
                    // rejected.
                    if ((text = (String) pathArgument) == null) {
                        text = "";
                    }
                    // Canonicalizing resolves ".." segments and symbolic links, so a path such as
                    // files/../other cannot pass the prefix check by its spelling alone.
                    final File canonicalFile = new File(text).getCanonicalFile();
                    if (roots.isEmpty()) {
                        throw new IllegalArgumentException("PDF is outside app storage");
                    }
                    // the file must lie inside one of the app's own storage roots
                    final Iterator iterator = roots.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            throw new IllegalArgumentException("PDF is outside app storage");
                        }
                        final File file = (File) iterator.next();
                        final String path = canonicalFile.getPath();
                        // Appending the separator means a root only matches real children. With
                        // root /data/app/files, /data/app/files/a.pdf passes, while
                        // /data/app/files2/a.pdf and the root itself do not.
                        if (path.startsWith(file.getPath() + File.separator)) {
                            break;
                        }
                    }
                    // A missing file reports length 0, so it is rejected here as an invalid size.
                    // The accepted range is 8 bytes up to and including 67108864 bytes (64 MiB).
                    final long length = canonicalFile.length();
                    if (8L > length || length >= 67108865L) {
                        throw new IllegalArgumentException("Invalid PDF size");
                    }
                    // Printing is handed to the UI thread and returns before any renderer is
                    // opened. The title argument defaults to a fixed string when absent.
                    if (Objects.equals(method, "printPdf")) {
                        String s2;
                        if ((s2 = (String) reader2.argument("title")) == null) {
                            s2 = "Карта маршрута";
                        }
                        activity.runOnUiThread(new PrintRunnable(host, s2, canonicalFile, sink, 5));
                        return;
                    }
                    final ParcelFileDescriptor open = ParcelFileDescriptor.open(canonicalFile, ParcelFileDescriptor.MODE_READ_ONLY);
                    final PdfRenderer pdfRenderer;
                    // If the PdfRenderer constructor throws, the descriptor has not been handed to
                    // a renderer yet, so it is closed here before rethrowing, to avoid leaking it.
                    try {
                        pdfRenderer = new PdfRenderer(open);
                    } catch (final Exception ex) {
                        open.close();
                        throw ex;
                    }
                    Throwable t = null;
                    try {
                        if (pdfRenderer.getPageCount() <= 0) {
                            throw new IllegalArgumentException("Empty PDF");
                        }
                        // After the page-count check, the method name selects the action:
                        // "preparePdfPages" fills the disk cache, "pdfInfo" returns the page
                        // count, and any other name renders a single page to PNG bytes.
                        if (!Objects.equals(method, "preparePdfPages")) {
                            if (Objects.equals(method, "pdfInfo")) {
                                activity.runOnUiThread(new IntRunnable(sink, pdfRenderer.getPageCount(), 5));
                            }
                            else {
                                // An absent page argument means the first page. The range check
                                // uses the renderer's count, so for a 3-page file only 0, 1 and 2
                                // are accepted.
                                final Integer n3 = (Integer) reader2.argument("page");
                                int int1;
                                if (n3 != null) {
                                    int1 = (int)n3;
                                }
                                else {
                                    int1 = 0;
                                }
                                if (int1 < 0 || int1 >= pdfRenderer.getPageCount()) {
                                    throw new IllegalArgumentException("Invalid page number");
                                }
                                final PdfRenderer.Page page = pdfRenderer.openPage(int1);
                                Throwable pageError = null;
                                try {
                                    // The requested width defaults to 1200 and goes through
                                    // Clamp.within with bounds 300 and 1600 before it is used as
                                    // the target pixel width.
                                    final Integer n4 = (Integer) reader2.argument("width");
                                    int n5;
                                    if (n4 != null) {
                                        n5 = (int)n4;
                                    }
                                    else {
                                        n5 = 1200;
                                    }
                                    final int width = Clamp.within(n5, 300, 1600);
                                    // The page is scaled to the target width unless that would
                                    // make it taller than 3072 pixels. Example: for a 612×792 page
                                    // at width 1200, the width ratio is 1.961 and the height ratio
                                    // is 3.879, so the scale is 1.961, giving about 1200×1553
                                    // pixels.
                                    final double scale = Math.min(width / (double)page.getWidth(), 3072.0 / page.getHeight());
                                    int pixelWidth = Rounding.round(page.getWidth() * scale);
                                    // The floor of one pixel keeps Bitmap.createBitmap from
                                    // getting a zero size for extremely thin pages.
                                    if (pixelWidth < 1) {
                                        pixelWidth = 1;
                                    }
                                    int pixelHeight = Rounding.round(page.getHeight() * scale);
                                    if (pixelHeight < 1) {
                                        pixelHeight = 1;
                                    }
                                    final Bitmap bitmap = Bitmap.createBitmap(pixelWidth, pixelHeight, Bitmap.Config.ARGB_8888);
                                    try {
                                        // Filling the bitmap with white first makes
                                        // transparent page areas come out white instead of
                                        // transparent, so it must happen before render.
                                        bitmap.eraseColor(Color.WHITE);
                                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                        final ByteArrayOutputStream out = new ByteArrayOutputStream();
                                        // The image is compressed to PNG in memory and handed as a
                                        // byte array to the UI thread. The bitmap is recycled in
                                        // finally whether or not rendering succeeds.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                        final byte[] byteArray = out.toByteArray();
                                        activity.runOnUiThread(new PostRunnable(24, sink, byteArray));
                                    }
                                    finally {
                                        bitmap.recycle();
                                    }
                                }
                                catch (final Throwable ex) {
                                    pageError = ex;
                                    throw ex;
                                }
                                finally {
                                    // Closes the page while passing along any error already
                                    // thrown, so a failure in close does not hide the original
                                    // one.
                                    Closer.close(page, pageError);
                                }
                            }
                        }
                        else {
                            // pages are cached per file path, size and modification time
                            final String cacheKey = canonicalFile.getPath() + ":" + canonicalFile.length() + ":" + canonicalFile.lastModified() + ":v1";
                            final MessageDigest instance = MessageDigest.getInstance("SHA-256");
                            final byte[] bytes = cacheKey.getBytes(StandardCharsets.UTF_8);
                            final byte[] digest = instance.digest(bytes);
                            // The SHA-256 digest is turned into a directory name with Hex.join,
                            // and every cached page of this file lives in that directory under the
                            // cache dir. The result of mkdirs is not checked, so a missing
                            // directory would surface later as a file write failure.
                            final String dirName = Hex.join(digest, "", new HexFormatter(3));
                            final File file2 = new File(activity.getCacheDir(), "pdf-pages/" + dirName);
                            file2.mkdirs();
                            final ArrayList list2 = new ArrayList<>();
                            final int pageCount = pdfRenderer.getPageCount();
                            for (int index = 0; index < pageCount; index++) {
                                // This check runs before each page, so a long job stops with an
                                // error once the activity starts finishing instead of rendering
                                // the remaining pages.
                                if (activity.isFinishing()) {
                                    throw new IllegalStateException("Reader closed");
                                }
                                final PdfRenderer.Page openPage2 = pdfRenderer.openPage(index);
                                Throwable t2 = null;
                                try {
                                    final File file3 = new File(file2, index + ".png");
                                    // A page is re-rendered only when its PNG is missing or empty.
                                    // A non-empty file from an earlier run is trusted as complete.
                                    if (!file3.isFile() || file3.length() == 0L) {
                                        // Cached pages use fixed limits of 1200 pixels wide and
                                        // 2400 pixels tall. For example, a 612×1584 page gets
                                        // scale min(1.961, 1.515) = 1.515, which gives about
                                        // 927×2400 pixels.
                                        final double scale = Math.min(1200.0 / openPage2.getWidth(), 2400.0 / openPage2.getHeight());
                                        int pixelWidth = Rounding.round(openPage2.getWidth() * scale);
                                        if (pixelWidth < 1) {
                                            pixelWidth = 1;
                                        }
                                        int pixelHeight = Rounding.round(openPage2.getHeight() * scale);
                                        if (pixelHeight < 1) {
                                            pixelHeight = 1;
                                        }
                                        final Bitmap bitmap2 = Bitmap.createBitmap(pixelWidth, pixelHeight, Bitmap.Config.ARGB_8888);
                                        try {
                                            bitmap2.eraseColor(Color.WHITE);
                                            openPage2.render(bitmap2, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                            // written to a temporary file first, then renamed into place
                                            final File file4 = new File(file2, index + ".tmp");
                                            final FileOutputStream fileOutputStream = new FileOutputStream(file4);
                                            try {
                                                // A false return from compress is turned into an
                                                // exception, so a silently failed write never gets
                                                // renamed into place.
                                                if (!bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                                                    throw new IllegalStateException("Check failed.");
                                                }
                                            }
                                            catch (final Throwable ex) {
                                                // On failure the stream is closed with the error
                                                // attached and the error is rethrown. On success the
                                                // stream is closed explicitly before the rename, so
                                                // the data is flushed first.
                                                Closer.close(fileOutputStream, ex);
                                                throw ex;
                                            }
                                            fileOutputStream.close();
                                            // Renaming only after a complete write means an
                                            // interrupted run leaves just a .tmp file, never a
                                            // partial .png that the length check above would
                                            // accept as cached.
                                            if (!file4.renameTo(file3)) {
                                                throw new IllegalStateException("Cannot store page");
                                            }
                                        }
                                        finally {
                                            bitmap2.recycle();
                                        }
                                    }
                                    final Pair[] array2 = new Pair[3];
                                    array2[0] = new Pair("path", file3.getPath());
                                    // Width and height are the page's own size as the renderer
                                    // reports it, not the pixel size of the cached PNG.
                                    array2[1] = new Pair("width", openPage2.getWidth());
                                    array2[2] = new Pair("height", openPage2.getHeight());
                                    list2.add(Maps.of(array2));
                                }
                                catch (final Throwable ex) {
                                    t2 = ex;
                                    throw ex;
                                }
                                finally {
                                    Closer.close(openPage2, t2);
                                }
                            }
                            // The list holds one map per page in page order and is posted only
                            // after every page is present on disk.
                            activity.runOnUiThread(new PostRunnable(23, sink, list2));
                        }
                    }
                    catch (final Throwable ex) {
                        t = ex;
                        throw ex;
                    }
                    finally {
                        Closer.close(pdfRenderer, t);
                    }
                }
                catch (final Exception ex) {
                    // Any Exception from validation, rendering or caching, including the size and
                    // range checks above, goes back to the caller as an error on the UI thread.
                    // Errors that are not Exceptions are not caught here.
                    activity.runOnUiThread(new ErrorRunnable(sink, ex, 3));
                }
                break;
            }
            case 13: {
                final Context context = (Context) this.first;
                final Session session = (Session) this.second;
                final SessionHolder current = (SessionHolder) this.third;
                final State state = context.state;
                final SessionList sessions = session.sessions();
                final Store store = state.store;
                final Base lock = state.lock;
                // The selected session and the current holder are replaced only when the list is
                // non-empty. An empty list leaves the previous selection in place.
                store.items = Sets.of(sessions);
                if (!sessions.isEmpty()) {
                    store.selected = sessions.get(0);
                    store.current = current;
                }
                // The primary entry is resolved only once, the first time it is null. Later runs
                // keep it even when the items change.
                if (store.primary == null) {
                    store.primary = Store.resolve(lock, (Sets) store.items, store.selected, store.options);
                }
                store.apply(((BaseImpl) lock).snapshot());
                break;
            }
            case 12: {
                final CallResult reply = (CallResult) this.first;
                final Pair pair = (Pair) this.second;
                final File file5 = (File) this.third;
                final Pair[] entries = new Pair[3];
                entries[0] = new Pair("name", pair.first);
                entries[1] = new Pair("path", file5.getAbsolutePath());
                // File.length returns 0 for a missing file, so the reply then reports a byteSize
                // of 0 rather than failing.
                entries[2] = new Pair("byteSize", file5.length());
                reply.success(Maps.of(entries));
                break;
            }
            case 11: {
                final Supplier supplier = (Supplier) this.first;
                final DocumentStorage holder = (DocumentStorage) this.second;
                final CallResult reply2 = (CallResult) this.third;
                final Activity owner = holder.activity;
                try {
                    // The supplier runs on this thread. Its value, or a classified failure, is
                    // always delivered through the activity's UI thread.
                    final Object a4 = supplier.get();
                    owner.runOnUiThread(new ReplyRunnable(26, reply2, a4));
                }
                catch (final Exception ex) {
                    // The exception types are tested in this order: ReplyException is passed
                    // through with its details, SecurityException maps to failure code 0, and
                    // everything else maps to code 1.
                    if (ex instanceof ReplyException) {
                        owner.runOnUiThread(new ReplyRunnable(27, reply2, ex));
                    }
                    else if (ex instanceof SecurityException) {
                        owner.runOnUiThread(new FailureRunnable(reply2, 0));
                    }
                    else {
                        owner.runOnUiThread(new FailureRunnable(reply2, 1));
                    }
                }
                break;
            }
            case 10: {
                final Initializer initializer = (Initializer) this.first;
                final Listener listener = (Listener) this.second;
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    final FontRequestResult a5 = FontProviders.lookup(initializer.context);
                    if (a5 == null) {
                        // Throwing here sends a missing provider down the same path as a load
                        // failure: the listener is told and the executor is shut down.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    final Loader loader = a5.loader;
                    // The executor is assigned under the loader's lock before load starts, so the
                    // load sees it.
                    synchronized (loader.lock) {
                        loader.executor = threadPoolExecutor;
                    }
                    // On success the executor is given to the ShutdownListener and is not shut
                    // down here.
                    a5.loader.load(new ShutdownListener(listener, threadPoolExecutor));
                }
                catch (final Throwable t6) {
                    listener.onFailed(t6);
                    threadPoolExecutor.shutdown();
                }
                break;
            }
            case 9: {
                final Connection connection = (Connection) this.first;
                final Runnable runnable = (Runnable) this.second;
                final Runnable runnable2 = (Runnable) this.third;
                // Exactly one of the two runnables runs, chosen by the connection's mainThread
                // flag at the time this task executes.
                if (connection.mainThread) {
                    runnable.run();
                    break;
                }
                runnable2.run();
                break;
            }
            case 8: {
                final Connection connection2 = (Connection) this.first;
                final Request request = (Request) this.second;
                final Callback callback = (Callback) this.third;
                try {
                    // Only RuntimeException is reported as a failure. The callback receives null
                    // on success.
                    connection2.client.execute(request);
                    callback.success(null);
                }
                catch (final RuntimeException failure) {
                    callback.failure(failure);
                }
                break;
            }
            case 7: {
                final Gateway gateway = (Gateway) this.first;
                final Request request2 = (Request) this.second;
                final Callback callback2 = (Callback) this.third;
                try {
                    // Same contract as kind 8: null on success, and the RuntimeException on
                    // failure.
                    gateway.client.execute(request2);
                    callback2.success(null);
                }
                catch (final RuntimeException failure2) {
                    callback2.failure(failure2);
                }
                break;
            }
            case 6: {
                final Gateway gateway2 = (Gateway) this.first;
                final Runnable runnable3 = (Runnable) this.second;
                final Runnable runnable4 = (Runnable) this.third;
                // Exactly one of the two runnables runs, chosen by the gateway's mainThread flag.
                if (gateway2.mainThread) {
                    runnable3.run();
                    break;
                }
                runnable4.run();
                break;
            }
            case 5: {
                final CrewBluetooth bluetooth = (CrewBluetooth) this.first;
                final String address = (String) this.second;
                final BluetoothSocket bluetoothSocket = (BluetoothSocket) this.third;
                // The socket is closed only when remove reports true for this address and socket.
                // Errors from close are ignored because the socket is being discarded anyway.
                if (bluetooth.pendingSockets.remove(address, bluetoothSocket)) {
                    try {
                        bluetoothSocket.close();
                    }
                    catch (final Exception ex7) {
                    }
                }
                break;
            }
            case 4: {
                final ArrayList list2 = (ArrayList) this.first;
                final Responder responder = (Responder) this.second;
                final String s4 = (String) this.third;
                try {
                    Object o3 = null;
                    final int size = list2.size();
                    int n15 = 0;
                    // This is a linear search for the first item whose key equals the given
                    // string. Objects.equals lets a null key match a null string.
                    while (n15 < size) {
                        final Object value2 = list2.get(n15);
                        ++n15;
                        if (Objects.equals(((Item) value2).key(), s4)) {
                            o3 = value2;
                            break;
                        }
                    }
                    final Item item = (Item) o3;
                    if (item != null) {
                        final Owner g2 = item.owner();
                        if (g2 != null) {
                            // The responder is removed only when a matching item exists and has an
                            // owner. An IllegalArgumentException raised anywhere in the lookup is
                            // swallowed.
                            g2.remove(responder);
                        }
                    }
                }
                catch (final IllegalArgumentException ex8) {}
                break;
            }
            case 3: {
                final Dispatcher dispatcher = (Dispatcher) this.first;
                final Input input = (Input) this.second;
                final ErrorResult errorResult = (ErrorResult) this.third;
                // The input is converted with Converter.from before the error result is delivered
                // to the dispatcher.
                dispatcher.deliverError(Converter.from(input), errorResult);
                break;
            }
            case 2: {
                final Dispatcher dispatcher2 = (Dispatcher) this.first;
                final Input input2 = (Input) this.second;
                final Result result = (Result) this.third;
                // This is the success counterpart of kind 3: the same conversion is done, and then
                // the result is delivered.
                dispatcher2.deliver(Converter.from(input2), result);
                break;
            }
            case 1: {
                final AudioTrack audioTrack = (AudioTrack) this.first;
                final Handler handler = (Handler) this.second;
                final SessionItem sessionItem = (SessionItem) this.third;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                }
                finally {
                    // The notification is posted only while the handler's looper thread is still
                    // alive. Because it sits in finally, it is also attempted when flush or
                    // release throws.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new NotifyRunnable(5, sessionItem));
                    }
                    // the shared executor is shut down once the last pending release is done
                    synchronized (SharedExecutor.lock) {
                        // Each completed release decrements the shared count. The one that brings
                        // it to zero shuts down the executor and clears the field.
                        if (--SharedExecutor.count == 0) {
                            SharedExecutor.executor.shutdown();
                            SharedExecutor.executor = null;
                        }
                    }
                }
                break;
            }
            case 0: {
                final Throwable t8 = (Throwable) this.first;
                final ResultHolder resultHolder = (ResultHolder) this.second;
                final List list4 = (List) this.third;
                // A non-null throwable takes precedence. In that case the list is ignored and only
                // onError is called.
                if (t8 != null) {
                    resultHolder.listener.onError(t8);
                    break;
                }
                resultHolder.listener.onResult(list4);
                break;
            }
        }
    }
}
