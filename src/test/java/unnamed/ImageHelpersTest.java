/*
 * Checks two helpers. PathUtils decodes a sampled bitmap and resolves a URI, and AdTextUtils puts
 * the app's name in place of its placeholder. The test image comes from ImageLoadingTest.writePng
 * in the app's files folder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageHelpersTest {

    @Test
    public void pathUtilsDecodesSampledBitmap() throws Exception {
        File png = ImageLoadingTest.writePng("big.png", 100, 80);
        // sampled down by powers of two while both halves stay at least the asked size
        Bitmap bitmap = PathUtils.decodeSampledBitmap(png.getPath(), 20, 20);
        // For 100x80 with 20x20 asked, sample 2 gives 50x40 and sample 4 gives 25x20, both still
        // at least 20; sample 8 would give 12 wide, so decoding stops at 25 by 20.
        assertEquals(25, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());
        // the file is read twice, and closed after each read
        for (File fd : new File("/proc/self/fd").listFiles()) {
            // Each open descriptor's link is resolved, and none may point at the PNG, so both
            // reads must have closed their streams.
            assertNotEquals(png.getCanonicalPath(), fd.getCanonicalPath());
        }
        // A missing file gives null rather than an exception.
        assertNull(PathUtils.decodeSampledBitmap(new File(png.getParentFile(), "none.png").getPath(), 20, 20));
        // the scheme names it knows are hidden: no URI resolves to a path
        assertNull(PathUtils.getPath(RuntimeEnvironment.getApplication(), Uri.fromFile(png)));
    }

    @Test
    public void adTextUtilsPutsAppNameForPlaceholder() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's own name resource, which the helpers insert.
        String name = app.getString(com.slese.kdcn.R.string.app_name);
        assertEquals(name, AdTextUtils.resolveId());
        // the product id of the app's config is outside 14000-14499
        assertFalse(AdTextUtils.isInIdRange());
        // the placeholder is a hidden string, so the name goes between every character
        assertEquals(name + "a" + name + "b" + name, AdTextUtils.replacePlaceholders("ab"));
        // replacePlaceholdersInView rewrites the view's text in place by the same rule, so "c"
        // becomes name, c, name.
        TextView textView = new TextView(app);
        textView.setText("c");
        AdTextUtils.replacePlaceholdersInView(textView);
        assertEquals(name + "c" + name, textView.getText().toString());
    }
}
