/*
 * Runs the first-run free trial from the welcome consent dialog, through the guide's last page, to
 * TestStepActivity, with no server chosen and the code's default address pointed at the URL
 * CrmStandIn returns. System.out is redirected into a buffer so that the messages CrmStandIn
 * prints can be read back, and it is restored in a finally block. `start` picks each next page out
 * of the previous page's recorded starts, `tap` clicks and then idles the main looper, and `post`
 * queries CrmStandIn over HTTP. The first test drives the phone-code path to the stored Lead. The
 * second drives the e-mail path taken when another region's code is typed.
 */
package com.zentario.mobile.view.test;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.wel.GuideViewActivity;
import com.zentario.mobile.view.wel.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a fresh install (no server chosen), the first-run guide's free trial: a phone and the code sent to it, the details, a role; the Lead is stored on the vendor's CRM. */
@RunWith(RobolectricTestRunner.class)
public class TestStepActivityTest {

    @Test
    public void aTrialSignUpStoresTheLeadAndOpensTheTrialAccount() throws Exception {
        // The returned URL is both the default address the app will use and the base for the query
        // at the end.
        String url = CrmStandIn.start();
        // a fresh install: no server chosen yet; the run points the code's default address at the stand-in
        RuntimeEnvironment.getApplication().getSharedPreferences("settingurl", 0).edit().clear().commit();
        System.setProperty("crm.default.url", url);
        // The real console is kept so that the finally block can put it back for later tests.
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on, so each message is in the buffer as soon as it is printed, and the
        // awaits below can see it.
        System.setOut(new PrintStream(log, true));
        try {
            // The first-run welcome shows its consent dialog at once; clicking welcome_yinsi_tong
            // on it moves on to the guide.
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            click(ShadowDialog.getLatestDialog().findViewById(R.id.welcome_yinsi_tong));
            GuideViewActivity guide = start(GuideViewActivity.class, welcome);
            ViewPager pages = guide.findViewById(R.id.guide_pager);
            // Jumps to the last guide page: for example, with 4 pages, item 3.
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            // Lays the guide out before the pager's children and their visibility are read.
            CrmStandIn.layOut(guide.getWindow().getDecorView());
            // the last page's free-trial button (each page holds one; only the last page's shows)
            View trial = null;
            // Each pass keeps the latest visible button, so the result is the visible one; if none
            // shows, trial stays null and the tap fails.
            for (int i = 0; i < pages.getChildCount(); i++) {
                View b = pages.getChildAt(i).findViewById(R.id.guide_trial);
                trial = b.getVisibility() == View.VISIBLE ? b : trial;
            }
            tap(trial);
            // The trial page is picked among the guide's starts by class, skipping any others
            // recorded before it.
            TestStepActivity steps = start(TestStepActivity.class, guide);

            ((TextView) steps.findViewById(R.id.test_et1)).setText("13912345678");
            // With the default region, test_done sends a code to the typed phone number.
            tap(steps.findViewById(R.id.test_done));
            // no phone here: the stand-in writes the message it sends into its log
            Pattern sent = Pattern.compile("telMessage to 13912345678: \\D*(\\d{6})");
            // The code is sent asynchronously, so the buffer is polled until the message appears.
            assertTrue(CrmStandIn.await(() -> sent.matcher(log.toString()).find()));
            // A new matcher on the now complete log gives the group; the one inside the await is
            // not kept.
            Matcher code = sent.matcher(log.toString());
            code.find();
            ((TextView) steps.findViewById(R.id.edt_yanzheng)).setText(code.group(1).equals("000000") ? "111111" : "000000");
            // The code typed just before is made to differ from the sent one: 000000 if the sent
            // code is anything else, otherwise 111111.
            tap(steps.findViewById(R.id.tijiao));
            // The refusal is the newest dialog, shown by the submit just before.
            Dialog refused = ShadowDialog.getLatestDialog();
            assertTrue(CrmStandIn.shows(refused.getWindow().getDecorView(), "Verification code error, please re-enter"));
            // It is dismissed before the correct code is typed, so that the next submit works
            // against the page itself.
            refused.dismiss();
            ((TextView) steps.findViewById(R.id.edt_yanzheng)).setText(code.group(1));
            tap(steps.findViewById(R.id.tijiao));
            // After the right code the page has an id and shows the details form with edtmyname;
            // both are awaited.
            assertTrue(CrmStandIn.await(() -> !steps.getId().isEmpty() && steps.findViewById(R.id.edtmyname) != null));

            ((TextView) steps.findViewById(R.id.edtmyname)).setText("Wang Fang");
            // verified by phone, the details ask for the e-mail address
            ((TextView) steps.findViewById(R.id.edtemail)).setText("wang.fang@harbor.test");
            ((TextView) steps.findViewById(R.id.edtname)).setText("Harbor Trading");
            // Submits name, e-mail and company; the next screen holds a list.
            tap(steps.findViewById(R.id.xinxitijiao));
            // layOut is part of the condition, so the list's rows are laid out before test_done is
            // tapped.
            assertTrue(CrmStandIn.await(() -> steps.findViewById(R.id.listview) != null && CrmStandIn.layOut(steps.getWindow().getDecorView())));
            // test_done is tapped on the list screen without picking a row first.
            tap(steps.findViewById(R.id.test_done));
            assertTrue(CrmStandIn.await(() -> shadowOf(steps).peekNextStartedActivity() != null));
            assertEquals(MainUIActivity.class.getName(), shadowOf(steps).getNextStartedActivity().getComponent().getClassName());
            // The run is now flagged in RunTimeManager, as getIsxitongtiyan reports.
            assertTrue(RunTimeManager.getInstance().getIsxitongtiyan());

            // Queries Lead records with the session's binding, URL-encoded because it goes inside
            // a form body.
            String lead = post(url, "serviceName=cquery&objectApiName=Lead&binding=" + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8"));
            // The whole reply is the failure message, so a missing field shows what was stored
            // instead.
            assertTrue(lead, lead.contains("\"name\":\"Wang Fang\"") && lead.contains("\"company\":\"Harbor Trading\"") && lead.contains("\"phone\":\"13912345678\"")
                    && lead.contains("\"email\":\"wang.fang@harbor.test\""));
        } finally {
            // Restored even if an assertion fails, so later tests print to the real console.
            System.setOut(console);
        }
    }

    /**
     * Repeats the first test's path up to the trial page, then takes the e-mail branch.
     */
    @Test
    public void aTrialFromAnotherRegionGetsItsCodeByEmail() throws Exception {
        String url = CrmStandIn.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("settingurl", 0).edit().clear().commit();
        System.setProperty("crm.default.url", url);
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            click(ShadowDialog.getLatestDialog().findViewById(R.id.welcome_yinsi_tong));
            GuideViewActivity guide = start(GuideViewActivity.class, welcome);
            ViewPager pages = guide.findViewById(R.id.guide_pager);
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            CrmStandIn.layOut(guide.getWindow().getDecorView());
            View trial = null;
            for (int i = 0; i < pages.getChildCount(); i++) {
                View b = pages.getChildAt(i).findViewById(R.id.guide_trial);
                trial = b.getVisibility() == View.VISIBLE ? b : trial;
            }
            tap(trial);
            TestStepActivity steps = start(TestStepActivity.class, guide);
            // the region's code typed (Singapore), then e-mail verification, the path for regions other than mainland China
            ((TextView) steps.findViewById(R.id.edt_chosed_country_num)).setText("+65");
            // tiyan_make_bt applies the typed region code before the address is entered.
            tap(steps.findViewById(R.id.tiyan_make_bt));
            ((TextView) steps.findViewById(R.id.test_et1)).setText("wang.fang@harbor.test");
            tap(steps.findViewById(R.id.test_done));
            // For this region, test_done makes CrmStandIn log an e-mail to the typed address
            // rather than a phone message.
            assertTrue(CrmStandIn.await(() -> log.toString().contains("sendEmail to wang.fang@harbor.test")));
        } finally {
            System.setOut(console);
        }
    }

    /**
     * Pops starts off `from` until one matches the class, so earlier starts such as a service or
     * another page are skipped; if none matches, the next start is null and `next.getComponent()`
     * throws.
     */
    private static <T extends Activity> T start(Class<T> c, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (!c.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        // Built from the recorded intent, so its extras reach the new page, and laid out before it
        // is returned.
        T a = Robolectric.buildActivity(c, next).setup().get();
        CrmStandIn.layOut(a.getWindow().getDecorView());
        return a;
    }

    /** Taps, then lets the main loop turn (the view binder's double-tap guard). */
    private static void tap(View v) {
        click(v);
        // Idling runs the tasks the click posted, so the next tap is not taken for a double tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setDoOutput makes HttpURLConnection send a POST; the body is written and closed before the
     * reply is read.
     */
    private static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/distributor.action").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
