package app.day.xxjz.activity;

/**
 * 传单派发: the jobs of job type 4.
 */
public class Type2Activity extends TypeActivity {

    public Type2Activity() {
        super("传单派发", 1, 4, 0);
    }
}
