/*
 * Exercises the class circle tab with a principal logged in to the first class. Pulling up loads
 * the second page and then reaches the end toast, while pulling down brings back a fresh first
 * page. A photo post opens the image viewer at the tapped photo, and a video post plays in its
 * row, then full screen. Likes change the count and the icon, and a refresh confirms the server's
 * count. A share through the friends-circle button is read back from ShareAction. Rows are reached
 * through row, which scrolls and waits for the view holder.
 */
package com.minevex.teacher.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.VideoPlayActivity;
import com.minevex.teacher.app.TeacherApplication;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.belrobex.library.activity.CheckAtlasActivity;
import net.belrobex.pullrefresh.PullToRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import tv.danmaku.ijk.media.player.widget.player.MDPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The class circle of 大一班 (twelve posts: a page of ten, then two), its photo and video posts, a like
 * and an unlike counted by the server, and a share that reaches the share stand-in with the post's link and title.
 */
@RunWith(RobolectricTestRunner.class)
public class MeClassFragmentTest {

    @Before
    public void setUp() {
        // Runs before each test so the server is ready before the principal logs in.
        TestApp.server();
    }

    @Test
    public void theFeedPagedWithItsPhotosAndVideos() {
        PullToRefreshRecyclerView pull = openFeed();
        RecyclerView list = pull.getRefreshableView();
        // Pulling up from the end loads the second page: 10 plus 2 gives 12.
        pull(pull, false);
        TestApp.waitUntil("the second page", () -> list.getAdapter().getItemCount() == 12);
        pull(pull, false);
        // A further pull finds no more data and leaves the count at 12.
        TestApp.waitUntil("the end of the list", () -> "没有更多数据了".equals(TestApp.lastToast()));
        assertEquals(12, list.getAdapter().getItemCount());
        pull(pull, true);
        // Pulling down replaces the list with the first page, so the count drops back to 10 rather
        // than growing.
        TestApp.waitUntil("the first page again", () -> list.getAdapter().getItemCount() == 10);

        // 秋游: three of its four photos, the third marked +1; a tap opens all four at that photo
        View autumn = row(list, 2);
        assertEquals("秋游", ((TextView) autumn.findViewById(R.id.tvTitle)).getText().toString());
        GridView photos = (GridView) autumn.findViewById(R.id.gridView);
        // The grid shows three cells for four photos, and the third carries +1 for the photo not
        // shown.
        assertEquals(3, photos.getAdapter().getCount());
        View third = photos.getAdapter().getView(2, null, photos);
        assertEquals("+1", ((TextView) third.findViewById(R.id.tvNumber)).getText().toString());
        photos.performItemClick(third, 2, 2);
        Intent atlas = TestApp.nextStarted();
        assertEquals(CheckAtlasActivity.class.getName(), atlas.getComponent().getClassName());
        // The viewer opens at the tapped cell, index 2, with all four images and not only the
        // three shown.
        assertEquals(2, atlas.getIntExtra("position", -1));
        assertEquals(4, ((List<?>) atlas.getSerializableExtra("images")).size());

        // 晨间律动, a video: played in its row by the shared player, then full screen
        View video = row(list, 0);
        video.findViewById(R.id.ivPlay).performClick();
        ViewGroup container = (ViewGroup) video.findViewById(R.id.rl_container);
        // The player is taken as the container's last child after the play tap.
        MDPlayer player = (MDPlayer) container.getChildAt(container.getChildCount() - 1);
        assertTrue(player.isPlaying());
        // While the video plays, the cover image is hidden.
        assertFalse(video.findViewById(R.id.bigImg).isShown());
        player.performClick();
        Intent full = TestApp.nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), full.getComponent().getClassName());
        assertTrue(full.getStringExtra("url").endsWith("/files/al3.mp4"));
        // Going full screen stops the in-row player and shows the cover again.
        assertFalse(player.isPlaying());
        assertTrue(video.findViewById(R.id.bigImg).isShown());
    }

    @Test
    public void aLikeAndAnUnlikeCounted() {
        PullToRefreshRecyclerView pull = openFeed();
        RecyclerView list = pull.getRefreshableView();
        // 手工课: liked by one other teacher
        assertEquals("1", like(list, 1).getText().toString());
        like(list, 1).performClick();
        TestApp.waitUntil("the like", () -> "2".equals(like(list, 1).getText().toString()));
        // The icon is checked by the resource it was created from: class_praise_sel once the post
        // is liked.
        assertEquals(R.mipmap.class_praise_sel, icon(like(list, 1)));
        pull(pull, true); // the server counts it
        // Waits for a full page with the count still at 2 after the refresh, so the number now
        // comes from the server and not from the local change.
        TestApp.waitUntil("the feed again", () -> list.getAdapter().getItemCount() == 10 && "2".equals(like(list, 1).getText().toString()));

        like(list, 1).performClick();
        // A second tap on the same post unlikes it: the count returns to 1 and the icon to
        // class_praise_no.
        TestApp.waitUntil("the unlike", () -> "1".equals(like(list, 1).getText().toString()));
        assertEquals(R.mipmap.class_praise_no, icon(like(list, 1)));
        pull(pull, true);
        TestApp.waitUntil("the feed again", () -> list.getAdapter().getItemCount() == 10 && "1".equals(like(list, 1).getText().toString()));
    }

    @Test
    public void aPostSharedReachesTheShareServiceWithItsLinkAndTitle() {
        PullToRefreshRecyclerView pull = openFeed();
        // 手工课 (al2), the second post
        row(pull.getRefreshableView(), 1).findViewById(R.id.btnShare).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The friends-circle button closes the dialog and shares, and the last share is read back
        // from ShareAction.
        share.findViewById(R.id.btnShareFriends).performClick();
        assertFalse(share.isShowing());
        ShareAction shared = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.getPlatform());
        // The link names the post's id with type 1; the title, the thumbnail resource and the
        // success toast are checked as well.
        assertEquals("http://www.school-portal.example/m/share?ids=al2&type=1", shared.getMedia().toUrl());
        assertEquals("班级相册", shared.getMedia().getTitle());
        assertEquals(R.mipmap.weixin_icon, shared.getMedia().getThumbImage().getSource());
        assertEquals("分享成功", TestApp.lastToast());
    }

    /** 王芳 logs in to 大一班 and opens the class circle tab: its first page. */
    private static PullToRefreshRecyclerView openFeed() {
        MainActivity main = TestApp.loginPrincipal(0);
        TestApp.waitForUser("t1");
        TestApp.tab(main, 1);
        MeClassFragment feed = TestApp.fragment(main, MeClassFragment.class);
        PullToRefreshRecyclerView pull = (PullToRefreshRecyclerView) feed.getView().findViewById(R.id.recyclerView);
        TestApp.waitUntil("the first page", () -> pull.getRefreshableView().getAdapter().getItemCount() == 10);
        return pull;
    }

    /**
     * Scrolls first and then waits, because the holder for a position exists only after the list
     * has laid it out; the one-element array carries the view out of the lambda.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        View[] found = new View[1];
        TestApp.waitUntil("the row " + position, () -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            found[0] = holder == null ? null : holder.itemView;
            return found[0] != null;
        });
        return found[0];
    }

    private static TextView like(RecyclerView list, int position) {
        // Looked up again on every call, since a RecyclerView can rebind a row's views after a
        // click or a refresh.
        return (TextView) row(list, position).findViewById(R.id.btnLike);
    }

    private static int icon(TextView like) {
        // Index 0 of getCompoundDrawables is the left drawable, and its shadow gives the resource
        // id it was created from.
        return Shadows.shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** Drags the list down from its top (refresh) or up from its end (the next page) and lets go. */
    private static void pull(PullToRefreshRecyclerView pull, boolean down) {
        RecyclerView list = pull.getRefreshableView();
        // Scrolls to the first item for a refresh or to the last for the next page before
        // dragging, so the pull starts at that edge.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        TestApp.drag(pull, down);
    }
}
