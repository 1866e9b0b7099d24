/*
 * Paged service list driven by BaseListFragment that the insurance list activity can reload for
 * another car through changeCar. The car id is read from the arguments before the base onCreate
 * runs. changeCar replaces that id, empties the adapter, rewinds to page 1 and requests fresh
 * data.
 */
package cn.jaldatia.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.jaldatia.app.adapter.ServiceListAdapter;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseListFragment;
import cn.jaldatia.app.bean.ServiceInfo;
import cn.jaldatia.app.bean.ServiceInfoList;
import cn.jaldatia.app.ui.InsuranceListActivity;
import cn.jaldatia.app.util.GsonUtils;

import java.io.Serializable;

/**
 * 服务列表
 */
public class ServiceListFragment extends BaseListFragment<ServiceInfo> implements InsuranceListActivity.InsuranceInterf {

    public static final String BUNDLE_SERVICE_TYPE = "BUNDLE_SERVICE_TYPE";
    private static final String CACHE_KEY_PREFIX = "servicelist_";
    protected static final String TAG = ServiceListFragment.class.getSimpleName();
    private int carid;


    @Override
    protected ServiceListAdapter getListAdapter() {
        return new ServiceListAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        handleBundle();
        super.onCreate(savedInstanceState);
    }

    private void handleBundle(){
        Bundle bundle = getArguments();
        if (null != bundle && bundle.containsKey("carid")) {
            // carid keeps its default of 0 when the arguments lack the key.
            carid = bundle.getInt("carid");
        }
    }

    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY_PREFIX;
    }

    @Override
    protected ServiceInfoList parseList(String str) throws Exception {
        return GsonUtils.toBean(ServiceInfoList.class, str);
    }

    @Override
    protected ServiceInfoList readList(Serializable serializable) {
        return ((ServiceInfoList) serializable);
    }

    @Override
    protected void sendRequestData() {
        // Sends an empty type string, the same value ServiceFragment sends when it was given no
        // type argument.
        JaldatiaApi.getServiceList(mCurrentPage, "", mHandler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected long getAutoRefreshTime() {
        return super.getAutoRefreshTime();
    }

    @Override
    public void changeCar(int carid) {
        this.carid = carid;
        // Clearing the rows and resetting to page 1 first makes the reload start from the top
        // rather than adding to the previous car's rows.
        mAdapter.clear();
        mCurrentPage = 1;
        requestData(true);
    }


}
