/*
 * Shows a fixed text page: the shared activity_text layout, titled with the app's name, with the
 * about string as its body.
 */
package app.day.xxjz.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;

/**
 * 关于我们: the app's name and a line about it.
 */
public class AboutOurActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as the agreement and privacy screens; only the two texts differ.
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.text_title)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.text_content)).setText(R.string.about);
    }
}
