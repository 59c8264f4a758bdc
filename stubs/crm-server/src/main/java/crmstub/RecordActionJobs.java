// CRM stand-in server: the calls of the record actions jobs: owner, team, contact roles, sharing, notes and files, lead conversion, search (issue 15), over the store and the schema.
package crmstub;

final class RecordActionJobs {

    private RecordActionJobs() {
    }

    static void register(Services s) {
    }
}
