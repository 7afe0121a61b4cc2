package unnamed;

import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Kind 8 (payload the DocumentStorage): the mounted removable volumes. Kind 9 (payload the
// ChannelCall): the free bytes at the call's "path".
public final class StorageTask implements Supplier {
    public final int kind;
    public final Object payload;

    public StorageTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object get() throws Exception {
        if (kind == 9) {
            return new StatFs((String) ((ChannelCall) payload).argument("path")).getAvailableBytes();
        }
        final DocumentStorage storage = (DocumentStorage) payload;
        final List<Object> volumes = new ArrayList<>();
        for (StorageVolume volume : storage.activity.getSystemService(StorageManager.class).getStorageVolumes()) {
            // a volume that is not mounted has no directory
            final File directory = volume.getDirectory();
            if (volume.isRemovable() && directory != null) {
                volumes.add(Maps.of(new Pair("name", volume.getDescription(storage.activity)),
                        new Pair("path", directory.getAbsolutePath())));
            }
        }
        return volumes;
    }
}
