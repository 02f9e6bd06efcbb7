/*
 * Static helpers: readAsset loads a whole text asset, and the others each launch an outside app
 * through an Intent, to share the store link, open the store page or write feedback mail.
 */
package vn.welvarel.lockscreen.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import vn.welvarel.lockscreen.R;

/**
 * The "more" list's actions and reading a text asset.
 */
public class Utils {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /**
     * The asset's text, or "" when it cannot be read.
     */
    public static String readAsset(AssetManager assetManager, String fileName) {
        try (InputStream input = assetManager.open(fileName)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // All bytes are gathered before decoding, so a UTF-8 character split across two buffer
            // reads still decodes whole.
            FileHelper.copy(input, output);
            return output.toString("UTF-8");
        } catch (IOException e) {
            Log.e("Utils", "readAsset: " + fileName, e);
            return "";
        }
    }

    public static void shareLink(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        // The text is the web store address plus this package name, so the receiver can open it in
        // any browser.
        share.putExtra(Intent.EXTRA_TEXT, STORE_PAGE + context.getPackageName());
        context.startActivity(Intent.createChooser(share, context.getString(R.string.text_share)));
    }

    /**
     * Opens the app's page in the store app, or on the web when no store app is there.
     */
    public static void openAppStore(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + context.getPackageName())));
        }
    }

    public static void sendMail(Context context) {
        // ACTION_SENDTO with a mailto: Uri limits the chooser to apps that handle email, not every
        // share target.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        mail.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.text_feedback));
        context.startActivity(Intent.createChooser(mail, context.getString(R.string.text_feedback)));
    }
}
