/*
 * Shows the car series of one brand in a grid and passes the tapped series to the hosting activity
 * for the next selection step. The brand comes from the arguments in onCreate. Once the view
 * exists, its id drives a remote series request, and the success handler builds the adapter and
 * attaches it to the grid. Item clicks read that adapter, so a tap can only reach a series after a
 * non-empty response has arrived.
 */
package cn.jaldatia.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.SeriesGridAdapter;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.base.BaseFragment;
import cn.jaldatia.app.bean.CarBrand;
import cn.jaldatia.app.bean.CarSeries;
import cn.jaldatia.app.bean.CarSeriesList;
import cn.jaldatia.app.interf.CarAddNavInterface;
import cn.jaldatia.app.util.GsonUtils;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class SeriesSelectedFragment extends BaseFragment {

    protected static final String TAG = SeriesSelectedFragment.class.getSimpleName();
    /**
     * Brand id from the arguments; it stays 0 when no brand key was passed, which makes initData
     * skip the request.
     */
    private int mId = 0;
    @Bind(R.id.asset_grid)
    public GridView mGridView;
    private SeriesGridAdapter mAdapter;
    private Context context;
    private CarBrand mBrand;
    private CarAddNavInterface mNavInterface;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        // The host must implement the navigation interface; attaching to any other activity fails
        // at once rather than on the first tap.
        if (activity instanceof CarAddNavInterface) {
            mNavInterface = (CarAddNavInterface) activity;
        } else {
            throw new IllegalStateException("没有实现 CarAddNavInterface 接口");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            if (bundle.containsKey("brand")) {
                mBrand = (CarBrand) bundle.getSerializable("brand");
                // mId is set here, before the view exists, so initData called from onViewCreated
                // already sees it.
                this.mId = mBrand.getId();
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series_selected, container, false);
        // Fills mGridView through the generated binder; initView casts and uses that field, so
        // binding must happen first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        // initView installs the click listener before initData starts the request, so the grid is
        // ready to react when the adapter arrives.
        initData();
    }

    @Override
    public void initView(View view) {
        ((StickyGridHeadersGridView) mGridView).setAreHeadersSticky(false);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarSeries series = mAdapter.getItem(position);

                if (null != series) {
                    ToastUtils.show(getActivity(), series.getName());
                    // Navigation is handed to the host activity, which switches to the car type
                    // screen for this series.
                    mNavInterface.toCarTypeSelectedFragment(series);
                }
            }
        });
        super.initView(view);
    }

    @Override
    public void initData() {
        // Only a positive brand id sends a request; with id 0 the grid simply stays empty.
        if (mId > 0) {
            JaldatiaApi.getCarSeriesList(mId, mHandler);
        }
        super.initData();
    }

    AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            super.onSuccess(statusCode, headers, responseBody);
            // The raw bytes become a string using the platform default charset before being parsed
            // into the series list.
            CarSeriesList list = GsonUtils.toBean(CarSeriesList.class, new String(responseBody));
            // A null or empty result leaves any earlier adapter in place; a non-empty one replaces
            // it, using the header and item layouts given here.
            if (null != list && list.getList().size() > 0) {
                mAdapter = new SeriesGridAdapter(context, list.getList(), R.layout.header, R.layout.car_test_list_item);
                mGridView.setAdapter(mAdapter);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            super.onFailure(statusCode, headers, responseBody, error);

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing uses the class name as the page key; onPause ends the same key.
        MobclickAgent.onPageStart(this.getClass().toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().toString());
    }
}
