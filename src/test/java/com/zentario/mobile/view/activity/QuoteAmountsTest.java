package com.zentario.mobile.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.ButtomZheKouDialog;
import com.zentario.mobile.dialog.PriceBookDialog;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.zentario.mobile.CrmStandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A quote's price books, exchange rate and the product filter's record types, as the stand-in
 * computes them from its stored price books (pricebook2), their entries (pricebookentry), rates (currency) and the
 * product object's record types.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteAmountsTest {

    private static final String WIDGET_MINI = "00920260000000000002";

    /** A line's price book icon lists the enabled books that price the product; the one picked sets the line's price. */
    @Test
    public void aLinePricedFromAPriceBookTakesItsListPrice() throws Exception {
        SelectProductActivity picker = picker(form(quote("Q-400", null), "CNY"));
        QuoteDetailsActivity lines = lines(picker);
        View linesRoot = lines.getWindow().getDecorView();
        assertEquals("45.50", ((TextView) lines.findViewById(R.id.etSellingPrice)).getText().toString());
        click(lines.findViewById(R.id.imgJgsc));
        PriceBookDialog books = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof PriceBookDialog) books = (PriceBookDialog) d;
        assertNotNull(books);
        View booksRoot = books.getWindow().getDecorView();
        RecyclerView rows = books.findViewById(R.id.rvData);
        // the standard book at the product's own price, the partner book at its entry's; the inactive 2025 book not at all
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(booksRoot) && rows.getChildCount() == 2
                && CrmStandIn.shows(rows, "Standard Price Book") && CrmStandIn.shows(rows, "CNY 45.50")
                && CrmStandIn.shows(rows, "Partner Price Book") && CrmStandIn.shows(rows, "CNY 40.00")));
        assertFalse(CrmStandIn.shows(rows, "2025 Price Book"));
        View partner = CrmStandIn.showing(rows, "Partner Price Book");
        while (partner.getParent() != rows) partner = (View) partner.getParent();
        click(partner);
        click(books.findViewById(R.id.tvConfirm));
        shadowOf(Looper.getMainLooper()).idle();
        CrmStandIn.layOut(linesRoot);
        assertEquals("40.00", ((TextView) lines.findViewById(R.id.etSellingPrice)).getText().toString());
        // the line's taxes (the product's two stored taxes, 13 % and 6 %, checked as it came) on the new price
        assertEquals("CNY 47.60", ((TextView) lines.findViewById(R.id.tvTotal)).getText().toString());
    }

    /** The form's price book row lists the enabled books; the one picked (and confirmed) reprices the lines at its list prices. */
    @Test
    public void thePriceBookPickedOnTheFormRepricesItsLines() throws Exception {
        MasterSalveActivity form = withLine(form(quote("Q-500", null), "CNY"));
        View formRoot = form.getWindow().getDecorView();

        // the line rows carry a jiage_value of their own: the amounts' one sits by jiage_label
        TextView book = ((View) form.findViewById(R.id.jiage_label).getParent()).findViewById(R.id.jiage_value);
        click(book);
        // the form's starts in order: the products picker's, then the price books'
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        while (!PriceBookDialogActivity.class.getName().equals(pick.intent.getComponent().getClassName())) {
            pick = shadowOf(form).getNextStartedActivityForResult();
        }
        PriceBookDialogActivity books = Robolectric.buildActivity(PriceBookDialogActivity.class, pick.intent).setup().get();
        View booksRoot = books.getWindow().getDecorView();
        ListView list = books.findViewById(R.id.stateList);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(booksRoot) && CrmStandIn.shows(list, "Standard Price Book")
                && CrmStandIn.shows(list, "Partner Price Book")));
        assertFalse(CrmStandIn.shows(list, "2025 Price Book"));
        View partner = CrmStandIn.showing(list, "Partner Price Book");
        while (partner.getParent() != list) partner = (View) partner.getParent();
        assertTrue(partner.isShown());
        // a list row takes its tap through the list, as a finger's does
        list.performItemClick(partner, list.getPositionForView(partner), 0);
        assertTrue(books.isFinishing());
        shadowOf(form).receiveResult(pick.intent, shadowOf(books).getResultCode(), shadowOf(books).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // the form asks before it reprices the lines
        BackTrueDialog ask = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof BackTrueDialog && d.isShowing()) ask = (BackTrueDialog) d;
        assertNotNull(ask);
        CrmStandIn.layOut(ask.getWindow().getDecorView());
        click(ask.findViewById(R.id.backtrue_exit));
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(formRoot) && CrmStandIn.shows(formRoot, "40.00")
                && "Partner Price Book".contentEquals(book.getText())));
        assertFalse(CrmStandIn.shows(formRoot, "45.50"));
    }

    /** A quote in another currency than the company's shows its exchange rate (the stored one) and its amounts in its currency. */
    @Test
    public void aQuoteInAnotherCurrencyShowsItsExchangeRate() throws Exception {
        String id = quote("Q-600", "USD");
        CrmStandIn.insert("quotedetail", "{\"bjdmc\":\"" + id + "\",\"chanpin\":\"" + WIDGET_MINI + "\",\"shuliang\":\"1\",\"xsjg\":\"45.50\"}");
        MasterSalveActivity form = form(id, "USD");
        View formRoot = form.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(formRoot) && form.findViewById(R.id.huilv_ll).isShown()
                && "1 USD = 7.10 CNY".contentEquals(((TextView) form.findViewById(R.id.huilv_value)).getText())));
        assertEquals("USD", ((TextView) form.findViewById(R.id.leiji_bizhong)).getText().toString().trim());
    }

    /** The products picker's filter lists the product object's record types to filter by. */
    @Test
    public void theProductFilterListsTheRecordTypes() throws Exception {
        SelectProductActivity picker = picker(form(quote("Q-700", null), "CNY"));
        click(picker.findViewById(R.id.search_select));
        ShadowActivity.IntentForResult filter = shadowOf(picker).getNextStartedActivityForResult();
        ProductFilterActivity screen = Robolectric.buildActivity(ProductFilterActivity.class, filter.intent).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(root, "Record Type") != null && CrmStandIn.showing(root, "Product") != null));
        View type = CrmStandIn.showing(root, "Product");
        assertTrue(type.isShown() && type.getHeight() > 0);
    }

    /** A line's discount given as an amount stays that amount when the form's lines are opened again, with a quantity of two. */
    @Test
    public void anAmountDiscountStaysWhenTheLinesAreOpenedAgain() throws Exception {
        MasterSalveActivity form = form(quote("Q-800", null), "CNY");
        SelectProductActivity picker = picker(form);
        QuoteDetailsActivity lines = lines(picker);
        View linesRoot = lines.getWindow().getDecorView();
        ((TextView) lines.findViewById(R.id.etQuantity)).setText("2");
        click(lines.findViewById(R.id.tvDiscount));
        ButtomZheKouDialog discount = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ButtomZheKouDialog && d.isShowing()) discount = (ButtomZheKouDialog) d;
        assertNotNull(discount);
        CrmStandIn.layOut(discount.getWindow().getDecorView());
        click(discount.findViewById(R.id.checkbox_zhijie));
        ((TextView) discount.findViewById(R.id.zhijiejianjia_value)).setText("10");
        click(discount.findViewById(R.id.baocun_zhekou));
        shadowOf(Looper.getMainLooper()).idle();
        CrmStandIn.layOut(linesRoot);
        assertEquals("10.00", ((TextView) lines.findViewById(R.id.tvDiscount)).getText().toString());
        confirm(form, picker, lines);

        // the form's edit-all opens the lines again: the discount is still the amount given
        click(form.findViewById(R.id.bianjiquanbu));
        QuoteDetailsActivity again = Robolectric.buildActivity(QuoteDetailsActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        View againRoot = again.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(againRoot) && CrmStandIn.shows(againRoot, "Widget Mini")));
        assertEquals("2", ((TextView) again.findViewById(R.id.etQuantity)).getText().toString());
        assertEquals("10.00", ((TextView) again.findViewById(R.id.tvDiscount)).getText().toString());
    }

    /** A line confirmed as it came carries its tax and total price to the form, not the zeros it was opened with. */
    @Test
    public void aLineConfirmedUneditedCarriesItsTaxAndTotal() throws Exception {
        QuoteDetailsActivity lines = lines(picker(form(quote("Q-900", null), "CNY")));
        View linesRoot = lines.getWindow().getDecorView();
        // the product's two stored taxes, 13 % and 6 %, on 45.50
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(linesRoot) && !"0.00".contentEquals(((TextView) lines.findViewById(R.id.tvTax)).getText())));
        click(lines.findViewById(R.id.tvSure));
        assertEquals(8.645, (Double) lines.listssave.get(0).get("tax"), 0.001);
        assertEquals(54.145, (Double) lines.listssave.get(0).get("zongjia"), 0.001);
    }

    /** A line on the form shows its tax and total under the line object's labels for them, not under its subtotal's. */
    @Test
    public void aLineShowsItsTaxAndTotalUnderTheirOwnLabels() throws Exception {
        String id = quote("Q-1000", null);
        CrmStandIn.insert("quotedetail", "{\"bjdmc\":\"" + id + "\",\"chanpin\":\"" + WIDGET_MINI + "\",\"shuliang\":\"1\",\"xsjg\":\"45.50\"}");
        MasterSalveActivity form = form(id, "CNY");
        ListView rows = form.findViewById(R.id.shangwu_chanpinlist);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(form.getWindow().getDecorView()) && rows.getChildCount() == 1));
        assertEquals("Tax", ((TextView) rows.getChildAt(0).findViewById(R.id.shui_label)).getText().toString());
        assertEquals("Total", ((TextView) rows.getChildAt(0).findViewById(R.id.zongjia_label)).getText().toString());
    }

    /** Logs in and stores an account and a quote on it, in the currency when not null; returns the quote. */
    private static String quote(String name, String currency) throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String account = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        return CrmStandIn.insert("quote", "{\"name\":\"" + name + "\",\"khmc\":\"" + account + "\""
                + (currency == null ? "" : ",\"currency\":\"" + currency + "\"") + "}");
    }

    /** Opens the record's edit form from its detail, once its amounts show in the currency; returns the form. */
    static MasterSalveActivity form(String id, String currency) {
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(detail.getWindow().getDecorView()) && detail.findViewById(R.id.beau_edit).isShown()));
        click(detail.findViewById(R.id.beau_edit));
        MasterSalveActivity form = Robolectric.buildActivity(MasterSalveActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View formRoot = form.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(formRoot) && form.findViewById(R.id.tianjia_shangwu) != null && form.findViewById(R.id.tianjia_shangwu).isShown()
                && ((TextView) form.findViewById(R.id.leiji_bizhong)).getText().toString().contains(currency)));
        return form;
    }

    /** Opens the form's products picker, its first page in; returns it. */
    static SelectProductActivity picker(MasterSalveActivity form) {
        click(form.findViewById(R.id.tianjia_shangwu));
        SelectProductActivity picker = Robolectric.buildActivity(SelectProductActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        View root = picker.getWindow().getDecorView();
        RecyclerView products = picker.findViewById(R.id.recycler_view);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && products.getChildCount() > 1));
        return picker;
    }

    /** Adds one Widget Mini in the picker and confirms; returns the lines screen, its line shown. */
    static QuoteDetailsActivity lines(SelectProductActivity picker) {
        View root = picker.getWindow().getDecorView();
        RecyclerView products = picker.findViewById(R.id.recycler_view);
        ((TextView) picker.findViewById(R.id.search_edit)).setText("mini");
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && products.getChildCount() == 1 && CrmStandIn.shows(products, "Widget Mini")));
        click(products.getChildAt(0).findViewById(R.id.shop_cart));
        shadowOf(Looper.getMainLooper()).idle();
        click(picker.findViewById(R.id.shop_confirm));
        ShadowActivity.IntentForResult confirm = shadowOf(picker).getNextStartedActivityForResult();
        QuoteDetailsActivity lines = Robolectric.buildActivity(QuoteDetailsActivity.class, confirm.intent).setup().get();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(lines.getWindow().getDecorView()) && CrmStandIn.shows(lines.getWindow().getDecorView(), "Widget Mini")));
        return lines;
    }

    /** Adds one Widget Mini to the form through its products picker and lines screen; returns the form, the line shown. */
    static MasterSalveActivity withLine(MasterSalveActivity form) {
        SelectProductActivity picker = picker(form);
        return confirm(form, picker, lines(picker));
    }

    /** Confirms the lines screen the form's picker opened; returns the form, the line shown. */
    static MasterSalveActivity confirm(MasterSalveActivity form, SelectProductActivity picker, QuoteDetailsActivity lines) {
        click(lines.findViewById(R.id.tvSure));
        // the lines screen's intent is the picker's start of it, whose result goes back to the picker
        shadowOf(picker).receiveResult(lines.getIntent(), shadowOf(lines).getResultCode(), shadowOf(lines).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        View formRoot = form.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(formRoot) && CrmStandIn.shows(formRoot, "Widget Mini")));
        return form;
    }
}
