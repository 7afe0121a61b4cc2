// Stand-in for a library's request holder whose listener takes a list or an error.
package unnamed;

import java.util.List;

public final class ResultHolder {
    public final Listener listener;

    public ResultHolder(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onError(Throwable error);

        void onResult(List result);
    }
}
