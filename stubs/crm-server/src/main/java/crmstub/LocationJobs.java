// CRM stand-in server: the calls of the attendance, visits, locations, nearby and store check-in jobs (issues 19, 22), over the store and the schema.
package crmstub;

final class LocationJobs {

    private LocationJobs() {
    }

    static void register(Services s) {
    }
}
