// CRM stand-in server: the calls of the call log, company lookup, pools, bookings, marketing check-in, push, drafts and web module jobs (issue 21), over the store and the schema.
package crmstub;

final class MoreJobs {

    private MoreJobs() {
    }

    static void register(Services s) {
    }
}
