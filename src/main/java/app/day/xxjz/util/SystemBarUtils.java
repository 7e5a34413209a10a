package app.day.xxjz.util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

/**
 * Status bar helpers.
 */
public class SystemBarUtils {

    /** Lets the fragment's page show through a transparent status bar. */
    public static void immersiveStatusBar(Fragment fragment) {
        Window window = fragment.requireActivity().getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
