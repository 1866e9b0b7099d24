/*
 * Screen that fetches the city list, shows each city's name in a plain list, and saves the city
 * tapped. initData shows the wait dialog and requests the list into mHandler, which builds an
 * ArrayAdapter and sets the click listener only once the reply arrives. A tap stores the city
 * through AppContext and finishes with RESULT_OK and the launching intent.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import cn.jaldatia.app.AppContext;
import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.CityInfo;
import cn.jaldatia.app.bean.CityInfoList;
import cn.jaldatia.app.util.GsonUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CityChangeActivity extends BaseActivity {

    protected static final String TAG = CityChangeActivity.class.getSimpleName();

    @Bind(R.id.list)
    public ListView mListView;

    private List<CityInfo> mList;

    @Override
    protected int getLayoutId() {
        // Reuses the activity_score_exchange layout, which must hold a view with id list for the
        // binder.
        return R.layout.activity_score_exchange;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected boolean hasRightButton() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setActionBarTitle("城市列表");
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        JaldatiaApi.getCityList(mHandler);
    }

    AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            hideWaitDialog();
            super.onSuccess(statusCode, headers, responseBody);
            CityInfoList list = GsonUtils.toBean(CityInfoList.class, new String(responseBody));
            if (list != null) {
                mList = list.getList();
                List<String> items = new ArrayList<String>();
                // The null test in the loop condition leaves items empty when the parsed object
                // has no list, so the screen shows an empty list.
                for (int i = 0; mList != null && i < mList.size(); i++) {
                    items.add(mList.get(i).getName());
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(CityChangeActivity.this, android.R.layout.simple_list_item_1, items);
                mListView.setAdapter(adapter);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes mList directly, which holds because items was built
                        // from the same list in the same order.
                        CityInfo city = mList.get(position);
                        AppContext.getInstance().saveCityInfo(city);
                        // Returns the launching intent as the result data, so the caller gets its
                        // own extras back; the chosen city itself is stored in AppContext.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }

                });

            } else {
                // A body that does not parse is routed to onFailure with a null error, which also
                // hides the wait dialog.
                this.onFailure(statusCode, headers, responseBody, null);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hideWaitDialog();
            super.onFailure(statusCode, headers, responseBody, error);
        }
    };
}
