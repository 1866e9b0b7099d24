package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 体检推荐的服务项目. serviceId is in the same id space as ServiceInfo ids.
 */
@SuppressWarnings("serial")
public class CarTestService extends Entity {

	@SerializedName(value = "serviceid")
	private String serviceId;
	@SerializedName(value = "servicename")
	private String serviceName;
	@SerializedName(value = "serviceimg")
	private String serviceImg;

	public String getServiceId() {
		return serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getServiceImg() {
		return serviceImg;
	}
}
