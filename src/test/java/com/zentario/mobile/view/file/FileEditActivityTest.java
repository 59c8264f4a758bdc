/*
 * Robolectric tests for file editing and the file chooser's camera action, each run after
 * CrmStandIn.start and a login. upload sends a multipart request straight to the interface URL,
 * pulls the file id out of the JSON reply and hands it to FileEditActivity as its infoId extra.
 * One test points the static server URL at an unreachable address and restores it in a finally
 * block. The camera test mounts external storage and grants the camera and storage permissions
 * before tapping the shoot action, then answers the camera request with no data intent.
 */
package com.zentario.mobile.view.file;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import static com.zentario.mobile.CrmStandIn.click;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A file's name and description are edited; an emptied name is refused on the screen and never sent. */
@RunWith(RobolectricTestRunner.class)
public class FileEditActivityTest {

    /** Uploads a file as the app's upload service does (multipart Filedata); returns the file's id. */
    private static String upload(String name, String text) throws Exception {
        // The boundary is fixed, so no field value or file text may contain it, or the parts would
        // be split in the wrong place.
        String boundary = "b0undary";
        HttpURLConnection c = (HttpURLConnection) new URL(UrlManager.getInterfaceUrl()).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The service name, the session binding and the name are each sent as a plain form field
        // in its own part.
        String[][] fields = {{"binding", RunTimeManager.getInstance().getServerBinding()}, {"serviceName", "uploadMultiFile"}, {"name", name}};
        for (String[] f : fields) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The file part carries the name as its filename, and the closing boundary ends with "--"
        // to mark the last part.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"Filedata\"; filename=\"" + name + "\"\r\n\r\n" + text + "\r\n--"
                + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        try (OutputStream out = c.getOutputStream()) {
            body.writeTo(out);
        }
        try (InputStream in = c.getInputStream()) {
            Matcher id = Pattern.compile("\"fileinfoid\":\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // The first quoted fileinfoid value in the reply is returned; if the reply has none,
            // null is returned and the edit screen then gets a null infoId.
            return id.find() ? id.group(1) : null;
        }
    }

    @Test
    public void emptyNameIsRefusedAndNewNameSaved() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        String fileId = upload("plan.txt", "week plan");
        // as the file detail page's Edit action opens it
        FileEditActivity edit = Robolectric.buildActivity(FileEditActivity.class, new Intent().putExtra("infoId", fileId)).setup().get();
        EditText title = edit.findViewById(R.id.et_file_title_content);
        // For "plan.txt" the title field shows "plan", so the name appears without its extension.
        assertTrue(CrmStandIn.await(() -> "plan".equals(title.getText().toString())));
        // Two spaces count as an empty name, so the save is refused as it would be for a blank
        // field.
        title.setText("  ");
        click(edit.findViewById(R.id.tv_save));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_check_title).getVisibility());
        // The refusal message is shown inside the check area, and the screen stays open.
        assertTrue(CrmStandIn.shows(edit.findViewById(R.id.ll_check_title), "文件名称不能为空"));
        // The main looper is idled so anything the refused save posted has run before the next
        // attempt.
        shadowOf(Looper.getMainLooper()).idle();
        title.setText("Q3 plan");
        ((EditText) edit.findViewById(R.id.et_file_desc_content)).setText("for the sales meeting");
        click(edit.findViewById(R.id.tv_save));
        assertTrue(CrmStandIn.await(edit::isFinishing));
        // The finished screen hands back 101 as its result code.
        assertEquals(101, shadowOf(edit).getResultCode());
        // A second edit screen is opened for the same id so that the saved name and description
        // are read back from the server.
        FileEditActivity again = Robolectric.buildActivity(FileEditActivity.class, new Intent().putExtra("infoId", fileId)).setup().get();
        assertTrue(CrmStandIn.await(() -> "Q3 plan".equals(((EditText) again.findViewById(R.id.et_file_title_content)).getText().toString())));
        assertEquals("for the sales meeting", ((EditText) again.findViewById(R.id.et_file_desc_content)).getText().toString());
    }

    /** A file whose name and description could not be loaded is not offered for editing, so a save cannot blank them. */
    @Test
    public void unloadedFileIsNotOfferedForEditing() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        String fileId = upload("plan.txt", "week plan");
        String server = UrlManager.APP_UR;
        UrlManager.APP_UR = "http://127.0.0.1:1";   // the server cannot be reached
        try {
            FileEditActivity edit = Robolectric.buildActivity(FileEditActivity.class, new Intent().putExtra("infoId", fileId)).setup().get();
            // When the name and description cannot be loaded, the screen finishes by itself
            // instead of showing empty fields.
            assertTrue(CrmStandIn.await(edit::isFinishing));
        } finally {
            UrlManager.APP_UR = server;
        }
    }

    /** A photo taken from the file chooser comes back as its path, though the camera gives no intent back. */
    @Test
    public void takenPhotoIsReturnedWithoutACameraIntent() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        // External storage is marked mounted and the permissions are granted so that tapping the
        // shoot action starts the camera request.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileSelectActivity select = Robolectric.buildActivity(FileSelectActivity.class).setup().get();
        click(select.findViewById(R.id.tv_shoot));
        Intent camera = shadowOf(select).getNextStartedActivityForResult().intent;
        // The camera is answered with success but no data intent, so the path must come from the
        // output entry the chooser created.
        shadowOf(select).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(select.isFinishing());
        // on this API level the camera writes to the media store entry it is given: that entry's file is the photo
        try (Cursor shot = select.getContentResolver().query(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(shot.moveToFirst());
            // The chooser returns that same path under PHOTO_PATHS in its result intent.
            assertEquals(shot.getString(0), shadowOf(select).getResultIntent().getStringExtra(FileSelectActivity.PHOTO_PATHS));
        }
    }
}
