/*
 * Robolectric tests of the job detail screen, run against the job data the server answers with:
 * the text of each field, how each contact type is shown, the recommended list, and the favourite
 * and sign-up buttons. Login state is set by writing the shared preferences directly, and clearing
 * them turns both buttons into a jump to LoginActivity. The helpers used (openJob, text, titles,
 * next, startNext, waitFor, toast, prefs, imageOf) come from AppTest.
 */
package app.day.xxjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;

import app.day.xxjz.activity.JzxqActivity;
import app.day.xxjz.activity.LoginActivity;

/** A job's detail page, favourites and sign-ups. */
public class DetailTest extends AppTest {

    /**
     * The favourite star is taken as the last child of the title bar, so this lookup depends on
     * the order of the bar's children.
     */
    private static ImageView star(JzxqActivity detail) {
        ViewGroup bar = detail.findViewById(R.id.titlebar);
        return (ImageView) bar.getChildAt(bar.getChildCount() - 1);
    }

    @Test
    public void detailShowsTheJobAndFiveRecommended() {
        JzxqActivity detail = openJob(1);
        // Pairs of view id and expected text for job 1; each text is trimmed before it is
        // compared.
        for (Object[] field : new Object[][]{{R.id.xq_title, "周末商场促销员"}, {R.id.ms, "日结"}, {R.id.xq_price, "￥150元/天"},
                {R.id.jz_people, "5人"}, {R.id.jz_time, "周六、周日 9:00-18:00"}, {R.id.jz_adress, "万达广场一楼"},
                {R.id.message_name, "优选商贸有限公司"}, {R.id.lx_typess, "报名QQ:"},
                {R.id.Jz_neirong, "负责商场内新品促销，有经验者优先。"}}) {
            assertEquals(field[1], text(detail, (Integer) field[0]).trim());
        }
        // The contact value is accepted if it is either of these two numbers.
        assertTrue(Arrays.asList("12345678", "87654321").contains(text(detail, R.id.jz_lxfs)));
        RecyclerView recommended = detail.findViewById(R.id.recycler_view1);
        assertEquals(Arrays.asList("周末商场促销员", "奶茶店店员", "仓库分拣员", "客服专员", "线上家教"), titles(recommended, 5));
        // The fourth recommended row (index 3) must open the detail of job 4.
        recommended.getChildAt(3).performClick();
        assertEquals(4, next().getIntExtra("id", 0));
        ((ViewGroup) detail.findViewById(R.id.titlebar)).getChildAt(0).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailShowsEachContactTypeAndAnyTimeAndPlace() {
        // Each entry holds the job id, the expected label and the expected left drawable; jobs 1
        // to 4 carry contact types 1 to 4.
        Object[][] contacts = {{1, "报名QQ:", R.mipmap.qq}, {2, "报名微信:", R.mipmap.wx},
                {3, "报名电话:", R.mipmap.sj}, {4, "报名公众号:", R.mipmap.gzh}};
        for (Object[] contact : contacts) {
            JzxqActivity detail = openJob((Integer) contact[0]);
            assertEquals(contact[1], text(detail, R.id.lx_typess));
            TextView value = detail.findViewById(R.id.jz_lxfs);
            assertEquals(contact[2], shadowOf(value.getCompoundDrawables()[0]).getCreatedFromResId());
            // The is_gzh view is shown only for contact type 4 and is gone for the other three.
            assertEquals(contact[0].equals(4) ? View.VISIBLE : View.GONE, detail.findViewById(R.id.is_gzh).getVisibility());
        }
        // Job 5 has no time or place, so the fallback texts must be shown.
        JzxqActivity anywhere = openJob(5);
        assertEquals("任何时间", text(anywhere, R.id.jz_time));
        assertEquals("任何地点", text(anywhere, R.id.jz_adress));
    }

    @Test
    public void favouriteFillsTheStarAndStays() {
        // With a session for user 70, the star click goes to the server instead of opening log-in.
        prefs().edit().putBoolean("isLogin", true).putInt("userId", 70).apply();
        JzxqActivity detail = openJob(6);
        assertEquals(R.mipmap.xing, imageOf(star(detail)));
        star(detail).performClick();
        waitFor(() -> "恭喜你收藏成功".equals(toast()));
        assertEquals(R.mipmap.xingxing2, imageOf(star(detail)));
        // A freshly opened detail still shows the filled star, so the favourite state comes from
        // the server and not from the old view.
        JzxqActivity again = openJob(6);
        assertEquals(R.mipmap.xingxing2, imageOf(star(again)));
        // Clearing the preferences logs out; a star click must then open LoginActivity.
        prefs().edit().clear().apply();
        star(again).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void signUpShowsTheContactAndIsDoneOnce() throws Exception {
        // Sign-up needs a stored user id and username as well as isLogin.
        prefs().edit().putBoolean("isLogin", true).putInt("userId", 80).putString("username", "13900000080").apply();
        JzxqActivity detail = openJob(7);
        assertEquals("立即报名", text(detail, R.id.to_baoming));
        detail.findViewById(R.id.to_baoming).performClick();
        // Signing up opens a screen with the job's contact; the success toast is waited for
        // afterwards.
        assertEquals("报名电话:13600003333", text(startNext(), R.id.bm_contact));
        waitFor(() -> "报名成功".equals(toast()));
        assertEquals("已报名", text(detail, R.id.to_baoming));
        JzxqActivity again = openJob(7);
        assertEquals("已报名", text(again, R.id.to_baoming));
        // A repeat sign-up by the same user is refused with "您已报名过该兼职".
        again.findViewById(R.id.to_baoming).performClick();
        waitFor(() -> "您已报名过该兼职".equals(toast()));
        prefs().edit().clear().apply();
        again.findViewById(R.id.to_baoming).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }
}
