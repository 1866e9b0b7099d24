/*
 * Part of the stand-in server (see StubServer): car app account (issue 4): /member/login, register, sendcode, findpwd, userinfo, updateinfo, uploadphoto, advice; /message/list
 */
package stubs.server;

public class CarAccountRoutes {
	static void register(StubServer s) {
	}
}
