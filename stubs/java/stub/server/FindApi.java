// Stand-in for the app's server (see StubServer): articles, job ads, applications and companies.
package stub.server;

class FindApi {

    static void register(StubServer server) {
    }
}
