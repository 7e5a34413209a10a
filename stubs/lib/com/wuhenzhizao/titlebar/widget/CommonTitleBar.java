// Stand-in for the title bar library, which no registry serves here: a back button (action 2),
// a centred title (android:text in the layout) and a right view whose click fires action 4.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CommonTitleBar extends FrameLayout {

    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_BUTTON = 4;

    private final TextView centerTextView;
    private View rightView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView back = new TextView(context);
        back.setText("‹ 返回");
        back.setTextColor(Color.WHITE);
        back.setPadding(24, 0, 24, 0);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setOnClickListener(v -> fire(v, ACTION_LEFT_BUTTON));
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        centerTextView = new TextView(context);
        centerTextView.setTextColor(Color.WHITE);
        centerTextView.setTextSize(18);
        // The title is read from android:text, whereas the library takes it from its own
        // centerText attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        centerTextView.setText(a.getText(0));
        a.recycle();
        addView(centerTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public void setRightView(View view) {
        if (rightView != null) {
            removeView(rightView);
        }
        rightView = view;
        view.setOnClickListener(v -> fire(v, ACTION_RIGHT_BUTTON));
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    private void fire(View v, int action) {
        if (listener != null) {
            listener.onClicked(v, action, null);
        }
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
