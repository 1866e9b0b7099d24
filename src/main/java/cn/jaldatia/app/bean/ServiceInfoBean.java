package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a service's detail: the service under "serviceinfo", next to code and msg.
 */
@SuppressWarnings("serial")
public class ServiceInfoBean extends Result {

	@SerializedName(value = "serviceinfo")
	private ServiceInfo serviceInfo;

	public ServiceInfo getServiceInfo() {
		return serviceInfo;
	}
}
