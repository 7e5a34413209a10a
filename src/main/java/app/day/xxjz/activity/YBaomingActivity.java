package app.day.xxjz.activity;

/**
 * The user's sign-ups of status 1, 已报名.
 */
public class YBaomingActivity extends TypeActivity {

    public YBaomingActivity() {
        super("已报名", 3, 0, 1);
    }
}
