package com.midalin.bussiness.bean;

//删除地址
public class AddressDeleteBean extends BaseBean{


}
