package com.zentario.mobile.view.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.SelectPictureActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static com.zentario.mobile.CrmStandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the Me page the user taps their picture, picks a photo and crops it; the CRM keeps the new picture and
 * gives it back wherever the app shows the user's picture (UrlTools.getTopImage). A crop given up keeps the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class MineAvatarTest {

    private static MineFragment mine(MainUIActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.getView() != null) {
                return (MineFragment) f;
            }
        }
        return null;
    }

    /** Opens the Me tab; returns its picture. */
    private static View picture(MainUIActivity main) throws Exception {
        View root = main.getWindow().getDecorView();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(tabs, "Me") != null));
        View me = CrmStandIn.showing(tabs, "Me");
        while (me.getParent() != tabs) {
            me = (View) me.getParent();
        }
        click(me);
        assertTrue(CrmStandIn.until(root, () -> mine(main) != null));
        return mine(main).getView().findViewById(R.id.imageView8);
    }

    /** A photo of one colour, as the camera leaves it. */
    private static File photo(File file, int colour) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** The user's picture as the app loads it for its image views. */
    private static Bitmap served() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(UrlTools.getTopImage(RunTimeManager.getInstance().getUserId())).openConnection();
        try (InputStream in = c.getInputStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12 && Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }

    /** Taps the picture and answers the photo picker with the photo; returns the crop the app then asks for. */
    private static ShadowActivity.IntentForResult pick(MainUIActivity main, File photo) throws Exception {
        View logo = picture(main);
        CrmStandIn.next(main, () -> click(logo));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelectPictureActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(SelectPictureActivity.KEY_PHOTO_PATH, photo.getPath()));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(crop);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        return crop;
    }

    @Test
    public void aCropGivenUpKeepsTheOldPictureAndANewOneIsKeptAndShownBack() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        int before = served().getPixel(10, 10);
        int green = Color.rgb(40, 170, 90);
        assertTrue(!near(before, green));
        // the crop given up: the old picture stays
        ShadowActivity.IntentForResult crop = pick(main, photo(new File(Environment.getExternalStorageDirectory(), "DCIM/IMG_0001.jpg"), green));
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertEquals(before, served().getPixel(10, 10));

        // picked again and cropped: the crop writes its square where the app asked (small.jpg on the storage) and answers
        crop = pick(main, new File(Environment.getExternalStorageDirectory(), "DCIM/IMG_0001.jpg"));
        photo(new File(Environment.getExternalStorageDirectory(), "small.jpg"), green);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(CrmStandIn.await(() -> {
            try {
                return near(served().getPixel(10, 10), green);
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
