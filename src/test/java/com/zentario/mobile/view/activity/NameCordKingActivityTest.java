package com.zentario.mobile.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.zentario.mobile.CrmStandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card scan's lead entry (its word on the 'more' page's card scan) takes a card picture from the album;
 * the card's record is filled by hand on the card form (no recognition runs), checked and saved as a lead whose
 * name is the card's two name parts, with the card picture among its attachments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the chooser and the form draw the card picture from its file
public class NameCordKingActivityTest {

    @Test
    public void cardPickedFromAlbumIsSavedAsLeadWithItsPicture() throws Exception {
        CrmStandIn.start();
        // a phone with its storage mounted and allowed
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainUIActivity main = CrmStandIn.openMore(CrmStandIn.logIn(), "Card scan");
        View frame = main.findViewById(R.id.frame);
        String asLead = main.getString(R.string.save_card_as) + "Lead";
        assertTrue(CrmStandIn.until(frame, () -> CrmStandIn.showing(frame, asLead) != null));
        assertTrue(CrmStandIn.tap(frame, asLead));

        // the picture chooser: from the album
        ShadowActivity.IntentForResult choose = shadowOf(main).getNextStartedActivityForResult();
        SelectPictureNamecordActivity chooser = Robolectric.buildActivity(SelectPictureNamecordActivity.class, choose.intent).setup().get();
        assertTrue(CrmStandIn.tap(chooser.getWindow().getDecorView(), "从相册选择"));
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(card)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Intent album = null;
        for (ShadowActivity.IntentForResult next; album == null && (next = shadowOf(chooser).getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())) album = next.intent;   // the album the chooser opened
        }
        shadowOf(chooser).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        assertTrue(chooser.isFinishing());
        shadowOf(main).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        NameCordKingActivity form = Robolectric.buildActivity(NameCordKingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = form.getWindow().getDecorView();
        click(form.findViewById(R.id.right_layout));
        // nothing typed: the form's own notice, nothing saved
        assertTrue(CrmStandIn.await(() -> CrmStandIn.shows(form.findViewById(R.id.name_cord_weaktoast), form.getString(R.string.name_cord_fail6))));
        type(root, "姓", "林");
        type(root, "名", "浩");
        type(root, "手机", "13800000001");
        type(root, "公司", "Acme Ltd");
        shadowOf(Looper.getMainLooper()).idle();
        click(form.findViewById(R.id.right_layout));
        // the card picture goes up with the new lead's id, then the saved lead opens
        Intent[] next = new Intent[1];
        assertTrue(CrmStandIn.await(() -> (next[0] = shadowOf(form).getNextStartedActivity()) != null
                && next[0].getComponent() != null && BeauInfoActivity.class.getName().equals(next[0].getComponent().getClassName())));
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, next[0]).setup().get();
        View page = detail.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(page, () -> "林浩".equals(((TextView) detail.findViewById(R.id.beau_name)).getText().toString())
                && CrmStandIn.shows(page, "Attachments(1)")));
    }

    @Test
    public void cardSavedOfflineKeepsItsPostalCodeInItsDraft() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        NewDraftBoxActivityTest.network(false);
        NameCordKingActivity form = offlineCard("13800000001");
        ((EditText) form.findViewById(R.id.name_cord_youbian_ed)).setText("200120");
        click(form.findViewById(R.id.right_layout));
        // the draft reopened from the draft box shows the postal code typed
        NameCordKingActivity draft = fromTheDraftBox(Robolectric.buildActivity(NewDraftBoxActivity.class).setup().get());
        assertEquals("200120", ((EditText) draft.findViewById(R.id.name_cord_youbian_ed)).getText().toString());
    }

    @Test
    public void draftSavedWithoutItsMobileStaysInTheDraftBox() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        NewDraftBoxActivityTest.network(false);
        NameCordKingActivity form = offlineCard("13800000001");
        click(form.findViewById(R.id.right_layout));
        NewDraftBoxActivity box = Robolectric.buildActivity(NewDraftBoxActivity.class).setup().get();
        NameCordKingActivity draft = fromTheDraftBox(box);
        // the mobile cleared: the form's own notice, and the draft is still in the box
        ((EditText) draft.findViewById(R.id.name_cord_shouji_ed)).setText("");
        click(draft.findViewById(R.id.right_layout));
        assertTrue(CrmStandIn.await(() -> CrmStandIn.shows(draft.findViewById(R.id.name_cord_weaktoast), draft.getString(R.string.name_cord_fail7))));
        assertEquals(1, ((ListView) Robolectric.buildActivity(NewDraftBoxActivity.class).setup().get().findViewById(R.id.DraftBoxListView)).getCount());
    }

    /** The card form of the card scan's lead entry (as the scan screen opens it), its name and this mobile typed. */
    private static NameCordKingActivity offlineCard(String mobile) {
        NameCordKingActivity form = Robolectric.buildActivity(NameCordKingActivity.class, new Intent()
                .putExtra("codes", "lead").putExtra("apiName", "Lead")).setup().get();
        ((EditText) form.findViewById(R.id.name_cord_name_ed1)).setText("林");
        ((EditText) form.findViewById(R.id.name_cord_shouji_ed)).setText(mobile);
        return form;
    }

    /** Opens the box's only draft for editing (its row's button, then edit); returns the card form it opened. */
    private static NameCordKingActivity fromTheDraftBox(NewDraftBoxActivity box) {
        ListView drafts = box.findViewById(R.id.DraftBoxListView);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(box.getWindow().getDecorView()) && drafts.getChildCount() == 1));
        click(drafts.getChildAt(0).findViewById(R.id.imgBtn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.editBtn));
        Intent edit = shadowOf(box).getNextStartedActivity();
        assertEquals(NameCordKingActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(NameCordKingActivity.class, edit).setup().get();
    }

    /** Types the value into the form's field beside this label, as a user does. */
    private static void type(View root, String label, String value) {
        View row = (View) CrmStandIn.showing(root, label).getParent();
        EditText box = null;
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            if (((ViewGroup) row).getChildAt(i) instanceof EditText) box = (EditText) ((ViewGroup) row).getChildAt(i);
        }
        assertTrue("no field beside " + label, box != null && box.isShown());
        box.setText(value);
    }
}
