package cn.jaldatia.app.bean;

/**
 * 保养信息, the item of MantainInfoList.
 */
@SuppressWarnings("serial")
public class MantainInfo extends Entity {
}
