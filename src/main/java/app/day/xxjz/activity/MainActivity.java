/*
 * Hosts two tabs in one container. A click on either label swaps in a fresh fragment for that tab
 * and marks only that label as selected.
 */
package app.day.xxjz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.day.xxjz.R;
import app.day.xxjz.fragment.QMainFragment;
import app.day.xxjz.fragment.QUserFragment;

/**
 * The launcher: the home tab and the "me" tab, switched by the tab labels at the bottom.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tabMain, tabUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabMain = findViewById(R.id.tab_main);
        tabMain.setOnClickListener(this);
        tabUser = findViewById(R.id.tab_user);
        tabUser.setOnClickListener(this);
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // that was showing, so replacing it here would discard that state.
        if (savedInstanceState == null) {
            onClick(tabMain);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than tabMain gets the user tab. A new fragment is made on every click,
        // even when that tab is already shown.
        Fragment fragment = v == tabMain ? new QMainFragment() : new QUserFragment();
        tabMain.setSelected(v == tabMain);
        tabUser.setSelected(v == tabUser);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
