// CRM stand-in server: the calls of the card scan, QR login, voice, files and email jobs (issue 20), over the store and the schema.
package crmstub;

final class ScanFileJobs {

    private ScanFileJobs() {
    }

    static void register(Services s) {
    }
}
