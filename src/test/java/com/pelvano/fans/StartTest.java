/*
 * Checks where the launch path leads for each sign-in state. WelcomeActivity hands off to
 * ShowActivity, which then starts NotLoginActivity when signed out, FirstLoginActivity when the
 * profile is incomplete, AttentStarActivity when no star is followed, and MainActivity otherwise.
 * A view intent with a product link given to the welcome screen opens MainActivity first and then
 * ProductDetailActivity.
 */
package com.pelvano.fans;

import android.content.Intent;
import android.widget.ListView;

import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.NotLoginActivity;
import com.pelvano.fans.ui.base.ShowActivity;
import com.pelvano.fans.ui.base.WelcomeActivity;
import com.pelvano.fans.ui.login.FirstLoginActivity;
import com.pelvano.fans.ui.mine.mall.ProductDetailActivity;
import com.pelvano.fans.ui.star.AttentStarActivity;

import org.junit.Test;

/** Launch and route from the launcher. */
public class StartTest extends AppTest {
    private ShowActivity splash(Intent intent) throws Exception {
        launch(WelcomeActivity.class, intent);
        return next(ShowActivity.class);
    }

    @Test
    public void signedOutReachesNotLogin() throws Exception {
        splash(new Intent());
        next(NotLoginActivity.class);
    }

    @Test
    public void incompleteProfileReachesFirstLogin() throws Exception {
        signIn("1", false, false);
        splash(new Intent());
        next(FirstLoginActivity.class);
    }

    @Test
    public void noStarFollowedReachesAttentStar() throws Exception {
        signIn("1", true, false);
        splash(new Intent());
        next(AttentStarActivity.class);
    }

    @Test
    public void signedInReachesMainWithTheFeed() throws Exception {
        signIn("1", true, true);
        splash(new Intent());
        final MainActivity main = next(MainActivity.class);
        final ListView feed = ((com.lanravio.library.pulltorefresh.PullToRefreshListView)
                main.findViewById(R.id.official_pull_refresh_list)).getRefreshableView();
        // Waits for the feed's adapter to hold more than one row, which shows its data has
        // arrived.
        waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 1);
    }

    @Test
    public void deepLinkOpensItsDetailAfterMain() throws Exception {
        signIn("1", true, true);
        splash(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("fans://open?type=product&id=1")));
        next(MainActivity.class);
        next(ProductDetailActivity.class);
    }
}
