/*
 * Shows the contact for a sign-up. The type extra chooses both the label and which other extra
 * holds the contact.
 */
package app.day.xxjz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;

/**
 * 报名成功: the contact of the job's contact type (extras type, QQ, WX, Phone, Gzh).
 */
public class BaoMingFinshActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_ming_finsh);
        Intent intent = getIntent();
        // String.valueOf turns a missing type extra into the text "null", so the equals calls
        // below never see null and no branch matches.
        String type = String.valueOf(intent.getStringExtra("type"));
        TextView contact = findViewById(R.id.bm_contact);
        // Only these four type texts are recognised; any other leaves the contact view with the
        // layout's own text.
        if (type.equals("QQ")) {
            contact.setText("报名QQ:" + intent.getStringExtra("QQ"));
        } else if (type.equals("微信")) {
            contact.setText("报名微信:" + intent.getStringExtra("WX"));
        } else if (type.equals("手机号")) {
            contact.setText("报名电话:" + intent.getStringExtra("Phone"));
        } else if (type.equals("公众号")) {
            contact.setText("报名公众号:" + intent.getStringExtra("Gzh"));
        }
    }
}
