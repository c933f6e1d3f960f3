// Stand-in for the app's server (see StubServer): the life of a taken order (detail actions, work records, tracks, payment, rating).
package stub.server;

class OrderFlowApi {

    static void register(StubServer server) {
    }
}
