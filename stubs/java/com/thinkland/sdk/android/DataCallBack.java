// Stand-in for the Juhe data SDK's DataCallBack: the answer to JuheData.executeWithAPI, told on the UI
// thread: onSuccess or onFailure, then onFinish.
package com.thinkland.sdk.android;

public interface DataCallBack {

	void onSuccess(int statusCode, String response);

	void onFailure(int statusCode, String response, Throwable throwable);

	void onFinish();
}
