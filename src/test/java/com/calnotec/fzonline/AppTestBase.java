package com.calnotec.fzonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calnotec.fzonline.bean.entity.StudentInfoEntity;
import com.calnotec.fzonline.manager.StudentManager;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens against the stand-in backend (stubs/server); the screens a test starts are
 * destroyed after it, so their bus subscriptions end with the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Every screen launched in a test, in launch order, so they can be destroyed after it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // The same call is made again later for the server's base address (FunctionTest uses it
        // for the expected URL).
        StubServer.ensureStarted();
    }

    @Before
    public void noStudent() {
        // Each test starts with no student; tests that need one call signIn.
        StudentManager.getInstance().clearAll();
    }

    @After
    public void closeScreens() {
        // Newest first, so a screen is destroyed before the screen that started it.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        controllers.clear();
    }

    /** The known student of the stand-in's data (openId wx_known), as the app holds it once signed in. */
    protected static StudentInfoEntity signIn() {
        StudentInfoEntity student = new Gson().fromJson(
                "{\"id\":1,\"openId\":\"wx_known\",\"name\":\"张三\",\"sex\":1,\"schoolId\":1,\"schoolName\":\"福州第一中学\"}",
                StudentInfoEntity.class);
        StudentManager.getInstance().setStudentInfoEntity(student);
        return student;
    }

    protected <A extends Activity> A launch(Class<A> type, Intent intent) {
        // setup() takes the screen through create, start, resume and visible, so it is ready for
        // clicks.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <A extends Activity> A launch(Class<A> type) {
        // With a null intent Robolectric builds a default intent for the class.
        return launch(type, null);
    }

    /** Checks that from started the given screen and starts it with the same intent. */
    protected <A extends Activity> A next(Activity from, Class<A> type) {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // checked only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10,000 ms away. The condition is checked before the deadline, so a
        // condition that holds after the last idle still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // The pause lets background threads post their replies to the main looper before
                // the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so a matching toast followed by any other toast never
        // satisfies this.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
