/*
 * The NATIVE graphics mode makes Robolectric draw real pixels, which the saved PNG needs. After
 * launch it waits until the home list has items, because the jobs arrive after start-up. show lays
 * the window out at its current size, then prints its texts and draws it. print walks the view
 * tree depth first.
 */
package app.day.xxjz;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

import app.day.xxjz.activity.MainActivity;

/**
 * The start (not a test): runs the launcher against the server stand-in, prints the home tab's texts and
 * writes target/home.png, then does the same for the 我的 tab. Run with mvn -q test -Dtest=Start.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void run() throws IOException {
        MainActivity activity = start(MainActivity.class);
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView list = activity.findViewById(R.id.recycler_view1);
        // The home jobs come from the server after launch, so the list is empty until its adapter
        // reports items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        show(activity.getWindow().getDecorView(), "home");
        activity.findViewById(R.id.tab_user).performClick();
        shadowOf(activity.getMainLooper()).idle();
        show(activity.getWindow().getDecorView(), "me");
    }

    private static void show(View root, String name) throws IOException {
        // EXACTLY specs at the root's current width and height lay it out again without changing
        // its size, so the drawing matches the window.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        System.out.println("== " + name);
        print(root);
        // ARGB_8888 keeps full colour and alpha; PNG is lossless, so the quality value 100 has no
        // effect.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/" + name + ".png");
    }

    private static void print(View view) {
        // Only shown, non-empty TextViews are printed; a TextView's children are not searched, and
        // views of other kinds are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
