package app.day.xxjz.activity;

/**
 * All the user's sign-ups.
 */
public class OrderenActivity extends TypeActivity {

    public OrderenActivity() {
        super("我的订单", 3, 0, 0);
    }
}
