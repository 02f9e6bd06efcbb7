/*
 * Checks how FileHelper.getPath turns a Uri into a filesystem path: a file Uri gives its path
 * unchanged, and a MediaStore content Uri gives the path of the row it names, or null when no row
 * has that id.
 */
package vn.welvarel.lockscreen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fileUriGivesItsPath() {
        assertEquals("/sdcard/DCIM/a.png", FileHelper.getPath(app, Uri.parse("file:///sdcard/DCIM/a.png")));
    }

    @Test
    public void mediaStoreUriGivesItsFilePathOrNull() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "b.png");
        // Only a display name is given, so the pattern below lets the image sit under any Pictures
        // folder and lets characters follow b in the name.
        Uri image = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        assertTrue(FileHelper.getPath(app, image).matches("/.*/Pictures/b[^/]*\\.png"));
        // Id 99 names no inserted row.
        assertNull(FileHelper.getPath(app, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99")));
    }
}
