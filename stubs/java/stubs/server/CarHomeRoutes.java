/*
 * Part of the stand-in server (see StubServer): car app home, city, fines, coupons, points (issues 3, 7): /ad/list, /city/..., /wz/..., /coupon/..., /member/integrallog, exchangecoupon, exchangecode, getintegral, upintegral
 */
package stubs.server;

public class CarHomeRoutes {
	static void register(StubServer s) {
	}
}
