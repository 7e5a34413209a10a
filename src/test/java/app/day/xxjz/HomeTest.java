/*
 * Robolectric tests of MainActivity and its home tab: switching between the home and me fragments,
 * the banner and the job list, the first-run notice dialog, a job click opening the detail, and
 * the four category rows each opening a list screen. Every test starts from a newly launched
 * MainActivity, and one checks that an answer arriving after the home tab has been left breaks
 * nothing.
 */
package app.day.xxjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.Socket;
import java.util.Arrays;
import java.util.List;

import app.day.xxjz.activity.JzxqActivity;
import app.day.xxjz.activity.MainActivity;
import app.day.xxjz.fragment.QMainFragment;
import app.day.xxjz.fragment.QUserFragment;

/** The launcher and the home tab. */
public class HomeTest extends AppTest {

    /**
     * Set anew before each test by launch.
     */
    private MainActivity main;

    @Before
    public void launch() {
        main = start(MainActivity.class);
    }

    private List<String> homeJobs() {
        // Titles of the first 8 rows of the home list, the whole list in the test data.
        return titles(main.findViewById(R.id.recycler_view1), 8);
    }

    @Test
    public void tabsSwitchBetweenHomeAndMe() {
        // The home fragment is the one shown at launch.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof QMainFragment);
        main.findViewById(R.id.tab_user).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof QUserFragment);
        main.findViewById(R.id.tab_main).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof QMainFragment);
    }

    @Test
    public void leavingHomeBeforeItsListComesCrashesNothing() throws Exception {
        // The headers promise a 2-byte body but only "{" is written, so this request stays
        // incomplete until '}' is sent after the tab switch; the list request made by the new
        // activity is what gets held back.
        try (Socket slow = new Socket("app.jobs.example", 80)) { // holds the server: the list's answer comes late
            slow.getOutputStream().write("POST /app.ashx HTTP/1.1\r\nContent-Length: 2\r\n\r\n{".getBytes());
            main = start(MainActivity.class);
            main.findViewById(R.id.tab_user).performClick();
            idle();
            slow.getOutputStream().write('}');
        }
        // Returning to home must still build its list; reading the rows fails the test if it does
        // not.
        main.findViewById(R.id.tab_main).performClick();
        idle();
        homeJobs();
    }

    @Test
    public void homeShowsTheBannerAndEveryJob() {
        // The banner must hold three real pages.
        assertEquals(3, ((Banner) main.findViewById(R.id.banner)).getAdapter().getRealCount());
        assertEquals(Arrays.asList("周末商场促销员", "奶茶店店员", "仓库分拣员", "客服专员",
                "线上家教", "图书馆助理", "地铁口传单派发", "社区传单派发"), homeJobs());
    }

    @Test
    public void noticeShowsOnTheFirstRunOnly() throws Exception {
        // On a first run the notice dialog is already showing after launch.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.user_http).performClick();
        assertEquals("用户协议", text(startNext(), R.id.text_title));
        notice.findViewById(R.id.user_hide).performClick();
        assertEquals("隐私政策", text(startNext(), R.id.text_title));
        // Accepting closes the dialog and stores isRead as 1, so a second launch shows no new
        // dialog and the latest dialog is still the same one.
        notice.findViewById(R.id.btn_yes_xiaxian_ss).performClick();
        assertFalse(notice.isShowing());
        assertEquals(1, prefs().getInt("isRead", 0));
        start(MainActivity.class);
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void jobClickOpensItsDetail() {
        homeJobs();
        ((RecyclerView) main.findViewById(R.id.recycler_view1)).getChildAt(1).performClick();
        Intent intent = next();
        assertEquals(JzxqActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", 0));
        // A home row click sends IsOpen 1 along with the job id.
        assertEquals(1, intent.getIntExtra("IsOpen", 0));
    }

    @Test
    public void categoriesListTheJobsOfTheirType() throws Exception {
        // Each category row opens a list of two jobs; the second row of list i has id 2i+2, e.g. i
        // = 0 gives 2 and i = 3 gives 8.
        int[] rows = {R.id.lay_rm, R.id.lay_qyzz, R.id.lay_xyzp, R.id.lay_cdpf};
        String[][] jobs = {{"周末商场促销员", "奶茶店店员"}, {"仓库分拣员", "客服专员"},
                {"线上家教", "图书馆助理"}, {"地铁口传单派发", "社区传单派发"}};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Activity list = startNext();
            RecyclerView jobList = list.findViewById(R.id.recycler_view1);
            assertEquals(Arrays.asList(jobs[i]), titles(jobList, 2));
            jobList.getChildAt(1).performClick();
            assertEquals(2 * i + 2, next().getIntExtra("id", 0));
            ((ViewGroup) list.findViewById(R.id.titlebar)).getChildAt(0).performClick();
            assertTrue(list.isFinishing());
        }
    }
}
