/*
 * Paged list of services driven by BaseListFragment, which calls sendRequestData, parses replies
 * with parseList and caches them under getCacheKeyPrefix. The arguments choose the source. A
 * service passed under "info" requests that service's order-related list. Otherwise the general
 * list for the given service type and current page is fetched. Tapping a row opens the detail
 * screen for that service.
 */
package cn.jaldatia.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.jaldatia.app.adapter.ServiceAdapter;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseListFragment;
import cn.jaldatia.app.bean.ServiceInfo;
import cn.jaldatia.app.bean.ServiceInfoList;
import cn.jaldatia.app.ui.ServiceDetailActivity;
import cn.jaldatia.app.util.GsonUtils;

import java.io.Serializable;

/**
 * 服务列表
 */
public class ServiceFragment extends BaseListFragment<ServiceInfo> {

    public static final String BUNDLE_SERVICE_TYPE = "bundle_service_type";
    private static final String CACHE_KEY_PREFIX = "servicelist_";
    protected static final String TAG = ServiceFragment.class.getSimpleName();
    private ServiceInfo mInfo;
    /**
     * Stays empty when no type argument is given; it is also appended to the cache key, so each
     * type is cached separately.
     */
    private String sType = "";//服务类型
    private Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.context = activity;
    }

    @Override
    protected ServiceAdapter getListAdapter() {
        return new ServiceAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle) {
            if (bundle.containsKey(BUNDLE_SERVICE_TYPE)) {
                sType = bundle.getString(BUNDLE_SERVICE_TYPE);
            }

            if (bundle.containsKey("info")) {
                mInfo = (ServiceInfo) bundle.getSerializable("info");
            }

        }
    }

    @Override
    protected String getCacheKeyPrefix() {
        // For example, type "a" gives the key "servicelist_a", and no type gives just
        // "servicelist_".
        return CACHE_KEY_PREFIX + sType;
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
        if (null != mInfo) {
            // The order-service request carries only the passed service's id and type, with no
            // page number.
            JaldatiaApi.getOrderServiceList(mInfo.getId(), mInfo.getsType(), mHandler);
        } else {
            JaldatiaApi.getServiceList(mCurrentPage, sType, mHandler);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted down by one, as if row 0 were a header: a tap at position 3 reads
        // adapter item 2.
        ServiceInfo info = mAdapter.getItem(position - 1);

        if (null != info) {
            Intent intent = new Intent(context, ServiceDetailActivity.class);
            intent.putExtra("service", info);
            startActivity(intent);
        }
    }

    @Override
    protected long getAutoRefreshTime() {
        return super.getAutoRefreshTime();
    }
}
