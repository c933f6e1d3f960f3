// Stand-in for the app's server (see StubServer): accounts, SMS codes, profile and settings.
package stub.server;

class AccountApi {

    static void register(StubServer server) {
    }
}
