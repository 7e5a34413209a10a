package app.day.xxjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.day.xxjz.activity.JzxqActivity;
import jobs.JobsServer;

/** What the tests share: the server stand-in, waiting for its answers, and reading screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** What OkHttp's threads threw: on a device each would crash the app. */
    private static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() {
        JobsServer.start();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    /** ButterKnife's click debouncing re-enables clicks in a posted task: run it before the next test. */
    @After
    public void runPostedTasks() {
        idle();
        assertEquals(Collections.emptyList(), crashes);
    }

    /** Runs the main looper until the condition holds (the server answers on OkHttp's threads). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
    }

    /** The activity that the app asked for last. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that the app asked for last, as Android would. */
    static Activity startNext() throws ClassNotFoundException {
        Intent intent = next();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static JzxqActivity openJob(int id) {
        JzxqActivity detail = start(JzxqActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JzxqActivity.class).putExtra("id", id).putExtra("IsOpen", 1));
        waitFor(() -> text(detail, R.id.Jz_neirong).length() > 0);
        return detail;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The job titles that a list shows once it has come. */
    static List<String> titles(RecyclerView list, int count) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + list.getMeasuredHeight());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.item_title));
        }
        return titles;
    }
}
