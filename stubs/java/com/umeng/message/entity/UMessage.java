// Stand-in for the umeng push SDK's UMessage: only the custom message text the app reads.
package com.umeng.message.entity;

public class UMessage {

	public String custom;
}
