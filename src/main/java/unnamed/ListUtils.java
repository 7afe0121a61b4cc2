package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListUtils {
    public static List listOf(Object item) {
        return Collections.singletonList(item);
    }

    public static List listOfSingle(Object item) {
        return listOf(item);
    }

    public static List listOfValues(Object[] items) {
        return Arrays.asList(items);
    }
}
