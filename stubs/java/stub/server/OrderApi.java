// Stand-in for the app's server (see StubServer): releasing and following orders.
package stub.server;

import com.alibaba.fastjson.JSONObject;

class OrderApi {

    static void register(StubServer server) {
        server.on("createOrder", call -> {
            JSONObject order = Orders.create(call.store, call.user(), call);
            JSONObject data = new JSONObject();
            data.put("orderId", order.getString("id"));
            data.put("discount", order.getString("discount"));
            data.put("referPrice", order.getString("referencePrice"));
            return data;
        });
    }
}
