package unnamed;

import android.os.ParcelFileDescriptor;

import java.util.UUID;

// Kind 5: opens the document at the call's "uri" and keeps it under a new token until close. The
// Dart side reads the descriptor's number through /proc/self/fd.
public final class OpenTask implements Supplier {
    public final int kind;
    public final DocumentStorage storage;
    public final ChannelCall call;

    public OpenTask(int kind, DocumentStorage storage, ChannelCall call) {
        this.kind = kind;
        this.storage = storage;
        this.call = call;
    }

    @Override
    public Object get() throws Exception {
        final ParcelFileDescriptor descriptor = storage.activity.getContentResolver()
                .openFileDescriptor(DocumentStorage.parseUri((String) call.argument("uri")), "r");
        if (descriptor == null) {
            throw new ReplyException("open_failed", "Документ не открывается");
        }
        final String token = UUID.randomUUID().toString();
        synchronized (storage.descriptorLock) {
            storage.openDescriptors.put(token, descriptor);
        }
        return Maps.of(new Pair("token", token), new Pair("fd", descriptor.getFd()));
    }
}
