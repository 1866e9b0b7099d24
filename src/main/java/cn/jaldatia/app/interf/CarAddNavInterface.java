package cn.jaldatia.app.interf;

import cn.jaldatia.app.bean.CarBrand;
import cn.jaldatia.app.bean.CarCreateDate;
import cn.jaldatia.app.bean.CarSeries;
import cn.jaldatia.app.bean.CarType;

/**
 * activity 无论是何种方式启动的 fragment 都应该
 * 继承此接口，来完成不同 fragment 的切换
 */
public interface CarAddNavInterface {

    /**
     * 去品牌界面
     */
    void toCarInfoAddFragment();

    /**
     * 去车系界面
     *
     * @param brand CarBrand
     */
    void toCarSeriesSelectedFragment(CarBrand brand);

    /**
     * 去车型界面
     *
     * @param series CarSeries
     */
    void toCarTypeSelectedFragment(CarSeries series);

    /**
     * 去选择年份界面
     *
     * @param type CarType
     */
    void toCarCreateYearSelectedFragment(CarType type);

    /**
     * 去车辆保险界面
     *
     * @param date CarCreateDate
     */
    void toCarInsuranceAddFragment(CarCreateDate date);
}
