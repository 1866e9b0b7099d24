package cn.jaldatia.app.interf;

/**
 * 一些基本的方法定义
 */
public interface BaseViewInterface {

    /**
     * 初始化布局
     */
    void initView();

    /**
     * 初始化数据
     */
    void initData();
}
