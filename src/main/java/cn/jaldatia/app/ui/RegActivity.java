/*
 * Registers a user by phone number. The get-code view requests a verification code for the entered
 * phone and starts a countdown. Once the disclaimer box is checked, the register view sends the
 * phone, password, code and the UmengRegistrar registration id to the server. Two guards keep code
 * requests from overlapping: isGetCode is true while a request is in flight, and timeStart counts
 * up once a second through timeRunnable, blocking new requests while it is between 1 and 89. A
 * registration reply, success or failure, stops that count; success opens the main screen and
 * closes this one.
 */
package cn.jaldatia.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;
import cn.jaldatia.app.util.UIHelper;
import cn.jaldatia.app.view.CountDownButtonHelper;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.message.UmengRegistrar;

import org.apache.http.Header;

public class RegActivity extends BaseActivity {
    protected static final String TAG = RegActivity.class.getSimpleName();
    /**
     * True from the moment a code request is sent until its reply arrives; getRegCode refuses to
     * send while it is set.
     */
    private boolean isGetCode = false;
    @Bind(R.id.accept_cb)
    public CheckBox mAcceptCB;

    @OnClick(R.id.disclaimer_tv)
    public void showDisclaimer() {
        Intent intent = new Intent(this, DisclaimerActivity.class);
        startActivity(intent);
    }

    @Bind(R.id.disclaimer_tv)
    public TextView mdisclaimerTV;

    @Bind(R.id.get_reg_code_tv)
    public TextView mGetRegCodeTV;

    @Bind(R.id.reg_code_et)
    public EditText mRegCodeET;

    @Bind(R.id.phone_et)
    public EditText mPhoneET;

    @Bind(R.id.reg_tv)
    public TextView mRegTV;

    @Bind(R.id.pwd_et)
    public EditText mPwdET;

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Seconds counted since the last code request, advanced by timeRunnable; 0 means no count is
     * running.
     */
    private int timeStart = 0;
    private Handler handler = new Handler();

    /**
     * Re-posts itself every 1000 ms. Starting from 0, timeStart reaches 90 about 90 s after the
     * first post, and the run a second later resets it to 0 without re-posting, which ends the
     * loop.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (timeStart >= 90) {
                timeStart = 0;
            } else {
                timeStart++;
                handler.postDelayed(this, 1000);
            }
        }
    };

    @OnClick(R.id.get_reg_code_tv)
    @SuppressLint("ResourceAsColor")
    public void getRegCode(View view) {
        // Example: 30 s after a request timeStart is 30, so a second tap only shows a toast; at 0
        // (idle or reset) the request goes ahead.
        if (isGetCode || (timeStart < 90 && timeStart > 0)) {
            ToastUtils.show(RegActivity.this, "正在获取请稍候");
            return;
        }
        String phone = mPhoneET.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(RegActivity.this, "请输入手机号");
            return;
        }
        isGetCode = true;
        // Restarts the count from zero, so the first run of timeRunnable raises it to 1 and the
        // guard above engages.
        timeStart = 0;

        mGetRegCodeTV.setTextColor(getResources().getColor(R.color.main_color));

        // Built with 90 and 1; its finish callback restores the colour and re-enables the view
        // that is disabled just below, separately from timeStart.
        CountDownButtonHelper helper = new CountDownButtonHelper(mGetRegCodeTV, "发送验证码", 90, 1);
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                Toast.makeText(RegActivity.this, "可以重新获取了", Toast.LENGTH_SHORT).show();
                mGetRegCodeTV.setTextColor(Color.rgb(255, 100, 0));
                mGetRegCodeTV.setEnabled(true);
            }
        });
        helper.start();
        mGetRegCodeTV.setEnabled(false);
        handler.post(timeRunnable);

        JaldatiaApi.getVerificationCode(phone, new BaseAsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                super.onSuccess(statusCode, headers, response);
                // A reply that does not parse or is not OK is routed to onFailure with a null
                // throwable, so both paths clear isGetCode and show the same failure toast, while
                // the countdown keeps running.
                Result mResult = GsonUtils.toBean(Result.class, new String(response));
                if (mResult != null && mResult.OK()) {
                    isGetCode = false;
                } else {
                    onFailure(statusCode, headers, response, null);
                }
            };
           @Override
           public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
               isGetCode = false;
               ToastUtils.show(RegActivity.this, "获取验证码失败，请稍候重试。");
           }
        });
    }

    @OnClick(R.id.reg_tv)
    public void reg(View view) {
        // The box must be checked and phone and password non-empty, but the code field is sent as
        // typed, even when empty.
        if (!mAcceptCB.isChecked()) {
            ToastUtils.show(this, "请勾选免责声明");
            return;
        }
        String mobilephone = mPhoneET.getText().toString();
        String password = mPwdET.getText().toString();
        String code = mRegCodeET.getText().toString();
        String device_token = UmengRegistrar.getRegistrationId(this);

        if (!StringUtils.isEmpty(mobilephone) && !StringUtils.isEmpty(password)) {
            showWaitDialog();
            JaldatiaApi.registerUser(device_token, "android", mobilephone, password, code, mHandler);
        } else {
            ToastUtils.show(this, "手机号和密码不能为空");
        }
    }

    /**
     * Both outcomes hide the wait dialog, remove timeRunnable and set timeStart back to 0, so a
     * new code can be requested once the button is enabled again.
     */
    AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            hideWaitDialog();
            handler.removeCallbacks(timeRunnable);
            timeStart = 0;
            super.onSuccess(statusCode, headers, responseBody);
            Result mResult = GsonUtils.toBean(Result.class, new String(responseBody));
            if (mResult != null && mResult.OK()) {
                ToastUtils.show(RegActivity.this, "注册成功");
                UIHelper.showMainActivity(RegActivity.this);
                finish();
            } else {
                // mResult is null when the body does not parse, hence the bare message; otherwise
                // the server's message is appended.
                ToastUtils.show(RegActivity.this, mResult == null ? "注册失败" : "注册失败:" + mResult.getMsg());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hideWaitDialog();
            handler.removeCallbacks(timeRunnable);
            timeStart = 0;
            super.onFailure(statusCode, headers, responseBody, error);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected boolean hasRightButton() {
        return false;
    }

}
