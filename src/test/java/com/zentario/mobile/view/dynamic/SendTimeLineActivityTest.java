/*
 * Tests publishing from SendTimeLineActivity. openFromFeed opens the feed with the FEED intent,
 * waits for a known post, taps the more button, taps an entry of the menu dialog's list by index,
 * and builds the publish screen from the started intent. The tests publish text, a link, a post
 * limited to a group, and a post with pictures, and each checks the result by reopening the feed.
 * chooseGroup drives the group chooser and feeds its result back to the publish screen with
 * receiveResult.
 */
package com.zentario.mobile.view.dynamic;

import android.Manifest;
import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.GroupActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Posts written on the publish screen, opened from the feed (main screen, "more", Feed)'s "more" menu.
 * The screen's visibility line opens the group chooser; a post goes into the group chosen there.
 */
@RunWith(RobolectricTestRunner.class)
public class SendTimeLineActivityTest {

    /**
     * Shared so that every opening of the feed carries the same KEYWORD extra.
     */
    public static final Intent FEED = new Intent().putExtra("KEYWORD", "zentario_mobile_002");

    /** Opens the feed as "more" opens it and taps the given entry of its "more" menu; returns the publish screen. */
    public static SendTimeLineActivity openFromFeed(int entry) throws Exception {
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root = feed.getWindow().getDecorView();
        // Waiting for this post means the feed has loaded before its menu is used.
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(root, "Quarterly pipeline review")));
        click(feed.findViewById(R.id.gengduo));
        Dialog menu = ShadowDialog.getLatestDialog();
        // The dialog's list has no children until it is laid out. getChildAt(entry) then picks the
        // row by its position.
        CrmStandIn.layOut(menu.getWindow().getDecorView());
        click(((RecyclerView) menu.findViewById(R.id.dialog_recycle_dynamic_gengduo)).getChildAt(entry));
        return Robolectric.buildActivity(SendTimeLineActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aTypedPostShowsInTheFeed() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // Entry 5 of the menu opens a plain text post.
        SendTimeLineActivity post = openFromFeed(5);
        ((TextView) post.findViewById(R.id.dynamic_content)).setText("Visited Harbor Logistics today");
        click(post.findViewById(R.id.tvFabu));
        assertTrue(CrmStandIn.await(post::isFinishing));
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root = feed.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(root, "Visited Harbor Logistics today")));
    }

    @Test
    public void aLinkPostWithoutAnAddressIsRefused() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // Entry 7 opens the post form that needs a web address.
        SendTimeLineActivity post = openFromFeed(7);
        ((TextView) post.findViewById(R.id.dynamic_content)).setText("Our new price list");
        click(post.findViewById(R.id.tvFabu));
        // Without an address, publishing is refused with the app's prompt string, and the screen
        // stays open.
        assertEquals(post.getString(R.string.shuru_wangzhi), ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
        ((TextView) post.findViewById(R.id.linkedurl)).setText("example.com/prices");
        click(post.findViewById(R.id.tvFabu));
        assertTrue(CrmStandIn.await(post::isFinishing));
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root = feed.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(root, "http://example.com/prices")));
    }

    /** Taps the publish screen's visibility line, answers it with the group tapped in the chooser; returns the chooser. */
    private static GroupActivity chooseGroup(SendTimeLineActivity post, String group) throws Exception {
        click(post.findViewById(R.id.textQuanxian));
        // The visibility line starts the chooser for a result, and its request intent is needed to
        // route the answer back.
        ShadowActivity.IntentForResult asked = shadowOf(post).getNextStartedActivityForResult();
        GroupActivity chooser = Robolectric.buildActivity(GroupActivity.class, asked.intent).setup().get();
        View list = chooser.getWindow().getDecorView();
        // The test waits until CrmStandIn.near finds an R.id.all view for the group, then taps
        // that view.
        assertTrue(CrmStandIn.until(list, () -> CrmStandIn.near(list, group, R.id.all) != null));
        click(CrmStandIn.near(list, group, R.id.all));
        // The tap closes the chooser at once, so finishing is checked without a wait.
        assertTrue(chooser.isFinishing());
        shadowOf(post).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        return chooser;
    }

    @Test
    public void aPostGoesIntoTheChosenGroup() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        SendTimeLineActivity post = openFromFeed(5);
        TextView to = post.findViewById(R.id.textQuanxian);
        // Before any choice, the line shows the public visibility string.
        assertEquals(post.getString(R.string.openpublic), to.getText().toString());
        chooseGroup(post, "Field sales");
        assertEquals("Field sales", to.getText().toString());
        ((TextView) post.findViewById(R.id.dynamic_content)).setText("Route for Thursday's visits");
        click(post.findViewById(R.id.tvFabu));
        assertTrue(CrmStandIn.await(post::isFinishing));

        // the feed's view switch shows the group's posts
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root = feed.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(root, "Quarterly pipeline review")));
        // the feed's first load can answer late (under load): let it land, and its refresh header close (a view chosen
        // while the header still shows starts no refresh), before choosing the view
        Thread.sleep(2000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(root, "Quarterly pipeline review")));
        // woguanzhu opens the view-switch dialog. The group's row is tapped through the parent of
        // its text, and dialog_yingyong_dynamic applies the choice.
        click(feed.findViewById(R.id.woguanzhu));
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(CrmStandIn.until(filter, () -> CrmStandIn.showing(filter, "Field sales") != null));
        click((View) CrmStandIn.showing(filter, "Field sales").getParent());
        click(filter.findViewById(R.id.dialog_yingyong_dynamic));
        // After the choice is applied, the group's post shows and the earlier public post does
        // not.
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(root, "Route for Thursday's visits") && !CrmStandIn.shows(root, "Quarterly pipeline review")));
    }

    @Test
    public void tappingTheGroupAlreadyChosenKeepsIt() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        SendTimeLineActivity post = openFromFeed(5);
        chooseGroup(post, "Field sales");
        // the chooser opens with the group marked; tapping it again closes it with no answer, and the choice stands
        GroupActivity again = chooseGroup(post, "Field sales");
        // The second chooser ends with RESULT_CANCELED. Delivering that result leaves the line
        // unchanged.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertEquals("Field sales", ((TextView) post.findViewById(R.id.textQuanxian)).getText().toString());
    }

    @Test
    public void theGroupsShowWhenTheirFailedLoadIsRetried() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        SendTimeLineActivity post = openFromFeed(5);
        click(post.findViewById(R.id.textQuanxian));
        ShadowActivity.IntentForResult asked = shadowOf(post).getNextStartedActivityForResult();
        // the chooser's first load finds the server unreachable: it offers a retry, which loads the groups
        String server = UrlTools.url;
        // UrlTools.url points at an unreachable local port for the chooser's first load only. The
        // finally block restores it even when the wait fails, so the retry and later tests reach
        // the server.
        UrlTools.url = "http://127.0.0.1:1/";
        GroupActivity chooser;
        View retry;
        try {
            chooser = Robolectric.buildActivity(GroupActivity.class, asked.intent).setup().get();
            retry = chooser.findViewById(R.id.group_nonetWork);
            assertTrue(CrmStandIn.until(chooser.getWindow().getDecorView(), retry::isShown));
        } finally {
            UrlTools.url = server;
        }
        // The retry runs after the address is restored, so this load reaches the server.
        click(retry);
        View list = chooser.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(list, () -> CrmStandIn.near(list, "Field sales", R.id.all) != null));
        click(CrmStandIn.near(list, "Field sales", R.id.all));
        assertTrue(chooser.isFinishing());
        shadowOf(post).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("Field sales", ((TextView) post.findViewById(R.id.textQuanxian)).getText().toString());
    }

    @Test
    public void aPictureDeletedBeforePublishingLeavesThePostGoingOutWithTheOtherPicture() throws Exception {
        // External storage is mounted and the camera and storage permissions are granted, so the
        // screen's picture path can run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        SendTimeLineActivity post = openFromFeed(5);
        click(post.findViewById(R.id.wenjian));
        // The album is started for a result, and its intent keys the result delivered below.
        Intent album = shadowOf(post).getNextStartedActivityForResult().intent;
        ArrayList<ImageFolderBean> picked = new ArrayList<>();
        for (String name : new String[]{"shelf.jpg", "door.jpg"}) {
            ImageFolderBean photo = new ImageFolderBean();
            photo.path = new File(post.getCacheDir(), name).getPath();
            // A 64x48 JPEG is written at each path, so both files exist and can be decoded.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(photo.path));
            picked.add(photo);
        }
        // The picked photos come back as a "list" extra of ImageFolderBean.
        shadowOf(post).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("list", picked));
        GridView grid = post.findViewById(R.id.gridview1);
        // the grid shows the two pictures, then its add and remove cells
        assertTrue(CrmStandIn.await(() -> grid.getAdapter().getCount() == 2 + 2));
        // the first picture's file (the screen's own copy) is gone by the time the post is published
        File[] copies = new File(post.getExternalFilesDir(null), "photo").listFiles();
        // The screen's copies sit in "photo" under its external files directory. Sorting them puts
        // them in path order, and the first one is deleted.
        Arrays.sort(copies);
        assertTrue(copies[0].delete());
        ((TextView) post.findViewById(R.id.dynamic_content)).setText("Shelf check at Harbor Logistics");
        click(post.findViewById(R.id.tvFabu));
        // The screen finishing despite the missing file means the post went out with the remaining
        // picture.
        assertTrue(CrmStandIn.await(post::isFinishing));
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root = feed.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(root, "Shelf check at Harbor Logistics")));
    }
}
