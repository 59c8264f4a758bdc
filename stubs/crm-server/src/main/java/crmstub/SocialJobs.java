// CRM stand-in server: the calls of the feed, groups, chat, colleagues, me and notifications jobs (issue 18), over the store and the schema.
package crmstub;

final class SocialJobs {

    private SocialJobs() {
    }

    static void register(Services s) {
    }
}
