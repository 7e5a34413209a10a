/*
 * Shows either the user agreement or the privacy policy in the shared activity_text layout, chosen
 * by the tag extra.
 */
package app.day.xxjz.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;

/**
 * Extra tag 1: the user agreement; tag 2 or none: the privacy policy.
 */
public class UserHttpsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // The default is 2, so a missing tag or any value other than 1 shows the privacy policy.
        boolean agreement = getIntent().getIntExtra("tag", 2) == 1;
        ((TextView) findViewById(R.id.text_title)).setText(agreement ? "用户协议" : "隐私政策");
        ((TextView) findViewById(R.id.text_content)).setText(agreement ? R.string.user_agreement : R.string.privacy_policy);
    }
}
