// CRM stand-in server: the calls of the login, account and settings jobs (issue 13), over the store and the schema.
package crmstub;

import static crmstub.Main.Reply;

final class LoginJobs {

    private LoginJobs() {
    }

    static void register(Services s) {
        // the settings page reads the body itself as the interval in minutes, not as an envelope
        s.pictures.put("getSubmitPosInterval", (req, uid) -> Reply.text(200, "text/plain;charset=UTF-8", s.setting("submitPosInterval")));
    }
}
