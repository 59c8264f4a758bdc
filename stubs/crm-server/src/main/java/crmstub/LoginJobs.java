// CRM stand-in server: the calls of the login, account and settings jobs (issue 13), over the store and the schema.
package crmstub;

final class LoginJobs {

    private LoginJobs() {
    }

    static void register(Services s) {
    }
}
