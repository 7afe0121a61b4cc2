/*
 * Tests the activity's PDF channel against a real two-page file that PDFBox writes into the app's
 * files directory. The call helper defaults the path argument to that file and awaits each answer.
 * Rendered PNG bytes are decoded back to bitmaps so that sizes and corner colours can be checked.
 * The cases cover page count, width limits, the page cache, printing through PrintManager, and
 * refusal of bad paths, page numbers and corrupt files.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.*;

import android.graphics.*;
import android.os.*;
import android.print.*;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.apache.pdfbox.pdmodel.*;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import ru.propilot.propilot.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PdfTest {
    private MainActivity activity;
    private File pdf;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The file sits under getFilesDir, which the channel accepts. The same name under the
        // cache directory is refused in rejectsAndBounds.
        pdf = new File(activity.getFilesDir(), "map.pdf");
        try (PDDocument d = new PDDocument()) {
            PDPage p = new PDPage(PDRectangle.LETTER);
            d.addPage(p);
            try (PDPageContentStream c = new PDPageContentStream(d, p)) {
                // Fills the lower-left quarter of the 612x792 Letter page with blue. The
                // bottom-left sample pixel then reads blue and the top-right one stays white.
                c.setNonStrokingColor(0f, 0f, 1f);
                c.addRect(0, 0, 306, 396);
                c.fill();
            }
            // A tall, narrow blank second page makes the height limits visible.
            d.addPage(new PDPage(new PDRectangle(200, 2000)));
            d.save(pdf);
        }
    }

    // Calls the PDF channel (on map.pdf unless given a path) and awaits the answer.
    Answer call(String method, Object... kv) throws Exception {
        // Later key-value pairs overwrite the defaults, so passing "path", null puts a null path
        // in the map. HashMap accepts null values.
        Map<String, Object> map = new HashMap<>(Map.of("path", "" + pdf));
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return Answer.call(activity, "pdf", method, map).await();
    }

    // A rendered page's size and two corner pixels.
    List<Integer> page(Object... args) throws Exception {
        byte[] png = (byte[]) call("renderPage", args).value;
        Bitmap b = BitmapFactory.decodeByteArray(png, 0, png.length);
        // Samples 9 pixels in from the bottom-left and top-right corners. -1 is opaque white as an
        // ARGB int.
        return List.of(b.getWidth(), b.getHeight(), b.getPixel(9, b.getHeight() - 9), b.getPixel(b.getWidth() - 9, 9));
    }

    // A cached page's size in points, then its PNG's.
    static List<Object> sizes(Map<?, ?> page) {
        Bitmap png = BitmapFactory.decodeFile((String) page.get("path"));
        return List.of(page.get("width"), page.get("height"), png.getWidth(), png.getHeight());
    }

    @Test
    public void answersThroughTheChannel() throws Exception {
        // pdfInfo answers with the page count.
        assertEquals(2, call("pdfInfo").value);
        // Width 600 scales the 612x792 page to 600 by 792·600/612 = 776.47, which comes out as
        // 776.
        assertEquals(List.of(600, 776, 0xff0000ff, -1), page("width", 600));
        List<Map<?, ?>> pages = (List) call("preparePdfPages").value;
        // Each cached page reports its size in points plus a PNG with the same aspect. The first
        // page is 1200 wide with 792·1200/612 ≈ 1553 high, and the 200x2000 page comes out
        // 240x2400.
        assertEquals(List.of(612, 792, 1200, 1553), sizes(pages.get(0)));
        assertEquals(List.of(200, 2000, 240, 2400), sizes(pages.get(1)));
        File kept = new File((String) pages.get(0).get("path"));
        // The cached PNG is overwritten with one byte. The same list comes back and the file is
        // still one byte long, so the second call reused the cache instead of rendering again.
        Files.write(kept.toPath(), new byte[1]);
        assertEquals(pages, call("preparePdfPages").value); // from the cache
        assertEquals(1, kept.length());

        // Stand-in print service; PrintManager needs the activity.
        Object[] job = new Object[2];
        PrintManager manager = activity.getSystemService(PrintManager.class);
        setField(manager, "mContext", activity);
        // The proxy records the first two arguments of any IPrintManager call. The test reads them
        // as the job title and a wrapper holding the document adapter.
        setField(manager, "mService", java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IPrintManager.class}, (proxy, m, a) -> {
            job[0] = a[0];
            job[1] = a[1];
            return null;
        }));
        assertTrue(call("printPdf", "title", "Route").answered);
        assertEquals("Route", job[0]);
        File out = new File(pdf + ".out");
        // Driving the adapter's onWrite into a fresh file must copy the PDF byte for byte.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.parseMode("w"))) {
            ((PrintDocumentAdapter) getField(job[1], "mDocumentAdapter")).onWrite(null, fd, null,
                    new PrintDocumentAdapter.WriteResultCallback() {});
        }
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(out.toPath()));
    }

    @Test
    public void rejectsAndBounds() throws Exception {
        // outside; a sibling named like a root; none
        for (String path : new String[] {activity.getCacheDir() + "/map.pdf", activity.getFilesDir() + "2/map.pdf", null}) {
            // The sibling directory's path begins with the files path, yet it is refused. A plain
            // string-prefix check would therefore fail this test.
            assertEquals("PDF is outside app storage", call("pdfInfo", "path", path).message);
        }
        // Pages are numbered from 0, so page 2 of a two-page file is out of range.
        assertEquals("Invalid page number", call("renderPage", "page", 2).message);
        // Width 100 is raised to 300 and 5000 is lowered to 1600, and the height follows the
        // aspect: 792·300/612 ≈ 388 and 792·1600/612 ≈ 2071.
        assertEquals(List.of(300, 388, 0xff0000ff, -1), page("width", 100));
        assertEquals(List.of(1600, 2071, 0xff0000ff, -1), page("width", 5000));
        // The tall page asked for at width 1600 comes out 307x3072. The height stops at 3072 and
        // the width keeps the 1:10 aspect. Both corners are white because the page is blank.
        assertEquals(List.of(307, 3072, -1, -1), page("page", 1, "width", 1600));
        // A 7-byte file is refused with a size error.
        Files.write(pdf.toPath(), new byte[7]);
        assertEquals("Invalid PDF size", call("pdfInfo").message);
    }
}
