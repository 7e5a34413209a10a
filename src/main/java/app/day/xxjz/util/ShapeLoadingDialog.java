/*
 * Builds a loading dialog in code. The Builder collects a context and a text, and build() passes
 * the Builder to the private constructor. The constructor lays out a spinner above the text in a
 * centred vertical column.
 */
package app.day.xxjz.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: a spinner and a text.
 */
public class ShapeLoadingDialog extends Dialog {

    private ShapeLoadingDialog(Builder builder) {
        super(builder.context);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // setPadding takes raw pixels, so this padding does not scale with screen density.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(builder.context));
        TextView text = new TextView(builder.context);
        // If loadText was never called, this is null, and setText(null) leaves the text view
        // empty.
        text.setText(builder.loadText);
        layout.addView(text);
        setContentView(layout);
    }

    public static class Builder {

        private final Context context;
        private CharSequence loadText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder loadText(CharSequence loadText) {
            this.loadText = loadText;
            return this;
        }

        public ShapeLoadingDialog build() {
            return new ShapeLoadingDialog(this);
        }
    }
}
