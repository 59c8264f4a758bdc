// CRM stand-in server: the calls of the login, account and settings, over the store and the schema.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static crmstub.Main.Reply;
import static crmstub.Store.s;

final class LoginJobs {

    private static final SecureRandom RND = new SecureRandom();
    /** The last login code sent to each phone number (no phone here: the code goes to the log). */
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    /** Forgotten password: the code sent to each phone or mail box, and the pass a checked code gives (pass -> phone or mail). */
    private static final Map<String, String> RESET_CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> RESET_PASSES = new ConcurrentHashMap<>();

    private LoginJobs() {
    }

    static void register(Services s) {
        // each user's own order of the apps; its first four are the user's bottom bar (the org's order is the default)
        s.dispatcher.put("queryBottomBtnMore", (req, uid) -> Reply.ok(moreApps(s, s.store.user(uid))));
        s.dispatcher.put("manageTabEditSave", (req, uid) -> {
            JsonElement d = req.jsonParam("data");
            if (d == null || !d.isJsonArray() || d.getAsJsonArray().size() == 0) return Reply.fail("-1", "data must be a JSON array of tabs");
            JsonArray order = new JsonArray();
            JsonArray bottom = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonElement e : d.getAsJsonArray()) {
                String id = e.isJsonObject() ? s(e.getAsJsonObject(), "id") : e.getAsString();
                JsonObject tab = s.tabById(id);
                if (tab == null) return Reply.fail("-1", "there is no tab " + id);
                if (!seen.add(id)) continue;
                order.add(id);
                if (bottom.size() < 4) {
                    tab.addProperty("sortorder", String.valueOf(bottom.size() + 1));
                    bottom.add(tab);
                }
            }
            JsonObject user = s.store.user(uid);
            user.add("moreTopList", order);
            user.add("bottomButtons", bottom);
            s.store.saveUsers();
            return Reply.ok(null);
        });
        // trial sign-up: the vendor's CRM sends the code the app made up to the phone or mail box typed; neither is
        // here, so the message goes to the log
        s.dispatcher.put("telMessage", (req, uid) -> {
            JsonElement d = req.jsonParam("data");
            String phone = d != null && d.isJsonObject() ? s(d.getAsJsonObject(), "phoneNum") : "";
            if (Main.isBlank(phone)) return Reply.fail("-1", "no phone number to send to");
            Main.log("telMessage to " + phone + ": " + s(d.getAsJsonObject(), "content"));
            return Reply.ok(null);
        });
        s.dispatcher.put("sendEmail", (req, uid) -> {
            JsonElement d = req.jsonParam("data");
            String to = d != null && d.isJsonObject() ? s(d.getAsJsonObject(), "toAddress") : "";
            if (Main.isBlank(to)) return Reply.fail("-1", "no address to send to");
            Main.log("sendEmail to " + to + ": " + s(d.getAsJsonObject(), "subject") + " / " + s(d.getAsJsonObject(), "content"));
            return Reply.ok(null);
        });
        // the home page's components, in each user's own order; a component the page did not send keeps its place
        s.dispatcher.put("queryMainPageComponent", (req, uid) -> Reply.ok(homeComponents(s, s.store.user(uid)).deepCopy()));
        s.dispatcher.put("saveMainPageComponent", (req, uid) -> {
            JsonElement d = req.jsonParam("data");
            if (d == null || !d.isJsonArray() || d.getAsJsonArray().size() == 0) return Reply.fail("-1", "data must be a JSON array of components");
            JsonArray before = homeComponents(s, s.store.user(uid));
            java.util.List<JsonObject> after = new java.util.ArrayList<>();
            Set<String> sent = new HashSet<>();
            for (JsonElement e : d.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                for (JsonElement b : before) {
                    if (s(b.getAsJsonObject(), "id").equals(s(c, "id")) && sent.add(s(c, "id"))) {
                        JsonObject kept = b.getAsJsonObject().deepCopy();
                        kept.addProperty("isshow", String.valueOf("true".equals(s(c, "isshow"))));
                        after.add(kept);
                    }
                }
            }
            for (int i = 0; i < before.size(); i++) {
                JsonObject b = before.get(i).getAsJsonObject();
                if (!sent.contains(s(b, "id"))) after.add(Math.min(i, after.size()), b.deepCopy());
            }
            JsonArray saved = new JsonArray();
            for (JsonObject c : after) {
                c.addProperty("seq", String.valueOf(saved.size() + 1));
                saved.add(c);
            }
            s.store.user(uid).add("homeComponents", saved);
            s.store.saveUsers();
            return Reply.ok(null);
        });
        // the settings page reads the body itself as the interval in minutes, not as an envelope
        s.pictures.put("getSubmitPosInterval", (req, uid) -> Reply.text(200, "text/plain;charset=UTF-8", s.setting("submitPosInterval")));

        // two-factor check: a login of a user with it on gets a one-time code, which the user's authenticator
        // would show; here it goes to the log. mfaVerification compares what the app sends with it.
        Services.H clogin = s.dispatcher.get("clogin");
        s.dispatcher.put("clogin", (req, uid) -> withMfaCode(s, clogin.handle(req, uid), req));
        Services.H appLogin = s.rest.get("api/app/login");
        s.rest.put("api/app/login", (req, uid) -> withMfaCode(s, appLogin.handle(req, uid), req));
        // bind or change the phone number; the login by phone code uses it
        s.rest.put("api/mobile/bindMobile", (req, uid) -> bindPhone(s, uid, req.param("mobile")));
        s.rest.put("api/mobile/changeMobile", (req, uid) -> bindPhone(s, uid, req.param("newMobile")));
        s.open.add("api/mobileNoBinding/sendMessageForLogin");
        s.rest.put("api/mobileNoBinding/sendMessageForLogin", (req, uid) -> {
            String mobile = req.param("mobile", "").trim();
            JsonObject user = userByPhone(s, mobile);
            if (user == null) return Reply.fail("-1", "no user has bound this phone number");
            String code = String.format("%06d", RND.nextInt(1000000));
            SMS_CODES.put(mobile, code);
            Main.log("sendMessageForLogin code for " + mobile + ": " + code);
            JsonObject d = new JsonObject();
            d.addProperty("result", "true");
            return Reply.ok(d);
        });
        // forgotten password: a code to the bound phone or to the user's mail box (both into the log), checked
        // for a pass, which sets the new password
        for (String p : new String[]{"mobileNoBinding/sendMessageForChangePassword", "mobileNoBinding/isChangePasswordByVerificationCode",
                "mobileNoBinding/userPwModify", "emailObject/sendEmailForChangePassword", "emailObject/isChangePasswordByEmail"}) {
            s.open.add("api/" + p);
        }
        s.rest.put("api/mobileNoBinding/sendMessageForChangePassword", (req, uid) -> {
            String mobile = req.param("mobile", "").trim();
            if (userByPhone(s, mobile) == null) return Reply.fail("-1", "no user has bound this phone number");
            return sendResetCode("sendMessageForChangePassword", mobile);
        });
        s.rest.put("api/emailObject/sendEmailForChangePassword", (req, uid) -> {
            // the page sends the address typed as loginName
            String mail = req.param("loginName", "").trim();
            if (userByMail(s, mail) == null) return Reply.fail("-1", "no user has this e-mail address");
            return sendResetCode("sendEmailForChangePassword", mail.toLowerCase(java.util.Locale.ROOT));
        });
        s.rest.put("api/mobileNoBinding/isChangePasswordByVerificationCode", (req, uid) -> checkResetCode(req.param("mobile", "").trim(), req));
        s.rest.put("api/emailObject/isChangePasswordByEmail", (req, uid) ->
                checkResetCode(req.param("loginName", "").trim().toLowerCase(java.util.Locale.ROOT), req));
        s.rest.put("api/mobileNoBinding/userPwModify", (req, uid) -> {
            JsonObject d = new JsonObject();
            // by phone: mobile and verificationCodePass; by e-mail: loginName and the pass as verificationCode
            boolean byMail = Main.isBlank(req.param("mobile"));
            String address = byMail ? req.param("loginName", "").trim().toLowerCase(java.util.Locale.ROOT) : req.param("mobile", "").trim();
            String passed = RESET_PASSES.remove(req.param(byMail ? "verificationCode" : "verificationCodePass", ""));
            JsonObject user = passed == null || !passed.equals(address) ? null : byMail ? userByMail(s, address) : userByPhone(s, address);
            if (user == null || Main.isBlank(req.param("newPw"))) {
                d.addProperty("result", "false");
                d.addProperty("resultInfo", "the verification has expired, get a new code");
                return Reply.ok(d);
            }
            // the new password comes as MD5 hex
            user.remove("passwordExpire");
            s.store.setPassword(user, req.param("newPw").toLowerCase(java.util.Locale.ROOT));
            d.addProperty("result", "true");
            d.addProperty("resultInfo", "the password is changed");
            return Reply.ok(d);
        });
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

    private static JsonArray homeComponents(Services s, JsonObject user) {
        return user.has("homeComponents") ? user.getAsJsonArray("homeComponents") : s.set().getAsJsonArray("homeComponents");
    }

    /**
     * queryBottomBtnMore for a user: topList is the user's order of the apps (PageSettingActivity puts its first four
     * on the bar), buttonList all apps in that order (MoreAppHuoBanActivity sorts it), commonList the org's groups.
     */
    private static JsonObject moreApps(Services s, JsonObject user) {
        JsonArray order = user.has("moreTopList") ? user.getAsJsonArray("moreTopList") : new JsonArray();
        if (order.size() == 0 && user.has("bottomButtons")) {
            for (JsonElement b : user.getAsJsonArray("bottomButtons")) order.add(s(b.getAsJsonObject(), "id"));
        }
        if (order.size() == 0) order = s.set().getAsJsonArray("moreTopList");
        Set<String> chosen = new HashSet<>();
        JsonArray top = new JsonArray();
        for (JsonElement id : order) {
            JsonObject tab = s.tabById(id.getAsString());
            if (tab == null || !chosen.add(id.getAsString())) continue;
            tab.addProperty("sortorder", String.valueOf(top.size() + 1));
            tab.addProperty("istop", "true");
            top.add(tab);
        }
        JsonArray buttons = top.deepCopy();
        JsonArray common = new JsonArray();
        for (JsonElement g : s.set().getAsJsonArray("moreCommonList")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            group.addProperty("label", s(group, "name"));
            for (JsonElement t : group.getAsJsonArray("tab")) {
                JsonObject tab = t.getAsJsonObject();
                tab.addProperty("istop", String.valueOf(chosen.contains(s(tab, "id"))));
                if (chosen.add(s(tab, "id"))) {
                    JsonObject b = tab.deepCopy();
                    b.addProperty("sortorder", String.valueOf(buttons.size() + 1));
                    buttons.add(b);
                }
            }
            common.add(group);
        }
        JsonObject d = new JsonObject();
        d.add("topList", top);
        d.add("defaultList", s.set().getAsJsonArray("bottomButtons").deepCopy());
        d.add("commonList", common);
        d.add("buttonList", buttons);
        return d;
    }

    /** The user whose bound phone got this login code; the code is used up. */
    static JsonObject userBySmsCode(Services s, String mobile, String code) {
        if (Main.isBlank(mobile) || Main.isBlank(code) || !code.trim().equals(SMS_CODES.get(mobile.trim()))) return null;
        SMS_CODES.remove(mobile.trim());
        return userByPhone(s, mobile);
    }

    /** A forgotten password's code for the phone or mail box: no phone or mail here, so it goes to the log. */
    private static JsonObject sendResetCode(String call, String address) {
        String code = String.format("%06d", RND.nextInt(1000000));
        RESET_CODES.put(address, code);
        Main.log(call + " code for " + address + ": " + code);
        JsonObject d = new JsonObject();
        d.addProperty("result", "true");
        return Reply.ok(d);
    }

    /** The code sent to the address, once right, is used up for a pass that userPwModify takes; a wrong one gets data with result "false" and the returnInfo the app shows. */
    private static JsonObject checkResetCode(String address, Main.Req req) {
        JsonObject d = new JsonObject();
        if (!req.param("verificationCode", "").trim().equals(RESET_CODES.get(address))) {
            d.addProperty("result", "false");
            d.addProperty("returnInfo", "the verification code is wrong");
            return Reply.ok(d);
        }
        RESET_CODES.remove(address);
        String pass = Long.toHexString(RND.nextLong());
        RESET_PASSES.put(pass, address);
        d.addProperty("result", "true");
        d.addProperty("verificationCodePass", pass);
        return Reply.ok(d);
    }

    /** The user whose e-mail address (or login name) this is, in any case. */
    private static JsonObject userByMail(Services s, String mail) {
        for (JsonElement u : s.store.users) {
            JsonObject o = u.getAsJsonObject();
            if (!Main.isBlank(mail) && (mail.equalsIgnoreCase(s(o, "email")) || mail.equalsIgnoreCase(s(o, "loginName")))) return o;
        }
        return null;
    }

    private static JsonObject userByPhone(Services s, String mobile) {
        for (JsonElement u : s.store.users) {
            if (!Main.isBlank(mobile) && mobile.trim().equals(s(u.getAsJsonObject(), "mobilePhone"))) return u.getAsJsonObject();
        }
        return null;
    }

    /** Binds (or moves) the signed-in user's phone number, unless another user has it; data says result and returnInfo. */
    private static JsonObject bindPhone(Services s, String uid, String mobile) {
        JsonObject d = new JsonObject();
        JsonObject other = userByPhone(s, mobile);
        if (Main.isBlank(mobile) || other != null && !s(other, "id").equals(uid)) {
            d.addProperty("result", false);
            d.addProperty("returnInfo", Main.isBlank(mobile) ? "no phone number was sent" : "this number is bound to another user");
            return Reply.ok(d);
        }
        s.store.user(uid).addProperty("mobilePhone", mobile.trim());
        s.store.saveUsers();
        d.addProperty("result", true);
        d.addProperty("returnInfo", "bound " + mobile.trim());
        return Reply.ok(d);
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
