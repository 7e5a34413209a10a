/*
 * Robolectric tests of log-in and the me tab: refusing a log-in, the header in both login states,
 * log-out, cancelling the account, the sign-up and favourite lists, the about and privacy pages,
 * and sharing. Every test starts on the me tab of a fresh MainActivity. Login state is either set
 * straight in the shared preferences or reached through LoginActivity with logIn, which returns
 * the stored user id on success and 0 on refusal.
 */
package app.day.xxjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.day.xxjz.activity.AboutOurActivity;
import app.day.xxjz.activity.JzxqActivity;
import app.day.xxjz.activity.LoginActivity;
import app.day.xxjz.activity.MainActivity;

/** Log-in and the "me" tab. */
public class UserTest extends AppTest {

    private MainActivity main;

    @Before
    public void launch() {
        main = start(MainActivity.class);
        // Each test starts with the me tab shown.
        showMe();
    }

    /** Opens the 我的 tab anew, as coming back to it does. */
    private void showMe() {
        main.findViewById(R.id.tab_user).performClick();
        // idle runs the pending fragment transaction so the tab's views exist before they are
        // looked up.
        idle();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    private static void assertLoginOpens() {
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Logs in through the log-in page and answers the user's id. */
    private static int logIn(String mobile, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Resetting first means only a toast from this attempt can end the wait below.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        // LoginActivity finishes only on success and shows a toast on any refusal, so one of the
        // two always ends the wait.
        waitFor(() -> login.isFinishing() || toast() != null);
        return login.isFinishing() ? prefs().getInt("userId", 0) : 0;
    }

    /** Answers the dialog that a row opened with 确定. */
    private static void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is checked before confirming, so a different dialog cannot be confirmed by
        // mistake.
        assertEquals(title, text(dialog.getWindow().getDecorView(), R.id.for_tv_titles));
        dialog.findViewById(R.id.btn_yes_xiaxian_ss).performClick();
    }

    @Test
    public void logInRefusesEmptyFieldsAndAWrongPassword() {
        prefs().edit().putBoolean("isLogin", false).apply();
        // An empty mobile is refused locally, with no request sent.
        assertEquals(0, logIn("", "123456"));
        assertEquals("请输入手机号和密码", toast());
        assertEquals(0, logIn("13800000000", "wrong"));
        assertEquals("密码错误", toast());
        // This account exists on the server with user id 1.
        assertEquals(1, logIn("13800000000", "123456"));
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals("13800000000", prefs().getString("username", ""));
    }

    @Test
    public void headerShowsTheUserOrAsksToLogIn() {
        // Logged out: prompt text, the default avatar, and the account row hidden.
        assertEquals("请先登录", text(main, R.id.tv_name));
        assertEquals(R.mipmap.wd_13, imageOf(main.findViewById(R.id.img_avatar)));
        assertEquals(View.GONE, main.findViewById(R.id.lay_set).getVisibility());
        click(R.id.img_avatar);
        assertLoginOpens();
        click(R.id.xinxi);
        assertLoginOpens();
        prefs().edit().putBoolean("isLogin", true).putString("username", "13800000000").apply();
        // The tab is shown again so that the header reads the new preferences.
        showMe();
        assertEquals("13800000000", text(main, R.id.tv_fans));
        assertEquals(R.mipmap.wd_14, imageOf(main.findViewById(R.id.img_avatar)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_set).getVisibility());
    }

    @Test
    public void logOutClearsTheSession() {
        // Both rows log out; only the setting row asks for confirmation first.
        for (int row : new int[]{R.id.setting, R.id.lay_exit}) {
            prefs().edit().putBoolean("isLogin", true).putInt("userId", 1).putString("username", "13800000000").apply();
            click(row);
            if (row == R.id.setting) {
                confirm("退出登录");
            }
            assertFalse(prefs().getBoolean("isLogin", true));
            // The stored user id is reset to 0 as well as isLogin.
            assertEquals(0, prefs().getInt("userId", 1));
            assertLoginOpens();
        }
    }

    @Test
    public void cancelAccountDeletesItOnce() {
        // An unknown mobile is registered on first log-in, so this returns a new id.
        int userId = logIn("13900000012", "first");
        click(R.id.lay_set);
        confirm("注销账号");
        waitFor(() -> "注销".equals(toast()));
        assertFalse(prefs().getBoolean("isLogin", true));
        assertLoginOpens();
        prefs().edit().putBoolean("isLogin", true).apply();
        // The session is restored by hand but the account is gone, so the server answers "用户不存在".
        click(R.id.lay_set);
        confirm("注销账号");
        waitFor(() -> "用户不存在".equals(toast()));
        // Logging in again registers the mobile anew under a different id.
        int again = logIn("13900000012", "second");
        assertNotEquals(0, again);
        assertNotEquals(userId, again);
        click(R.id.lay_set);
        confirm("注销账号");
        // The cancel request is still in flight when the tab is left; the next log-in getting
        // another new id shows the deletion still took place.
        click(R.id.tab_main); // the tab is left before the answer comes
        idle();
        assertNotEquals(again, logIn("13900000012", "third"));
    }

    @Test
    public void myListsShowTheirSignUpsAndFavourites() throws Exception {
        prefs().edit().putBoolean("isLogin", true).putInt("userId", 1).apply();
        JzxqActivity detail = openJob(8);
        detail.findViewById(R.id.to_baoming).performClick();
        waitFor(() -> "报名成功".equals(toast()));
        // Discards the sign-up screen's intent so that startNext in the loop below picks up the
        // list screens.
        next();
        // Rows and expected titles for user 1, including job 8 signed up just above; lay_agent
        // lists four jobs at once.
        int[] rows = {R.id.lay_ybm, R.id.lay_ylq, R.id.lay_ydg, R.id.lay_ywc, R.id.lay_agent, R.id.lay_sc};
        String[][] jobs = {{"社区传单派发"}, {"奶茶店店员"}, {"仓库分拣员"}, {"客服专员"},
                {"奶茶店店员", "仓库分拣员", "客服专员", "社区传单派发"}, {"周末商场促销员"}};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            Activity list = startNext();
            assertEquals(Arrays.asList(jobs[i]), titles(list.findViewById(R.id.recycler_view1), jobs[i].length));
        }
        // Once logged out, every one of these rows must open log-in instead.
        prefs().edit().putBoolean("isLogin", false).apply();
        for (int row : rows) {
            click(row);
            assertLoginOpens();
        }
    }

    @Test
    public void aboutUsAndThePrivacyPolicy() throws Exception {
        click(R.id.lay_teacher);
        Activity about = startNext();
        assertTrue(about instanceof AboutOurActivity);
        assertEquals("兼职", text(about, R.id.text_title));
        click(R.id.lay_yszc);
        assertEquals("隐私政策", text(startNext(), R.id.text_title));
    }

    @Test
    public void shareOffersTheAppInAChooser() {
        click(R.id.join_us);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent carrying the share text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("精选职位，为您精选打造靠谱兼职", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
