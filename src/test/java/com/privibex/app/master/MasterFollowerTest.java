/*
 * Checks MyMasterActivity and MyFollowerActivity against accounts seeded on the test server. Each
 * test creates users, links them with setInviter, logs in as one of them and builds a fresh
 * activity, then reads its visible texts or its list adapter.
 */
package com.privibex.app.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.privibex.app.AppTestBase;
import com.privibex.app.R;
import com.privibex.app.entity.MyFollowerListEntity.FollowerEntity;
import com.privibex.app.ui.activity.MyFollowerActivity;
import com.privibex.app.ui.activity.MyMasterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class MasterFollowerTest extends AppTestBase {

    private static final String MASTER = "13800000001";

    @Test
    public void myMasterShowsTheInviterFromTheProfileOrTheTip() {
        server.createUser("13800000009", "123456");
        login("13800000009", "123456");
        // 13800000009 has no inviter, so the screen shows the no-master tip and hides the master
        // block.
        MyMasterActivity none = Robolectric.buildActivity(MyMasterActivity.class).setup().get();
        List<String> seen = texts(none.getWindow().getDecorView());
        assertTrue(seen.contains("我的师傅"));
        assertTrue(seen.contains("您还没有师傅"));
        assertEquals(View.GONE, none.findViewById(R.id.ll_has_master).getVisibility());

        server.createUser(MASTER, "123456");
        server.setNickName(MASTER, "老王");
        server.createUser("13800000002", "123456");
        server.setInviter("13800000002", MASTER);
        // Logging in again switches the session to an account invited by MASTER, so a newly built
        // screen shows the inviter's nickname and mobile.
        login("13800000002", "123456");

        MyMasterActivity master = Robolectric.buildActivity(MyMasterActivity.class).setup().get();
        seen = texts(master.getWindow().getDecorView());
        assertTrue(seen.contains("老王"));
        assertTrue(seen.contains(MASTER));
        assertFalse(seen.contains("您还没有师傅"));
    }

    @Test
    public void myFollowersShowsTheTotalAndRowsAndLoadsTheNextPage() {
        server.createUser(MASTER, "123456");
        login(MASTER, "123456");
        // Creates 11 followers, 13900000010 to 13900000020, all invited by MASTER, which is the 11
        // the screen reports.
        for (int i = 10; i <= 20; i++) {
            server.createUser("139000000" + i, "123456");
            server.setInviter("139000000" + i, MASTER);
        }
        server.setNickName("13900000020", "小徒");
        MyFollowerActivity screen = Robolectric.buildActivity(MyFollowerActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.list_view) != null);
        ListView list = screen.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() > 2);
        List<String> seen = texts(screen.getWindow().getDecorView());
        assertTrue(seen.contains("我的徒弟"));
        assertTrue(seen.contains("11"));
        assertTrue(seen.contains("您现在已收下\n11名徒弟"));
        assertTrue(seen.contains("小徒"));
        assertTrue(seen.contains("13900000020"));
        // header + 10 rows + footer; scrolling to the last row fetches page 2
        assertEquals(12, list.getAdapter().getCount());
        // With 11 followers and 10 rows on the first page, page 2 holds one row, so the count
        // rises from 12 to 13.
        list.setSelection(10);
        waitFor(() -> list.getAdapter().getCount() == 13);
        // Index 11 is the row after the first page's ten; it holds the first follower created, so
        // rows run from the last created to the first.
        assertEquals("13900000010", ((FollowerEntity) list.getAdapter().getItem(11)).getMobile());
    }

    @Test
    public void myFollowersTellsOfNoneAndOfAFailure() {
        // No account is logged in yet in this test, and the screen reports the fetch as failed.
        MyFollowerActivity failed = Robolectric.buildActivity(MyFollowerActivity.class).setup().get();
        waitFor(() -> texts(failed.getWindow().getDecorView()).contains("获取徒弟信息失败"));

        server.createUser(MASTER, "123456");
        login(MASTER, "123456");
        // MASTER has no followers here, so the empty tip appears.
        MyFollowerActivity empty = Robolectric.buildActivity(MyFollowerActivity.class).setup().get();
        waitFor(() -> texts(empty.getWindow().getDecorView()).contains("您还没有徒弟"));
    }
}
