/*
 * Feedback screen. sendFeedback reads the bound text field and shows a toast when it is empty;
 * otherwise it shows a wait dialog and sends the text through JaldatiaApi.sendAdvice with
 * mHandler. mHandler hides the dialog and parses the reply as a Result. On an OK Result it clears
 * the field and shows a success toast. Any other reply goes through its own onFailure, which also
 * hides the dialog and defers to the base handler.
 */
package cn.jaldatia.app.ui;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 意见反馈
 *
 */
public class FeedbackActivity extends BaseActivity {

    private final static String TAG = FeedbackActivity.class.getSimpleName();

    @Bind(R.id.feedback_tv)
    public EditText mContentView;

    @OnClick(R.id.send_tv)
    public void sendFeedback(){

        String content = mContentView.getText().toString();

        if(StringUtils.isEmpty(content))
        {
            ToastUtils.show(this, "不能为空");
        }
        else {

            // The dialog stays up until mHandler's onSuccess or onFailure hides it.
            showWaitDialog(R.string.progress_submit);

            JaldatiaApi.sendAdvice(content, mHandler);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        handleIntent();
    }

    private void handleIntent(){

        getIntent();
    }

    @Override
    public void initView(){
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();

    }

    AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            hideWaitDialog();

            super.onSuccess(statusCode, headers, responseBody);

            // The body is decoded with the platform default charset before Gson parsing, and a
            // null Result counts as a failure below.
            Result result = GsonUtils.toBean(Result.class, new String(responseBody));
            if(result != null && result.OK()) {

                mContentView.getText().clear();

                ToastUtils.show(FeedbackActivity.this, R.string.str_feedback_succeed);

            }else
            {
                // Passes a null Throwable, so a reply that parses but is not OK gets the same
                // dialog hiding and base failure handling as a transport error.
                onFailure(statusCode, headers, responseBody, null);
            }

        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            hideWaitDialog();
            super.onFailure(statusCode, headers, responseBody, error);
        }
    };

}
