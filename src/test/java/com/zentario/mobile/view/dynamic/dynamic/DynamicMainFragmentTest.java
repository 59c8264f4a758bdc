/*
 * Robolectric tests for the post feed screen (TaoYijiFragActivity opened with FEED) and the
 * screens it starts, each run after CrmStandIn.start and a login through MainUIActivity. The
 * helpers find a visible feed row by its text, open the screen a tap recorded as a started intent,
 * tap menu or dialog rows, and wait for the pull-to-refresh header to close; post publishes
 * straight to the interface URL without the UI. Each assertion that depends on loaded data sits
 * inside CrmStandIn.until rather than being checked at once. Changes made on one screen are
 * checked by building a fresh feed or post activity, which loads its data again.
 */
package com.zentario.mobile.view.dynamic.dynamic;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.DynamicEditActivity;
import com.zentario.mobile.view.activity.ShareDynamicActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.dynamic.EditTimeLineActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.zentario.mobile.view.dynamic.DynamicOneListActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the main screen's "more", a followed colleague's post in the feed is liked and commented on; the feed then
 * shows both counts and the post its likers. A post's menu (its "..." button) favourites, edits and deletes it, its share
 * button shares it with the followers; the feed's view switch shows the favourites. A comment can carry a file picked on
 * the phone (addMicroCommentFile); the post lists it with the file's name.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicMainFragmentTest {

    /**
     * Every feed in this file is opened with this one intent. Being static, it is shared by all
     * tests and is never changed.
     */
    private static final Intent FEED = new Intent().putExtra("KEYWORD", "zentario_mobile_002");

    /** The feed row that shows the text. */
    private static View row(Activity feed, String text) {
        // ListView creates its child rows only during layout, so without laying out first a
        // freshly filled list can report no children.
        CrmStandIn.layOut(feed.getWindow().getDecorView());
        ListView list = feed.findViewById(R.id.listview);
        // Only rows currently on screen are checked, because ListView creates child views just for
        // visible rows. A post scrolled out of view therefore also gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (CrmStandIn.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // Null stands both for "not loaded yet" and for "not in this feed"; the tests use it both
        // ways. A caller that taps a null row gets a NullPointerException.
        return null;
    }

    /** Taps the button of the feed row that shows the text; returns the menu it opened (DynamicEditActivity). */
    private static Activity menu(Activity feed, String text, int button) {
        // Tapping a row that is not on screen fails here with a NullPointerException before any
        // menu is read.
        click(row(feed, text).findViewById(button));
        // Robolectric only records started activities, so the recorded intent is taken from the
        // feed and built through setup (create, start, resume). getNextStartedActivity removes the
        // intent it returns, so each tap that starts a screen is read once.
        return Robolectric.buildActivity(DynamicEditActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
    }

    /** Taps the menu's row that shows the word. */
    private static void choose(Activity menu, String word) throws Exception {
        View root = menu.getWindow().getDecorView();
        // The menu rows may be filled in after setup, so the word is waited for before it is
        // tapped.
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(root, word) != null));
        // The tap goes to the word's parent view, the row around the text, not to the text view
        // itself.
        click((View) CrmStandIn.showing(root, word).getParent());
    }

    /** The feed's view switch (the word under the buttons), then the view with this name, then apply. */
    private static void view(Activity feed, String name) throws Exception {
        click(feed.findViewById(R.id.woguanzhu));
        // getLatestDialog returns the most recently shown dialog, so it must be read straight
        // after the tap that opened the switch.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(CrmStandIn.until(dialog, () -> CrmStandIn.showing(dialog, name) != null));
        click((View) CrmStandIn.showing(dialog, name).getParent());
        // Picking a name only selects it; this button applies the chosen view to the feed.
        click(dialog.findViewById(R.id.dialog_yingyong_dynamic));
    }

    /** Waits until the feed's refresh header has closed: a reload asked for while it is open is dropped. */
    private static void settled(Activity feed) throws Exception {
        PtrFrameLayout refresh = feed.findViewById(R.id.load_more_list_view_ptr_frame);
        // PTR_STATUS_INIT is the header's closed state; the check repeats until the feed reaches
        // it or the helper gives up.
        assertTrue(CrmStandIn.until(feed.getWindow().getDecorView(), () -> refresh.getStatus() == PtrFrameLayout.PTR_STATUS_INIT));
    }

    /** A post of the user, as the publish screen sends it. */
    private static void post(String body) throws Exception {
        // The post is made as a form-encoded POST to the interface URL, carrying the service name,
        // the session's server binding from RunTimeManager and a JSON data field.
        HttpURLConnection c = (HttpURLConnection) new URL(UrlManager.getInterfaceUrl()).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("serviceName=addMicroPostF&binding=" + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8")
                    + "&data=" + URLEncoder.encode("{\"body\":\"" + body + "\"}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // The reply is read in full and must contain a true result; any other reply fails the test
        // at this point.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"result\":true"));
    }

    @Test
    public void aNextPageThatCannotBeLoadedSaysSoAtTheEndOfTheFeed() throws Exception {
        // Every test starts the server and logs in again, so no test depends on data left by
        // another.
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        for (int i = 1; i <= 8; i++) {
            post("Note " + i);   // with the two seeded posts, a full first page of ten: the feed offers a next one
        }
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root = feed.getWindow().getDecorView();
        // A substring match on "Note " is satisfied by any of the eight new posts, so this waits
        // for the first page to arrive.
        assertTrue(CrmStandIn.until(root, () -> row(feed, "Note ") != null));
        // The first page must have finished loading before the server is made unreachable, so that
        // the request that fails is the next-page load.
        settled(feed);
        String server = UrlManager.APP_UR;
        // APP_UR is a static field shared by every test; the finally block puts the saved value
        // back even when the assertion fails.
        UrlManager.APP_UR = "http://127.0.0.1:1";   // the server cannot be reached
        try {
            ListView list = feed.findViewById(R.id.listview);
            list.setSelection(list.getCount() - 2);   // the user scrolls to the last post
            // The load-more error text must appear inside the list itself, where its footer is
            // shown.
            assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(list, feed.getString(R.string.cube_views_load_more_error)) != null));
        } finally {
            UrlManager.APP_UR = server;
        }
    }

    @Test
    public void aPostIsFavouritedFromItsMenuAndShownInTheFavourites() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root = feed.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> row(feed, "Signed the Harbor Logistics renewal") != null));
        // Before any change, the view switch is labelled with the followed-posts view.
        assertEquals(feed.getString(R.string.dynamic_follew), ((TextView) feed.findViewById(R.id.woguanzhu)).getText().toString());
        settled(feed);
        // The "..." button (dynamore) opens the post menu, and the favourite entry is chosen from
        // it.
        choose(menu(feed, "Signed the Harbor Logistics renewal", R.id.dynamore), feed.getString(R.string.favo));
        // the favourite's notice comes with a reload of the feed (150 ms later); the view switch waits for its end
        TextView notice = feed.findViewById(R.id.name_cord_weaktoast).findViewById(R.id.message);
        // The notice is read from the weak-toast view's message child and must read the favourited
        // text.
        assertTrue(CrmStandIn.until(root, () -> feed.getString(R.string.shoucang).equals(notice.getText().toString())));
        // Advancing the main looper by 200 ms runs the reload scheduled 150 ms after the notice;
        // 200 is past 150, so it has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settled(feed);
        view(feed, feed.getString(R.string.dynamic_mark));
        // The label switches to the favourites view, the favourited post stays and the post never
        // favourited drops out.
        assertTrue(CrmStandIn.until(root, () -> feed.getString(R.string.dynamic_mark).equals(((TextView) feed.findViewById(R.id.woguanzhu)).getText().toString())
                && row(feed, "Signed the Harbor Logistics renewal") != null && row(feed, "Quarterly pipeline review") == null));

        // favourited by mistake: the menu now offers to take it back, and the favourites no longer hold it
        settled(feed);
        // Once favourited, the menu offers the cancel-favourite entry in place of the favourite
        // one.
        choose(menu(feed, "Signed the Harbor Logistics renewal", R.id.dynamore), feed.getString(R.string.canclefavo));
        // While the favourites view is still showing, taking the favourite back removes the row.
        assertTrue(CrmStandIn.until(root, () -> row(feed, "Signed the Harbor Logistics renewal") == null));
    }

    @Test
    public void aPostIsEditedAndDeletedFromItsMenu() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // The controller is kept so this feed can be taken through pause, stop and destroy before
        // a second feed is built.
        ActivityController<TaoYijiFragActivity> first = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup();
        Activity feed = first.get();
        assertTrue(CrmStandIn.until(feed.getWindow().getDecorView(), () -> row(feed, "Signed the Harbor Logistics renewal") != null));
        choose(menu(feed, "Signed the Harbor Logistics renewal", R.id.dynamore), feed.getString(R.string.bianji));
        // The edit screen's intent is recorded on the feed, not on the menu activity, so it is
        // read from the feed's shadow.
        EditTimeLineActivity edit = Robolectric.buildActivity(EditTimeLineActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        TextView text = edit.findViewById(R.id.dynamic_content);
        // The edit field is prefilled with the post's current text, and the new text is only typed
        // once that text has appeared.
        assertTrue(CrmStandIn.until(edit.getWindow().getDecorView(), () -> text.getText().toString().equals("Signed the Harbor Logistics renewal")));
        text.setText("Signed the Harbor Logistics renewal for two years");
        // right_image is the save action; the screen finishing below is taken as the save having
        // completed.
        click(edit.findViewById(R.id.right_image));
        assertTrue(CrmStandIn.await(edit::isFinishing));
        first.pause().stop().destroy();

        // A new feed activity loads from the server again, so it shows the text as saved.
        Activity again = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root = again.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> row(again, "Signed the Harbor Logistics renewal for two years") != null));
        settled(again);
        choose(menu(again, "Signed the Harbor Logistics renewal for two years", R.id.dynamore), again.getString(R.string.file_delete));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The confirm dialog is laid out first so its texts can be found by shows and showing.
        CrmStandIn.layOut(confirm);
        assertTrue(CrmStandIn.shows(confirm, again.getString(R.string.areyoudelete)));
        // The tap goes to the view that shows the delete button's text (sanchu).
        click(CrmStandIn.showing(confirm, again.getString(R.string.sanchu)));
        // "Harbor Logistics renewal" is a substring of both the original and the edited text, so
        // no row may show either one, while the other post stays.
        assertTrue(CrmStandIn.until(root, () -> row(again, "Quarterly pipeline review") != null && row(again, "Harbor Logistics renewal") == null));
    }

    @Test
    public void aColleaguesPostIsSharedWithTheFollowers() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        ActivityController<TaoYijiFragActivity> first = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup();
        Activity feed = first.get();
        assertTrue(CrmStandIn.until(feed.getWindow().getDecorView(), () -> row(feed, "Quarterly pipeline review") != null));
        // The share button (fenxiangre) opens the same menu activity that the "..." button opens.
        Activity menu = menu(feed, "Quarterly pipeline review", R.id.fenxiangre);
        choose(menu, feed.getString(R.string.sharezhuisui));
        // Unlike the edit screen, the share screen's intent is recorded on the menu activity and
        // is read from its shadow.
        ShareDynamicActivity share = Robolectric.buildActivity(ShareDynamicActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        View page = share.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(page, () -> CrmStandIn.shows(page, "Quarterly pipeline review on Friday")));
        // The share page must show the followers label as the audience of the share.
        assertTrue(CrmStandIn.shows(page, feed.getString(R.string.zhuisuizhe)));
        ((TextView) share.findViewById(R.id.shareedit)).setText("Worth a read before Friday");
        // right_text sends the share; the page finishing is taken as the send having completed.
        click(share.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(share::isFinishing));
        first.pause().stop().destroy();

        Activity again = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root = again.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> row(again, "Worth a read before Friday") != null));
        // the row is headed by Lin over Lin's post, the share part by Demo (the sharer) over Demo's words
        View shared = row(again, "Worth a read before Friday");
        // The four texts are joined with "|" in the order author name, original post, sharer name
        // followed by the sharedyna text, and the sharer's own words.
        assertEquals("Lin Wei|Quarterly pipeline review on Friday|Demo User" + again.getString(R.string.sharedyna) + "|Worth a read before Friday",
                String.join("|", ((TextView) shared.findViewById(R.id.groupnamedyna)).getText(), ((TextView) shared.findViewById(R.id.wbnr)).getText(),
                        ((TextView) shared.findViewById(R.id.nicheng1)).getText(), ((TextView) shared.findViewById(R.id.shareneirong)).getText()));
    }

    @Test
    public void aColleaguesPostIsLikedAndCommentedOn() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root = feed.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> row(feed, "Quarterly pipeline review") != null));
        // Both the like button (xihuan) and the comment button (pinglun) are found again on the
        // row, not held, because a reload may replace the row view.
        click(row(feed, "Quarterly pipeline review").findViewById(R.id.xihuan));
        click(row(feed, "Quarterly pipeline review").findViewById(R.id.pinglun));
        DynamicActivity post = Robolectric.buildActivity(DynamicActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        View detail = post.getWindow().getDecorView();
        // The post's detail page must show the likers area and list the logged-in user among its
        // likers.
        assertTrue(CrmStandIn.until(detail, () -> post.findViewById(R.id.dianzanll).isShown()
                && CrmStandIn.shows(post.findViewById(R.id.dianzanderen), "Demo User")));
        ((TextView) post.findViewById(R.id.ed_comment)).setText("I will bring the forecast");
        // r_fasong sends the typed comment, and the comment must then appear in the comments list.
        click(post.findViewById(R.id.r_fasong));
        assertTrue(CrmStandIn.until(detail, () -> CrmStandIn.shows(post.findViewById(R.id.listview_c), "I will bring the forecast")));
        // A fresh feed reloads the counts, so the like and the comment made on the detail page
        // show as one each.
        Activity again = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root2 = again.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root2, () -> row(again, "Quarterly pipeline review") != null));
        View liked = row(again, "Quarterly pipeline review");
        // Counts are compared as text: countxh holds the likes and tvpingluna the comments.
        assertEquals("1", ((TextView) liked.findViewById(R.id.countxh)).getText().toString());
        assertEquals("1", ((TextView) liked.findViewById(R.id.tvpingluna)).getText().toString());
    }

    @Test
    public void aColleaguesPageListsTheirPostsAndKeepsThemWhenTurned() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // This page is opened for one user id and name given as extras, as a page listing a single
        // colleague's posts.
        ActivityController<DynamicOneListActivity> page = Robolectric.buildActivity(DynamicOneListActivity.class,
                new Intent().putExtra("userId", "00520260000000000002").putExtra("userName", "Lin Wei")).setup();
        // Only that user's posts are listed: the other author's post must be absent.
        assertTrue(CrmStandIn.until(page.get().getWindow().getDecorView(), () -> row(page.get(), "Quarterly pipeline review") != null
                && row(page.get(), "Signed the Harbor Logistics renewal") == null));
        // recreate builds the activity anew, as on a screen turn, and the list must fill again
        // afterwards.
        page.recreate();
        assertTrue(CrmStandIn.until(page.get().getWindow().getDecorView(), () -> row(page.get(), "Quarterly pipeline review") != null));
    }

    @Test
    public void aCommentWithAFileIsListedOnThePost() throws Exception {
        DynamicActivity post = openPicker();
        View detail = post.getWindow().getDecorView();
        // the phone's file picker answers with the file the user picks there
        File file = new File(Files.createTempDirectory("picked").toFile(), "forecast.pdf");
        Files.write(file.toPath(), "%PDF-1.4 Q3 forecast".getBytes(StandardCharsets.UTF_8));
        // The picker was started for a result; its recorded intent must be taken so that
        // receiveResult can answer that same request.
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The picked file's name is shown in the attachment area (fileLayout) before the comment
        // is sent.
        assertTrue(CrmStandIn.until(detail, () -> CrmStandIn.shows(post.findViewById(R.id.fileLayout), "forecast.pdf")));
        ((TextView) post.findViewById(R.id.ed_comment)).setText("The forecast is attached");
        click(post.findViewById(R.id.r_fasong));
        // After sending, the attachment area is hidden, which this test takes as the attachment
        // having left the draft.
        assertTrue(CrmStandIn.until(detail, () -> !post.findViewById(R.id.fileLayout).isShown()));

        // the feed opened again counts the comment; the post opened from it lists the comment with its file
        Activity feed2 = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        // The comment count is waited for as well, since a row with the old count of zero also
        // matches the post text.
        assertTrue(CrmStandIn.until(feed2.getWindow().getDecorView(), () -> row(feed2, "Quarterly pipeline review") != null
                && "1".equals(((TextView) row(feed2, "Quarterly pipeline review").findViewById(R.id.tvpingluna)).getText().toString())));
        click(row(feed2, "Quarterly pipeline review").findViewById(R.id.pinglun));
        DynamicActivity again = Robolectric.buildActivity(DynamicActivity.class, shadowOf(feed2).getNextStartedActivity()).setup().get();
        View comments = again.findViewById(R.id.listview_c);
        assertTrue(CrmStandIn.until(again.getWindow().getDecorView(), () -> CrmStandIn.shows(comments, "The forecast is attached")));
        // showing returns the view that holds the file name, and that view must also be visible,
        // not just present in the list.
        View fileRow = CrmStandIn.showing(comments, "forecast.pdf");
        assertTrue(fileRow != null && fileRow.isShown());
    }

    /** Opens the post from the feed and its "attach a local file" picker; returns the post (picker started). */
    private static DynamicActivity openPicker() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        assertTrue(CrmStandIn.until(feed.getWindow().getDecorView(), () -> row(feed, "Quarterly pipeline review") != null));
        click(row(feed, "Quarterly pipeline review").findViewById(R.id.pinglun));
        DynamicActivity post = Robolectric.buildActivity(DynamicActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        // The detail page is ready once its header list (listview) shows the post's text.
        assertTrue(CrmStandIn.until(post.getWindow().getDecorView(), () -> CrmStandIn.shows(post.findViewById(R.id.listview), "Quarterly pipeline review")));
        // sendFileUpload opens a dialog of attach sources; the local-file entry starts the phone's
        // picker.
        click(post.findViewById(R.id.sendFileUpload));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(CrmStandIn.showing(dialog, post.getString(R.string.files_attach_local)));
        return post;
    }

    @Test
    public void backingOutOfTheFilePickerLeavesThePostOpenWithNoFile() throws Exception {
        DynamicActivity post = openPicker();
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        // A cancelled picker answers with no data intent at all.
        shadowOf(post).receiveResult(picker, Activity.RESULT_CANCELED, null);
        CrmStandIn.layOut(post.getWindow().getDecorView());
        // After a cancel, the post screen stays open and no attachment area is shown.
        assertTrue(!post.isFinishing() && !post.findViewById(R.id.fileLayout).isShown());
    }

    @Test
    public void aFileWithoutAnExtensionIsShownOnTheComment() throws Exception {
        DynamicActivity post = openPicker();
        // With no extension, the whole file name is the text expected in the attachment area.
        File file = new File(Files.createTempDirectory("picked").toFile(), "forecast");
        Files.write(file.toPath(), "Q3 forecast".getBytes(StandardCharsets.UTF_8));
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(CrmStandIn.until(post.getWindow().getDecorView(), () -> CrmStandIn.shows(post.findViewById(R.id.fileLayout), "forecast")));
    }

    @Test
    public void aVoteOptionAddedWhileEditingAPostIsRemovedByItsDeleteButton() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        assertTrue(CrmStandIn.until(feed.getWindow().getDecorView(), () -> row(feed, "Signed the Harbor Logistics renewal") != null));
        choose(menu(feed, "Signed the Harbor Logistics renewal", R.id.dynamore), feed.getString(R.string.bianji));
        EditTimeLineActivity edit = Robolectric.buildActivity(EditTimeLineActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        TextView text = edit.findViewById(R.id.dynamic_content);
        assertTrue(CrmStandIn.until(edit.getWindow().getDecorView(), () -> text.getText().toString().equals("Signed the Harbor Logistics renewal")));
        // tianjia is tapped first to bring up the vote options container, and the looper is then
        // idled so work posted by the tap has run before counting.
        click(edit.findViewById(R.id.tianjia));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup options = edit.findViewById(R.id.buju);
        // The count before adding is kept because the container may already hold default option
        // rows.
        int before = options.getChildCount();
        click(edit.findViewById(R.id.addView));
        assertEquals(before + 1, options.getChildCount());
        // The added option is the child at index before, one past the old last index; its bt_del
        // button removes it again.
        click(options.getChildAt(before).findViewById(R.id.bt_del));
        assertEquals(before, options.getChildCount());
    }
}
