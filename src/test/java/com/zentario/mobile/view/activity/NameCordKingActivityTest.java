package com.zentario.mobile.view.activity;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.graphics.Bitmap;
import android.os.Looper;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 41: the card's record is filled by hand on the card form (no recognition runs), checked and saved as a lead with the card picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the form shows the card picture from its file
public class NameCordKingActivityTest {

    /** A call to the stand-in, as another client of the CRM would make it; returns the reply text. */
    private static String call(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(UrlManager.getInterfaceUrl()).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write((form + "&binding=" + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void cardFilledByHandIsSavedAsLead() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(card)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // as the card scan tab opens it with the chosen picture, for a lead
        Intent intent = new Intent().putExtra("imagepath", card.getPath()).putExtra("codes", "lead").putExtra("apiName", "Lead");
        NameCordKingActivity form = Robolectric.buildActivity(NameCordKingActivity.class, intent).setup().get();
        click(form.findViewById(R.id.right_layout));
        assertTrue(CrmStandIn.await(() -> CrmStandIn.shows(form.findViewById(R.id.name_cord_weaktoast), form.getString(R.string.name_cord_fail6))));
        ((EditText) form.findViewById(R.id.name_cord_name_ed1)).setText("Lin");
        ((EditText) form.findViewById(R.id.name_cord_name_ed2)).setText("Hao");
        ((EditText) form.findViewById(R.id.name_cord_shouji_ed)).setText("13800000001");
        ((EditText) form.findViewById(R.id.name_cord_company_name_ed)).setText("Acme Ltd");
        shadowOf(Looper.getMainLooper()).idle();
        click(form.findViewById(R.id.right_layout));
        String[] leads = new String[1];
        assertTrue(CrmStandIn.await(() -> {
            try {
                leads[0] = call("serviceName=cquery&objectApiName=Lead&expressions=");
            } catch (Exception e) {
                return false;
            }
            return leads[0].contains("13800000001");
        }));
        assertTrue(leads[0], leads[0].contains("Acme Ltd") && leads[0].contains("\"name00\":\"Lin\""));
        // the card picture goes up with the new lead's id, then the saved lead opens
        Intent[] next = new Intent[1];
        assertTrue(CrmStandIn.await(() -> (next[0] = shadowOf(form).getNextStartedActivity()) != null));
        assertTrue(BeauInfoActivity.class.getName().equals(next[0].getComponent().getClassName()));
        String files = call("serviceName=queryFileByCondition&type=ownedbyme");
        assertTrue(files, files.contains("\"name\":\"card\""));
    }
}
