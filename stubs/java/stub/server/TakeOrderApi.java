// Stand-in for the app's server (see StubServer): open orders and taking them.
package stub.server;

class TakeOrderApi {

    static void register(StubServer server) {
    }
}
