package app.day.xxjz.activity;

/**
 * The user's sign-ups of status 2, 已录取.
 */
public class YluquActivity extends TypeActivity {

    public YluquActivity() {
        super("已录取", 3, 0, 2);
    }
}
