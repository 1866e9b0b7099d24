package com.midalin.bussiness.bean;

//购物车→修改商品数量
public class ChangeGoodsNumberBean extends BaseBean {
}
