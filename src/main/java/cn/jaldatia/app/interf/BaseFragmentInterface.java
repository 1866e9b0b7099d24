package cn.jaldatia.app.interf;

import android.view.View;

/**
 * 基础 Fragment 的方法
 */
public interface BaseFragmentInterface {

    /**
     * 初始化布局
     */
    void initView(View view);

    /**
     * 初始化数据
     */
    void initData();
}
