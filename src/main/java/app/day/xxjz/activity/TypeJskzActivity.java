package app.day.xxjz.activity;

/**
 * 热门兼职: the jobs of job type 1.
 */
public class TypeJskzActivity extends TypeActivity {

    public TypeJskzActivity() {
        super("热门兼职", 1, 1, 0);
    }
}
