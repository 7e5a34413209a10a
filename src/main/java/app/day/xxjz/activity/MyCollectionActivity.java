/*
 * Channel 2 of the shared list screen: the user's favourites, unfiltered.
 */
package app.day.xxjz.activity;

/**
 * The user's favourites.
 */
public class MyCollectionActivity extends TypeActivity {

    public MyCollectionActivity() {
        super("我的收藏", 2, 0, 0);
    }
}
