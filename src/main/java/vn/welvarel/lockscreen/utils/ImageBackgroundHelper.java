package vn.welvarel.lockscreen.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.welvarel.lockscreen.ui.entity.ImageBackground;

/**
 * The lock-screen backgrounds: files in the app's "backgrounds" folder, filled from the bundled
 * assets/backgrounds and from picked images, and the one chosen for the lock screen.
 */
public class ImageBackgroundHelper {
    private static final String TAG = "ImageBackgroundHelper";
    private static final String FOLDER = "backgrounds";
    private static final String KEY_BACKGROUND = "KEY_BACKGROUND";
    /**
     * Shown until a background is chosen.
     */
    private static final String DEFAULT_BACKGROUND = "file:///android_asset/" + FOLDER + "/background_1.png";

    private static File folder(Context context) {
        File folder = new File(context.getFilesDir(), FOLDER);
        folder.mkdirs();
        return folder;
    }

    /**
     * Copies the bundled backgrounds that the folder lacks.
     */
    public static void copyToData(Context context) {
        File folder = folder(context);
        try {
            for (String name : context.getAssets().list(FOLDER)) {
                File file = new File(folder, name);
                if (!file.exists())
                    copy(context.getAssets().open(FOLDER + "/" + name), file);
            }
        } catch (IOException e) {
            Log.e(TAG, "copyToData", e);
        }
    }

    /**
     * The saved backgrounds by name, after a first entry that stands for the grid's add tile.
     */
    public static List<ImageBackground> readData(Context context) {
        List<ImageBackground> list = new ArrayList<>();
        list.add(new ImageBackground(null));
        File[] files = folder(context).listFiles();
        Arrays.sort(files);
        for (File file : files)
            list.add(new ImageBackground(file.getAbsolutePath()));
        return list;
    }

    /**
     * Copies each image into the folder.
     */
    public static void addData(Context context, List<ImageBackground> list) {
        File folder = folder(context);
        for (ImageBackground item : list) {
            File source = new File(item.getUrl());
            try {
                copy(new FileInputStream(source), new File(folder, source.getName()));
            } catch (IOException e) {
                Log.e(TAG, "addData: " + item, e);
            }
        }
    }

    public static void saveImageBackgroundForLockScreen(Context context, ImageBackground item) {
        SharedPrefsUtils.setStringPreference(context, KEY_BACKGROUND, item.getUrl());
    }

    /**
     * What Glide loads behind the lock screen: the chosen background's path, or the default.
     */
    public static String getImageBackgroundForLockScreen(Context context) {
        return SharedPrefsUtils.getStringPreference(context, KEY_BACKGROUND, DEFAULT_BACKGROUND);
    }

    private static void copy(InputStream input, File file) throws IOException {
        try (InputStream in = input; OutputStream output = new FileOutputStream(file)) {
            FileHelper.copy(in, output);
        }
    }
}
