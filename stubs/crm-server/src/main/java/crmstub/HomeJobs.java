// CRM stand-in server: the calls of the main screen, home page, work tab, dashboards and reports jobs (issue 16), over the store and the schema.
package crmstub;

final class HomeJobs {

    private HomeJobs() {
    }

    static void register(Services s) {
    }
}
