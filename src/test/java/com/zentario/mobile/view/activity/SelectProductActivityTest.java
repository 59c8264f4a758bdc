package com.zentario.mobile.view.activity;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product picker of an opportunity's, a quote's and an order's lines lists the stored products by family and keyword and adds them to the cart. */
@RunWith(RobolectricTestRunner.class)
public class SelectProductActivityTest {

    @Test
    public void linesPickedOnTheOpportunityFormAreSavedWithIt() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String account = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        String id = CrmStandIn.insert("Opportunity", "{\"name\":\"Big Deal\",\"khmc\":\"" + account + "\",\"jieduan\":\"Qualification\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(detail.getWindow().getDecorView()) && detail.findViewById(R.id.beau_edit).isShown()));
        click(detail.findViewById(R.id.beau_edit));
        MasterSalveActivity form = Robolectric.buildActivity(MasterSalveActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View formRoot = form.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(formRoot) && form.findViewById(R.id.tianjia_shangwu) != null && form.findViewById(R.id.tianjia_shangwu).isShown()
                // the company currency arrives in its own reply; the form's amounts show it
                && ((TextView) form.findViewById(R.id.leiji_bizhong)).getText().toString().contains("CNY")));
        click(form.findViewById(R.id.tianjia_shangwu));
        SelectProductActivity picker = Robolectric.buildActivity(SelectProductActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        View root = picker.getWindow().getDecorView();
        RecyclerView products = picker.findViewById(R.id.recycler_view);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && products.getChildCount() == 4 && CrmStandIn.shows(root, "Software")));

        // confirming an empty cart is refused with the picker's own message
        click(picker.findViewById(R.id.shop_confirm));
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertTrue(CrmStandIn.shows(ShadowToast.getLatestToast().getView(), picker.getString(R.string.please_select_product)));

        click(CrmStandIn.showing(root, "Hardware"));
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && products.getChildCount() == 2 && CrmStandIn.shows(products, "Widget Mini")));
        ((TextView) picker.findViewById(R.id.search_edit)).setText("mini");
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && products.getChildCount() == 1 && CrmStandIn.shows(products, "Widget Mini")));

        // each add redraws the row: the second tap is on the row as it shows then
        click(products.getChildAt(0).findViewById(R.id.shop_cart));
        shadowOf(Looper.getMainLooper()).idle();
        CrmStandIn.layOut(root);
        click(products.getChildAt(0).findViewById(R.id.shop_cart));
        shadowOf(Looper.getMainLooper()).idle();
        // the cart bar: one product, twice
        View cart = (View) picker.findViewById(R.id.shop_price).getParent();
        assertEquals("1", ((TextView) cart.findViewById(R.id.shop_num)).getText().toString());
        assertEquals("CNY 91.00", ((TextView) cart.findViewById(R.id.shop_price)).getText().toString());
        assertEquals("2", ((TextView) products.getChildAt(0).findViewById(R.id.shop_num)).getText().toString());

        // confirmed: the lines with their quantity, price and the product's taxes, then back to the form
        click(picker.findViewById(R.id.shop_confirm));
        ShadowActivity.IntentForResult confirm = shadowOf(picker).getNextStartedActivityForResult();
        QuoteDetailsActivity lines = Robolectric.buildActivity(QuoteDetailsActivity.class, confirm.intent).setup().get();
        View linesRoot = lines.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(linesRoot) && CrmStandIn.shows(linesRoot, "Widget Mini")));
        assertEquals("2", ((TextView) lines.findViewById(R.id.etQuantity)).getText().toString());
        assertEquals("CNY 91.00", ((TextView) lines.findViewById(R.id.tvTotal)).getText().toString());
        click(lines.findViewById(R.id.tvSure));
        shadowOf(picker).receiveResult(confirm.intent, shadowOf(lines).getResultCode(), shadowOf(lines).getResultIntent());
        assertTrue(picker.isFinishing());

        // saved with the opportunity: its detail lists the line
        shadowOf(Looper.getMainLooper()).idle();
        click(form.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(form::isFinishing));
        BeauInfoActivity again = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(again.getWindow().getDecorView()) && CrmStandIn.shows(again.getWindow().getDecorView(), "Widget Mini")));
    }

    /** A quote's lines: a product picked on the edit form is saved as a quote line and listed on the quote's detail. */
    @Test
    public void linesPickedOnAQuoteAreSavedWithIt() throws Exception {
        String id = withAccount("quote", "khmc", "Q-100");
        MasterSalveActivity form = QuoteAmountsTest.withLine(QuoteAmountsTest.form(id, "CNY"));
        click(form.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(form::isFinishing));
        BeauInfoActivity again = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View page = again.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(page, () -> CrmStandIn.shows(page, "Quote Line(1)")));
    }

    /** A quote line with no description, folded and opened again on the lines screen, is saved with no description, not the screen's "none" placeholder. */
    @Test
    public void aLineFoldedAndOpenedAgainIsSavedWithoutThePlaceholderDescription() throws Exception {
        String id = withAccount("quote", "khmc", "Q-110");
        MasterSalveActivity form = QuoteAmountsTest.form(id, "CNY");
        SelectProductActivity picker = QuoteAmountsTest.picker(form);
        QuoteDetailsActivity lines = QuoteAmountsTest.lines(picker);
        View linesRoot = lines.getWindow().getDecorView();
        String none = lines.getString(R.string.wudata);
        assertEquals(none, ((TextView) lines.findViewById(R.id.etMiaoshu)).getText().toString());
        // each tap on the fold icon redraws the rows
        for (int i = 0; i < 2; i++) {
            click(lines.findViewById(R.id.imgSs));
            shadowOf(Looper.getMainLooper()).idle();
            CrmStandIn.layOut(linesRoot);
        }
        QuoteAmountsTest.confirm(form, picker, lines);
        click(form.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(form::isFinishing));
        String stored = CrmStandIn.query("quotedetail", "bjdmc='" + id + "'");
        assertTrue(stored, stored.contains("WM-50"));
        assertFalse(stored, stored.contains("\"hxmms\":\"" + none + "\""));
    }

    /** An order's lines: a product picked on the edit form is saved as an order product and listed on the order's detail. */
    @Test
    public void linesPickedOnAnOrderAreSavedWithIt() throws Exception {
        String id = withAccount("cloudccorder", "accountid", "O-200");
        MasterSalveActivity form = QuoteAmountsTest.withLine(QuoteAmountsTest.form(id, "CNY"));
        click(form.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(form::isFinishing));
        BeauInfoActivity again = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View page = again.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(page, () -> CrmStandIn.shows(page, "Order Product(1)")));
    }

    /** An order's tax row (the amounts', not the line's) opens the tax picker with the stored taxes; the taxes checked are charged on the subtotal and the total takes them. */
    @Test
    public void aTaxPickedOnAnOrderIsChargedOnItsSubtotal() throws Exception {
        MasterSalveActivity form = QuoteAmountsTest.withLine(QuoteAmountsTest.form(withAccount("cloudccorder", "accountid", "O-300"), "CNY"));
        View formRoot = form.getWindow().getDecorView();
        CrmStandIn.layOut(formRoot);
        // the line rows carry a shui_value of their own: the amounts' one sits by shui_name
        View amounts = (View) form.findViewById(R.id.shui_name).getParent();
        click(amounts.findViewById(R.id.shui_value));
        // the tax picker among the shown dialogs (the form's loading dialog may come up after it)
        android.app.Dialog dialog = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (d instanceof com.zentario.mobile.dialog.ButtomShuiDialog) dialog = d;
        assertTrue(dialog != null && dialog.isShowing());
        View taxes = dialog.getWindow().getDecorView();
        android.widget.ListView list = dialog.findViewById(R.id.list_shui);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(taxes) && list.getChildCount() == 2 && CrmStandIn.shows(list, "VAT") && CrmStandIn.shows(list, "Service Tax")));
        View vat = (View) CrmStandIn.showing(list, "VAT").getParent();
        assertEquals("13%", ((TextView) vat.findViewById(R.id.shui_baifenbi)).getText().toString());
        click(vat.findViewById(R.id.checkbox_shui));
        CrmStandIn.layOut(taxes);
        // VAT alone is checked: the amount the picker shows by it is the one the form's tax row takes
        assertTrue(((android.widget.CheckBox) vat.findViewById(R.id.checkbox_shui)).isChecked());
        String vatAmount = ((TextView) vat.findViewById(R.id.shui_jine)).getText().toString();
        click(dialog.findViewById(R.id.baocun_shui));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(vatAmount, ((TextView) amounts.findViewById(R.id.shui_value)).getText().toString());
    }

    /** A product's detail panel closed before its detail arrives: the picker goes on, and the panel opened again shows the detail. */
    @Test
    public void aDetailPanelClosedBeforeItsReplyLeavesThePickerRunning() throws Exception {
        SelectProductActivity picker = QuoteAmountsTest.picker(QuoteAmountsTest.form(withAccount("quote", "khmc", "Q-120"), "CNY"));
        RecyclerView products = picker.findViewById(R.id.recycler_view);
        // the panel opens and is closed before the main looper runs again, so its reply comes after
        click(products.getChildAt(0).findViewById(R.id.arrow));
        picker.getSupportFragmentManager().executePendingTransactions();
        androidx.fragment.app.DialogFragment panel = (androidx.fragment.app.DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("ProductDetailDialog");
        click(panel.requireView().findViewById(R.id.close));
        picker.getSupportFragmentManager().executePendingTransactions();
        assertFalse(panel.isAdded());
        // the closed panel's reply comes in while the one opened again waits for its own
        click(products.getChildAt(0).findViewById(R.id.arrow));
        shadowOf(Looper.getMainLooper()).idle();
        View again = picker.getSupportFragmentManager().findFragmentByTag("ProductDetailDialog").requireView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(again) && CrmStandIn.shows(again, "Product Information")));
    }

    /** Logs in and stores an account and a record of the object on it (its account field); returns the record. */
    private static String withAccount(String object, String accountField, String name) throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String account = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        return CrmStandIn.insert(object, "{\"name\":\"" + name + "\",\"" + accountField + "\":\"" + account + "\"}");
    }
}
