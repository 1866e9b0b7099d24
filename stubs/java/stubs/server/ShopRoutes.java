/*
 * Part of the stand-in server (see StubServer): the points shop's API (issues 8-11): /interface/...
 */
package stubs.server;

public class ShopRoutes {
	static void register(StubServer s) {
	}
}
