/*
 * Part of the stand-in server (see StubServer): the data service (weather, oil price): /weather/index, /oil/region
 */
package stubs.server;

public class DataRoutes {
	static void register(StubServer s) {
	}
}
