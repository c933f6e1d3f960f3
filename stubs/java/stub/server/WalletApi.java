// Stand-in for the app's server (see StubServer): the wallet, withdrawals and bound accounts.
package stub.server;

class WalletApi {

    static void register(StubServer server) {
    }
}
