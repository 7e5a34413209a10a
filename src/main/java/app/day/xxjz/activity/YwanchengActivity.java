package app.day.xxjz.activity;

/**
 * The user's sign-ups of status 4, 已完成.
 */
public class YwanchengActivity extends TypeActivity {

    public YwanchengActivity() {
        super("已完成", 3, 0, 4);
    }
}
