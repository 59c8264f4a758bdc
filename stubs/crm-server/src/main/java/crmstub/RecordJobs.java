// CRM stand-in server: the calls of the record list, detail, create and edit, products jobs (issue 14), over the store and the schema.
package crmstub;

final class RecordJobs {

    private RecordJobs() {
    }

    static void register(Services s) {
    }
}
