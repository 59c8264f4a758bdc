// CRM stand-in server: the calls of the login, account and settings jobs (issue 13), over the store and the schema.
package crmstub;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

import static crmstub.Main.Reply;
import static crmstub.Store.s;

final class LoginJobs {

    private static final SecureRandom RND = new SecureRandom();

    private LoginJobs() {
    }

    static void register(Services s) {
        // the settings page reads the body itself as the interval in minutes, not as an envelope
        s.pictures.put("getSubmitPosInterval", (req, uid) -> Reply.text(200, "text/plain;charset=UTF-8", s.setting("submitPosInterval")));

        // two-factor check: a login of a user with it on gets a one-time code, which the user's authenticator
        // would show; here it goes to the log. mfaVerification compares what the app sends with it.
        Services.H clogin = s.dispatcher.get("clogin");
        s.dispatcher.put("clogin", (req, uid) -> withMfaCode(s, clogin.handle(req, uid), req));
        Services.H appLogin = s.rest.get("api/app/login");
        s.rest.put("api/app/login", (req, uid) -> withMfaCode(s, appLogin.handle(req, uid), req));
        s.dispatcher.put("mfaVerification", (req, uid) -> {
            JsonObject session = s.store.sessions.getAsJsonObject(req.binding);
            String expected = session == null ? "" : s(session, "mfaCode");
            if (expected.isEmpty() || !expected.equals(req.param("verificationCode", "").trim())) {
                // the page's callback reads a refusal's text from data.errorMsg
                JsonObject refused = Reply.fail("-1", "the security code is wrong");
                JsonObject why = new JsonObject();
                why.addProperty("errorMsg", "the security code is wrong");
                refused.add("data", why);
                return refused;
            }
            session.remove("mfaCode");
            JsonObject d = new JsonObject();
            d.addProperty("verification_status", "true");
            d.addProperty("error_type", "");
            return Reply.ok(d);
        });
    }

    private static JsonObject withMfaCode(Services s, JsonObject reply, Main.Req req) {
        JsonObject login = reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : reply;
        JsonObject info = login.has("userInfo") ? login.getAsJsonObject("userInfo") : null;
        if (info != null && info.get("isUsingGotpFlag").getAsBoolean()) {
            JsonObject session = s.store.sessions.getAsJsonObject(s(login, "binding"));
            String code = String.format("%06d", RND.nextInt(1000000));
            session.addProperty("mfaCode", code);
            Main.log("mfaVerification code for " + s(info, "loginName") + ": " + code);
        }
        return reply;
    }
}
