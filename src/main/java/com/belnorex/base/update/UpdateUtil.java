/*
 * Wraps a downloaded apk path, such as the one UpdateService reports, in an install intent for the
 * system package installer.
 */
package com.belnorex.base.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class UpdateUtil {

    /**
     * Intent that installs the apk at path, shared through the app's "&lt;package&gt;.fileprovider".
     */
    public static Intent installIntent(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content uri. NEW_TASK allows starting it from
        // a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
