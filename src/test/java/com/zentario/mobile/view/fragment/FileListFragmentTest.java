/*
 * Tests the Files entry of the more page and the file services. The first test grants storage
 * permissions and picks a cached text file through the device picker. It then runs PostFileService
 * by hand, opens the listed file's detail page and downloads the file through FileYuLanActivity.
 * The other tests drive FileDownloadService with two start commands, bind a GIF item to a
 * MediaGridLayout cell, search for a name that matches nothing, and page the list with pulls.
 * Uploads outside the screens go through FileShareActivityTest.upload, and every test except the
 * GIF one calls CrmStandIn.start and logs in first.
 */
package com.zentario.mobile.view.fragment;

import android.Manifest;
import static com.zentario.mobile.CrmStandIn.click;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.FileSelectDialog;
import com.zentario.mobile.service.FileDownloadService;
import com.zentario.mobile.service.PostFileService;
import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.media.ui.bean.FileItem;
import com.zentario.mobile.util.media.ui.view.MediaGridLayout;
import com.zentario.mobile.view.file.FileDetailActivity;
import com.zentario.mobile.view.file.FileSearchListActivity;
import com.zentario.mobile.view.file.FileShareActivityTest;
import com.zentario.mobile.view.file.FileYuLanActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A file picked on the device is uploaded, listed from the server, opened on its detail page and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class FileListFragmentTest {

    @Test
    public void pickedFileIsUploadedListedAndOpened() throws Exception {
        CrmStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // The three storage permissions are granted on the application's shadow before the Files
        // page opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // the Files entry of the "more" page
        MainUIActivity files = CrmStandIn.openMore(CrmStandIn.logIn(), "Files");
        // The testsss list exists only once the Files page has been built.
        assertTrue(CrmStandIn.await(() -> files.findViewById(R.id.testsss) != null));
        ListView list = files.findViewById(R.id.testsss);
        click(files.findViewById(R.id.new_xj2));
        // Of all the dialogs shown, only a FileSelectDialog gets its tv_select_file pressed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof FileSelectDialog) click(d.findViewById(R.id.tv_select_file));
        }
        File picked = new File(app.getCacheDir(), "notes.txt");
        // "call Acme on Monday" is 19 ASCII characters, so 19 bytes. That is the 19 in the later
        // size and length checks.
        Files.writeString(picked.toPath(), "call Acme on Monday");
        Intent pick = null;
        // Started-for-result Intents are taken in order until one has no component, which is an
        // implicit Intent. Explicit ones are skipped, and pick stays null if none is found.
        for (ShadowActivity.IntentForResult next; pick == null && (next = shadowOf(files).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent() == null) pick = next.intent;   // the device's file picker
        }
        // The picker's answer is RESULT_OK with the file's file: Uri as data.
        shadowOf(files).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // the list asks for the upload service once it has drawn the file's row; the service sends it
        assertTrue(CrmStandIn.await(() -> shadowOf(app).peekNextStartedService() != null));
        // The service is built from the next started service Intent, then create and startCommand
        // run with flags 0 and start id 1.
        Robolectric.buildService(PostFileService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(CrmStandIn.await(() -> {
            // Each check moves the main looper's clock on by 100 ms before it lays out the page.
            // It passes once there is one row named notes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return CrmStandIn.layOut(files.getWindow().getDecorView()) && list.getChildCount() == 1
                    && "notes".equals(((TextView) list.getChildAt(0).findViewById(R.id.file_list_item_name)).getText().toString());
        }));
        // The row's text carries the byte count 19 and the extension txt.
        assertTrue(CrmStandIn.shows(list, "19 · txt"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent[] opened = new Intent[1];
        // opened is a one-slot array so the lambda can keep the Intent it took. Each check takes
        // one started activity, until one has a fileId extra.
        assertTrue(CrmStandIn.await(() -> (opened[0] = shadowOf(files).getNextStartedActivity()) != null && opened[0].hasExtra("fileId")));
        FileDetailActivity detail = Robolectric.buildActivity(FileDetailActivity.class, opened[0]).setup().get();
        click(detail.findViewById(R.id.iv_preview_or_info));
        assertTrue(CrmStandIn.await(() -> "notes".equals(((TextView) detail.findViewById(R.id.tv_file_name)).getText().toString())));
        // The first upload is expected to show edition 1 and the logged-in Demo User as owner.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_edition_num)).getText().toString());
        assertEquals("Demo User", ((TextView) detail.findViewById(R.id.tv_owner_name)).getText().toString());
        // download: the file comes back with what was uploaded
        click(detail.findViewById(R.id.iv_file_cache));
        Intent download = shadowOf(detail).getNextStartedActivity();
        Robolectric.buildActivity(FileYuLanActivity.class, download).setup();
        // The saved file's name is the download Intent's fileLoadId extra plus ".txt", inside the
        // directory Tools.getImagePath gives for SAVE_FILE_PATH.
        File saved = new File(Tools.getImagePath(CApplication.SAVE_FILE_PATH), download.getStringExtra("fileLoadId") + ".txt");
        // A length of 19 means the whole upload came back.
        assertTrue(CrmStandIn.await(() -> saved.isFile() && saved.length() == 19));
        assertEquals("call Acme on Monday", Files.readString(saved.toPath()));
    }

    /** Two downloads started before the first answers: each file is saved under its own name with its own content. */
    @Test
    public void twoDownloadsStartedTogetherKeepTheirOwnFiles() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        String first = FileShareActivityTest.upload("first.txt", "first text");
        String second = FileShareActivityTest.upload("second.txt", "second text");
        FileDownloadService service = Robolectric.setupService(FileDownloadService.class);
        // Both commands reach onStartCommand, with start ids 1 and 2, before anything is awaited.
        // Each carries its own fileId and filename.
        service.onStartCommand(new Intent().putExtra("fileId", first).putExtra("filename", "first.txt"), 0, 1);
        service.onStartCommand(new Intent().putExtra("fileId", second).putExtra("filename", "second.txt"), 0, 2);
        File dir = new File(Tools.getImagePath(CApplication.SAVE_FILE_PATH));
        // The files are looked up under the names given in the filename extras.
        assertTrue(CrmStandIn.await(() -> new File(dir, "first.txt").isFile() && new File(dir, "second.txt").isFile()));
        assertEquals("first text", Files.readString(new File(dir, "first.txt").toPath()));
        assertEquals("second text", Files.readString(new File(dir, "second.txt").toPath()));
    }

    /** A GIF in the picker's grid (MediaFileActivity, opened from the Files list) is marked "GIF" on its cell. */
    @Test
    public void aGifInThePickerGridIsMarkedGif() {
        // The cell is built on the application context with no activity and no start call, then
        // bound to one item whose MIME type is image/gif.
        MediaGridLayout cell = new MediaGridLayout(RuntimeEnvironment.getApplication());
        cell.bindMedia(new FileItem("7", "image/gif", "wave.gif", "2048", 0, 0, 0, Uri.parse("content://media/external/images/media/7")));
        assertTrue(CrmStandIn.shows(cell, "GIF"));
    }

    /** A search of the files that finds none says so (files_no_file) rather than showing a blank screen. */
    @Test
    public void aSearchWithNoHitSaysSo() throws Exception {
        CrmStandIn.start();
        MainUIActivity files = CrmStandIn.openMore(CrmStandIn.logIn(), "Files");
        assertTrue(CrmStandIn.await(() -> files.findViewById(R.id.et_search_content_baobiao) != null));
        // Tapping the search field starts FileSearchListActivity, and next returns its Intent.
        Intent open = CrmStandIn.next(files, () -> click(files.findViewById(R.id.et_search_content_baobiao)));
        FileSearchListActivity search = Robolectric.buildActivity(FileSearchListActivity.class, open).setup().get();
        ((EditText) search.findViewById(R.id.file_searchactivity_edittext)).setText("no such file");
        View page = search.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(page, () -> {
            // showing returns null when no view shows the text, so the null check comes before
            // isShown.
            View words = CrmStandIn.showing(page, search.getString(R.string.files_no_file));
            return words != null && words.isShown();
        }));
    }

    /** Files: after the next page is pulled in, a pull down still reloads the list from its first page. */
    @Test
    public void afterTheNextPageAPullDownStillReloads() throws Exception {
        CrmStandIn.start();
        Intent start = CrmStandIn.logIn();
        // seventeen files: fifteen on the first page, two on the next
        for (int i = 1; i <= 17; i++) FileShareActivityTest.upload("paged" + i + ".txt", "page text " + i);
        MainUIActivity files = CrmStandIn.openMore(start, "Files");
        assertTrue(CrmStandIn.await(() -> files.findViewById(R.id.testsss) != null));
        ListView list = files.findViewById(R.id.testsss);
        View refresh = list;
        while (!(refresh instanceof SmartRefreshLayout)) refresh = (View) refresh.getParent();
        View page = files.getWindow().getDecorView();
        // The first page holds 15 rows, so 14 is the last row's index when the list is pulled up.
        assertTrue(CrmStandIn.until(page, () -> list.getAdapter().getCount() == 15));
        list.setSelection(14);
        CrmStandIn.layOut(page);
        CrmStandIn.pull(refresh, 600, 300);
        // 15 on the first page plus 2 on the next makes 17.
        assertTrue(CrmStandIn.until(page, () -> list.getAdapter().getCount() == 17));
        // a pull down starts again from the first page
        list.setSelection(0);
        CrmStandIn.layOut(page);
        CrmStandIn.pull(refresh, 300, 600);
        // The count must go back to 15, not stay at 17 or reach 32, so the pull down replaces the
        // loaded pages.
        assertTrue(CrmStandIn.until(page, () -> list.getAdapter().getCount() == 15));
    }
}
