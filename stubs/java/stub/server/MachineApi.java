// Stand-in for the app's server (see StubServer): machines, drivers, licences, statistics, promoter and coupons.
package stub.server;

class MachineApi {

    static void register(StubServer server) {
    }
}
