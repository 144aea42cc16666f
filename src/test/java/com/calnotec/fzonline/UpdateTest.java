/*
 * Exercises the update flow from MainActivity, where a dialog announcing version 1.1.0 appears by
 * itself. The test stands in for the host's bindService by registering an UpdateService binder
 * made for a chosen URL, first a missing file and then the real APK. This checks the failed title,
 * a retry through the left button, the finished title with 100% progress, the 300000-byte file,
 * and the install intent. It then makes the server report the current version so that the check
 * row toasts "already latest", and restores version 2 "1.1.0" in a finally block for other tests.
 */
package com.calnotec.fzonline;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;

import com.belnorex.base.update.UpdateService;
import com.belnorex.base.widget.AnimateHorizontalProgressBar;
import com.calnotec.fzonline.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stub.backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The update check at start, a failed then a finished download, the install, and "already latest". */
public class UpdateTest extends AppTestBase {

    private static String title(Dialog dialog) {
        return ExamTest.text(dialog.getWindow().getDecorView(), R.id.dialogCommon_tv_title);
    }

    /** The host's part: bindService connects the UpdateService binder made for the given download url. */
    private static void serve(Intent intent, String url) {
        Application app = RuntimeEnvironment.getApplication();
        // Each call creates a new service and re-registers the binding for the same intent, so the
        // next bind gets the binder made for the new URL.
        UpdateService service = Robolectric.setupService(UpdateService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, UpdateService.class), service.onBind(new Intent(intent).putExtra("url", url)));
    }

    @Test
    public void downloadsInstallsAndFindsNoNewerVersion() {
        String url = StubServer.ensureStarted() + "fzonline/apk/app.apk";
        signIn();
        MainActivity main = launch(MainActivity.class);
        // The update check runs on its own after launch; the dialog appears without any click.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本：1.1.0", title(dialog));
        // The binding registered in serve is matched on this intent, so it has to equal the one
        // the dialog binds with.
        Intent intent = UpdateService.Builder.create(url).setIsSendBroadcast(false).build(main);

        // The ".missing" URL makes the first download fail, giving the network-error title.
        serve(intent, url + ".missing");
        dialog.findViewById(R.id.dialogCommon_btn_right).performClick();
        waitFor(() -> title(dialog).equals("下载失败(网络异常)"));
        serve(intent, url);
        // After the failure, the left button retries, and the second bind now gets the binder for
        // the real URL.
        dialog.findViewById(R.id.dialogCommon_btn_left).performClick();
        waitFor(() -> title(dialog).equals("下载完成"));
        assertEquals(100, ((AnimateHorizontalProgressBar) dialog.findViewById(R.id.dialogCommon_view_progressbar)).getProgress());
        // The downloaded file is written to the app's external files dir as update.apk, with the
        // server's full 300000 bytes.
        assertEquals(300000, new File(main.getExternalFilesDir(null), "update.apk").length());

        // Once the download is finished, the left button starts the install, checked by its
        // action, APK MIME type and content-scheme URI.
        dialog.findViewById(R.id.dialogCommon_btn_left).performClick();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());

        dialog.onBackPressed();
        // Version code 1 named "1.0.0" makes the server offer nothing newer; the finally block
        // restores the offer even if the wait fails.
        StubServer.publishVersion(1, "1.0.0");
        try {
            main.findViewById(R.id.mine_rl_check_version).performClick();
            waitForToast("当前已经是最新版");
        } finally {
            StubServer.publishVersion(2, "1.1.0");
        }
        closeScreens();
        assertFalse("the closed main screen keeps the download service bound",
                shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().isEmpty());
    }
}
