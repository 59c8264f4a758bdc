// CRM stand-in server: the calls of the calendar, tasks, events and approvals jobs (issue 17), over the store and the schema.
package crmstub;

final class CalendarJobs {

    private CalendarJobs() {
    }

    static void register(Services s) {
    }
}
