/*
 * Tests the asset inspection form, with the form opened the way the asset list opens it. setUp
 * must run first: it sets a fixed location through system properties, mounts external storage,
 * registers MediaStoreRows as the media store, then starts CrmStandIn and logs in. open() stores a
 * dealer and a store, builds the asset that goes in the intent, and waits until the form has laid
 * out and shows the located address. The save test plays the camera's part by writing a real JPEG
 * to the path the form asked for, then reads the stored inspection back from the server with
 * cquery.
 */
package com.zentario.mobile.bull;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.torrimex.model.GongNiuData;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The asset inspection form, opened with the asset its list hands over, saved with a photo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BullXunjianActivityTest.ShadowMediaImages.class)
public class BullXunjianActivityTest {

    /**
     * Base address returned by CrmStandIn.start(); cquery posts to distributor.action under it.
     */
    private String url;

    @Before
    public void setUp() throws Exception {
        // The form's address only comes from these properties: open() waits for "东长安街", which is
        // in this address and not in the asset's tfdz.
        System.setProperty("stub.location.latitude", "39.9087");
        System.setProperty("stub.location.longitude", "116.3975");
        System.setProperty("stub.location.address", "北京市东城区东长安街1号");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // From here on, media store calls through the content resolver reach MediaStoreRows.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        url = CrmStandIn.start();
        // Logging in comes before any form is built and before cquery reads the server binding.
        CrmStandIn.logIn();
    }

    private BullXunjianActivity open() throws Exception {
        GongNiuData asset = new GongNiuData();
        // The dealer's id from insert goes into ssjxs and into the store's dyjxs, so the store
        // belongs to that dealer.
        asset.ssjxs = CrmStandIn.insert("Account", "{\"name\":\"华北经销商\"}");
        asset.ssmendian = CrmStandIn.insert("mendian", "{\"name\":\"王府井店\",\"dyjxs\":\"" + asset.ssjxs + "\"}");
        asset.ssmendianccname = "王府井店";
        asset.id = "zc0000000000000001";
        asset.name = "ZC-0001";
        asset.zcmc = "冰柜";
        asset.zclx = "冷柜";
        // Quantity is left empty here; the refusal test relies on the form starting with no
        // quantity.
        asset.scsl = "";
        asset.tfdz = "王府井大街1号";
        // Longitude then latitude, the same point as the fixed location properties.
        asset.tfzb = "116.3975,39.9087";
        asset.zt = "正常";
        Intent intent = new Intent().putExtra("gongniudata", asset).putExtra("ssjxs", "华北经销商");
        BullXunjianActivity a = Robolectric.buildActivity(BullXunjianActivity.class, intent).setup().get();
        // Waits for layout and for the address, which shows the location lookup has finished.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(a.getWindow().getDecorView())
                && CrmStandIn.shows(a.getWindow().getDecorView(), "东长安街")));
        return a;
    }

    @Test
    public void savingAnInspectionWithAPhotoStoresIt() throws Exception {
        BullXunjianActivity a = open();
        click(a.findViewById(R.id.photo_1));
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // The camera intent's EXTRA_OUTPUT names the file the form expects; MediaStoreRows.query
        // hands this path back.
        MediaStoreRows.shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A 64 by 48 all-black JPEG, so the form finds a real, decodable picture at that path.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", MediaStoreRows.shot);
        // The result carries no data, so the form can only use the file it named in EXTRA_OUTPUT.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        ((TextView) a.findViewById(R.id.zcsl_bull)).setText("3");
        ((TextView) a.findViewById(R.id.qkms_bull)).setText("门把手松动");
        click(a.findViewById(R.id.save_xunjian));
        assertTrue(CrmStandIn.await(a::isFinishing));
        String stored = cquery("xjjl");
        // The saved record holds the quantity "3", the description, and a zp value that begins
        // with "img".
        assertTrue(stored, stored.contains("\"zcsl\":\"3\"") && stored.contains("门把手松动") && stored.contains("\"zp\":\"img"));
    }

    @Test
    public void anEmptyQuantityIsRefused() throws Exception {
        BullXunjianActivity a = open();
        // No quantity was entered, so saving must stop at the toast and leave the form open.
        click(a.findViewById(R.id.save_xunjian));
        assertEquals("资产数量不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    /**
     * Returns the raw body of a cquery call for one object; objectApiName is not URL-encoded, so
     * it must be a plain name.
     */
    private String cquery(String objectApiName) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/distributor.action").openConnection();
        c.setDoOutput(true);
        // Writing a body after setDoOutput(true) makes the request a POST.
        try (OutputStream out = c.getOutputStream()) {
            out.write(("serviceName=cquery&objectApiName=" + objectApiName + "&binding="
                    + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The device's media store adds a picture file as its first row (the legacy graphics here decode no files). */
    @Implements(MediaStore.Images.Media.class)
    public static final class ShadowMediaImages {
        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
            // Writes nothing and always answers with the first image row's URI.
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1";
        }
    }

    /** The device's media store: it knows the camera's file and gives its path back for the picture saved from it. */
    public static final class MediaStoreRows extends ContentProvider {
        /**
         * Set by the test before any query; query dereferences it, so a query arriving earlier
         * would throw.
         */
        static File shot;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            // Echoes the given path back as a file URI under EXTRA_STREAM.
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row with one column, the camera file's path, whatever URI or selection was asked
            // for.
            MatrixCursor row = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            row.addRow(new Object[]{shot.getPath()});
            return row;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports as a JPEG.
            return "image/jpeg";
        }
    }
}
