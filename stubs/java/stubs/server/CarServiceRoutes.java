/*
 * Part of the stand-in server (see StubServer): car app services, shops, orders (issue 6): /service/..., /shop/..., /order/..., /activity/info
 */
package stubs.server;

public class CarServiceRoutes {
	static void register(StubServer s) {
	}
}
