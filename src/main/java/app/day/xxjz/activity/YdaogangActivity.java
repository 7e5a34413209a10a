package app.day.xxjz.activity;

/**
 * The user's sign-ups of status 3, 已到岗.
 */
public class YdaogangActivity extends TypeActivity {

    public YdaogangActivity() {
        super("已到岗", 3, 0, 3);
    }
}
