/*
 * Part of the stand-in server (see StubServer): car app cars (issue 5): /car/...
 */
package stubs.server;

public class CarCarRoutes {
	static void register(StubServer s) {
	}
}
