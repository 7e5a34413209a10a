package app.day.xxjz.activity;

/**
 * 企业直招: the jobs of job type 2.
 */
public class Type1Activity extends TypeActivity {

    public Type1Activity() {
        super("企业直招", 1, 2, 0);
    }
}
