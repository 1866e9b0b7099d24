/*
 * Order item adding rank and content to every ExchangeGoods field.
 */
package com.midalin.bussiness.entity;

/**
 * 订单中的商品：字段同兑换的商品（ExchangeGoods），rank、content为评价时本地填写
 */
public class OrderGoods extends ExchangeGoods {
	/**
	 * Own version id for this subclass; the superclass keeps its separate one.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a String, like Comment.comment_rank.
	 */
	private String rank;
	private String content;

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
