package com.zentario.mobile.view.activity;

import android.Manifest;
import static com.zentario.mobile.CrmStandIn.click;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;


import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.FileEditDialog;
import com.zentario.mobile.dialog.ReNameDialog;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zentario.mobile.manager.RunTimeManager;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A file from the device is attached to a record, previewed, downloaded, renamed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FliePreviewActivityTest {

    @Test
    public void aFileFromTheDeviceIsAttachedDownloadedAndDeleted() throws Exception {
        String id = attachedToAnAccount("quote.txt");
        BeauInfoActivity attached = attachments(id, "quote.txt");

        // the tab's row opens the preview with the attachment's values (UniversalRelatedFragment's row click)
        View row = fileRow(attached, "quote.txt");
        FliePreviewActivity preview = Robolectric.buildActivity(FliePreviewActivity.class, CrmStandIn.next(attached, () -> click(row))).setup().get();
        Intent menu = CrmStandIn.next(preview, () -> click(preview.findViewById(R.id.right_image)));
        FilePreviewDialog actions = Robolectric.buildActivity(FilePreviewDialog.class, menu).setup().get();
        click(actions.findViewById(R.id.file_preview_download));
        shadowOf(preview).receiveResult(menu, shadowOf(actions).getResultCode(), shadowOf(actions).getResultIntent());
        FileDownLoadActivity download = Robolectric.buildActivity(FileDownLoadActivity.class, CrmStandIn.next(preview, () -> { })).setup().get();
        File saved = new File(download.getExternalCacheDir() + com.zentario.cloudframe.CApplication.SAVE_FILE_PATH, "quote.txt");
        assertTrue(CrmStandIn.await(saved::isFile));
        assertEquals("Quote: 12 licences", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        Intent again = CrmStandIn.next(preview, () -> click(preview.findViewById(R.id.right_image)));
        FilePreviewDialog delete = Robolectric.buildActivity(FilePreviewDialog.class, again).setup().get();
        click(delete.findViewById(R.id.file_preview_delete));
        shadowOf(preview).receiveResult(again, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        assertTrue(CrmStandIn.await(() -> preview.getString(R.string.filedelete).equals(ShadowToast.getTextOfLatestToast()) || preview.isFinishing()));
        BeauInfoActivity after = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View page = after.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(page, () -> CrmStandIn.shows(page, "Attachments(0)")));
    }

    /**
     * A file attached to a record shows its type's icon and is renamed from its long-press menu (FileEditDialog
     * -> ReNameDialog); the new name, typed without its suffix, shows with it on the tab at once and on the record's
     * detail when opened again.
     */
    @Test
    public void anAttachmentIsRenamedFromItsLongPressMenu() throws Exception {
        String id = attachedToAnAccount("quote.pdf");
        BeauInfoActivity attached = attachments(id, "quote.pdf");
        ImageView icon = fileRow(attached, "quote.pdf").findViewById(R.id.type);
        assertEquals(R.drawable.icon_pdf_new, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ReNameDialog rename = rename(attached, "quote.pdf");
        EditText name = rename.getView().findViewById(R.id.edit_name);
        assertEquals("quote.pdf", name.getText().toString());
        name.setText("quote-final");
        click(rename.getView().findViewById(R.id.confirm));
        assertTrue(CrmStandIn.await(() -> RuntimeEnvironment.getApplication().getString(R.string.file_rename_success).equals(ShadowToast.getTextOfLatestToast())));
        attachments(id, "quote-final.pdf");
    }

    /** The stand-in refuses a file name with a character a file name cannot hold: its word shows, the file keeps its name. */
    @Test
    public void aNameWithASlashIsRefusedAndTheFileKeepsItsName() throws Exception {
        String id = attachedToAnAccount("quote.txt");
        ReNameDialog rename = rename(attachments(id, "quote.txt"), "quote.txt");
        ((EditText) rename.getView().findViewById(R.id.edit_name)).setText("quote/final.txt");
        click(rename.getView().findViewById(R.id.confirm));
        assertTrue(CrmStandIn.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("a file name cannot hold")));
        assertTrue(query("Attachment", "bftype='file'").contains("\"name\":\"quote.txt\""));
        attachments(id, "quote.txt");
    }

    /** A file opened without its type, as a record's file field opens it, is kept under its own id, not a name all such files share. */
    @Test
    public void aFileWithoutItsTypeIsKeptUnderItsOwnId() throws Exception {
        attachments(attachedToAnAccount("quote.txt"), "quote.txt");
        Matcher file = Pattern.compile("\"id\":\"([^\"]+)\"").matcher(query("Attachment", "bftype='file'"));
        assertTrue(file.find());
        FliePreviewActivity preview = Robolectric.buildActivity(FliePreviewActivity.class, new Intent().putExtra("ID", file.group(1))
                .putExtra("fileType", "txt").putExtra("name", "quote.txt").putExtra("type", 2)).setup().get();
        assertEquals(file.group(1), CrmStandIn.next(preview, () -> { }).getData().getLastPathSegment());
    }

    /** Attaches the file (quote.txt, quote.pdf) from the device to a new account, as the Attachments tab's add button does; returns the account. */
    private static String attachedToAnAccount(String file) throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), file);
        Files.write(picked.toPath(), "Quote: 12 licences".getBytes(StandardCharsets.UTF_8));
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.tap(root, "Attachments") && shown(root, R.id.add_fujian) != null));
        View add = shown(root, R.id.add_fujian);
        click(add);
        assertTrue(CrmStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_file) != null));
        Dialog choose = ShadowDialog.getLatestDialog();
        Intent open = CrmStandIn.next(detail, () -> click(choose.findViewById(R.id.tv_select_file)));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        // the picker's answer goes to the tab that asked for it (the fragment whose add button was tapped)
        owner(detail.getSupportFragmentManager().getFragments(), add).onActivityResult(10002, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return id;
    }

    /** Opens the record's detail and its Attachments tab, which lists one file of this name. */
    private static BeauInfoActivity attachments(String id, String file) throws InterruptedException {
        BeauInfoActivity attached = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View tabs = attached.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(tabs, () -> CrmStandIn.shows(tabs, "Attachments(1)") && CrmStandIn.tap(tabs, "Attachments(1)") && CrmStandIn.showing(tabs, file) != null));
        return attached;
    }

    /** Holds the file's row down, as a user does, and taps the menu's rename; returns the rename dialog. */
    private static ReNameDialog rename(BeauInfoActivity detail, String file) {
        View root = detail.getWindow().getDecorView();
        View row = fileRow(detail, file);
        CrmStandIn.layOut(root);
        assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        row.performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof FileEditDialog);
        CrmStandIn.layOut(menu.getWindow().getDecorView());
        assertTrue(CrmStandIn.shows(menu.getWindow().getDecorView(), detail.getString(R.string.record_rename)));
        click(menu.findViewById(R.id.tv_rename));
        // the rename opens once the access check (api/file/attachmentPermissions) has answered
        ReNameDialog[] found = new ReNameDialog[1];
        assertTrue(CrmStandIn.await(() -> (found[0] = renameDialog(detail.getSupportFragmentManager().getFragments())) != null && found[0].getView() != null));
        CrmStandIn.layOut(found[0].getDialog().getWindow().getDecorView());
        return found[0];
    }

    /** The Attachments tab's row (its re_layout, which takes the taps) that shows the file's name. */
    private static View fileRow(BeauInfoActivity detail, String file) {
        View row = CrmStandIn.showing(detail.getWindow().getDecorView(), file);
        while (row.getId() != R.id.re_layout) row = (View) row.getParent();
        return row;
    }

    private static ReNameDialog renameDialog(java.util.List<androidx.fragment.app.Fragment> fragments) {
        for (androidx.fragment.app.Fragment f : fragments) {
            if (f instanceof ReNameDialog) return (ReNameDialog) f;
            ReNameDialog inner = renameDialog(f.getChildFragmentManager().getFragments());
            if (inner != null) return inner;
        }
        return null;
    }

    private static String url() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settingurl", 0).getString("SETTINGURL", "");
    }

    /** The stand-in's records of the object that meet the expression, as another client of the CRM reads them. */
    private static String query(String object, String expression) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url() + "/distributor.action").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("serviceName=cquery&objectApiName=" + object + "&expressions=" + URLEncoder.encode(expression, "UTF-8")
                    + "&binding=" + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The fragment whose view holds the view. */
    private static androidx.fragment.app.Fragment owner(java.util.List<androidx.fragment.app.Fragment> fragments, View v) {
        for (androidx.fragment.app.Fragment f : fragments) {
            androidx.fragment.app.Fragment inner = owner(f.getChildFragmentManager().getFragments(), v);
            if (inner != null) return inner;
            for (View p = v; f.getView() != null && p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p == f.getView()) return f;
            }
        }
        return null;
    }

    /** The shown view with this id in the tree (each related tab has its own). */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }
}
