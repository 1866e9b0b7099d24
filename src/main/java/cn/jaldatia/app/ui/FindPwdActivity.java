/*
 * Password recovery screen with two server calls. getRegCode requests a verification code for the
 * typed phone number, sets isGetCode while the request is in flight and starts timeRunnable, a
 * once-per-second counter that blocks new requests. reg sends the phone, new password and code
 * through JaldatiaApi.updatePwd. mHandler then stops the counter; on an OK Result it opens the
 * main screen and finishes this one, and otherwise it shows the server message.
 */
package cn.jaldatia.app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 找回密码
 *
 */
public class FindPwdActivity extends BaseActivity {
    protected static final String TAG = FindPwdActivity.class.getSimpleName();

    @Bind(R.id.phone_et)
    public EditText mPhoneET;

    @Bind(R.id.reg_code_et)
    public EditText mRegCodeET;

    @Bind(R.id.pwd_et)
    public EditText mPwdET;

    @Bind(R.id.reg_tv)
    public TextView mRegTV;

    @Bind(R.id.get_reg_code_tv)
    public TextView mGetRegCodeTV;

    /**
     * Seconds elapsed in the code countdown. 0 means idle, and the value climbs to 91 before
     * timeRunnable resets it.
     */
    private int timeStart = 0;
    /**
     * True while the verification code request is in flight; it is cleared on an OK reply or in
     * onFailure.
     */
    private boolean isGetCode = false;
    private Handler handler = new Handler();
    Runnable timeRunnable=new Runnable() {

        // Posted once right away, then it reposts itself every 1000 ms and adds one each time. The
        // run that sees 91, about 91 seconds after the start, restores the main colour, resets the
        // counter to 0 and does not repost.
        public void run() {
            if (timeStart>90) {
                mGetRegCodeTV.setTextColor(FindPwdActivity.this.getResources().getColor(R.color.main_color));
                timeStart=0;
            }else {
                timeStart++;
                handler.postDelayed(this, 1000);
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected boolean hasRightButton() {
        return false;
    }

    @Override
    public void initView(){
        super.initView();


    }

    @OnClick(R.id.get_reg_code_tv)
    public void getRegCode(View v){

        // Blocks while a request is in flight or while the counter is between 1 and 89. At 0, and
        // at 90 or 91 before the reset, a new request goes through.
        if(isGetCode || (timeStart < 90 && timeStart > 0))
        {
            ToastUtils.show(this, "正在获取请稍候");
            return;
        }

        String phone = mPhoneET.getText().toString();
        if(StringUtils.isEmpty(phone))
        {
            ToastUtils.show(this, "请输入手机号");
            return;
        }
        isGetCode = true;
        timeStart = 0;
        // Removing pending callbacks first keeps two copies of timeRunnable from counting at once.
        handler.removeCallbacks(timeRunnable);
        handler.post(timeRunnable);
        // Greys the button while the request runs; timeRunnable or the success callback restores
        // the main colour.
        mGetRegCodeTV.setTextColor(getResources().getColor(R.color.contentTextColor));

        JaldatiaApi.getVerificationCode(phone, new BaseAsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // Restores the colour on any reply, but the countdown keeps running and still
                // blocks repeat taps.
                mGetRegCodeTV.setTextColor(FindPwdActivity.this.getResources().getColor(R.color.main_color));

                super.onSuccess(statusCode, headers, responseBody);
                Result result = GsonUtils.toBean(Result.class, new String(responseBody));
                if(result != null && result.OK()) {
                    isGetCode = false;
                }else
                {
                    // A Result that is not OK is handled like a transport failure: the flag is
                    // cleared and the retry toast is shown.
                    onFailure(statusCode, headers, responseBody, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                isGetCode = false;
                ToastUtils.show(FindPwdActivity.this, "获取验证码失败，请稍候重试。");
            }
        });
    }

    @OnClick(R.id.reg_tv)
    public void reg(View v){

        String phone = mPhoneET.getText().toString();
        String pwd = mPwdET.getText().toString();
        String regCode = mRegCodeET.getText().toString();

        // Only the phone and password are required; an empty code is still sent.
        if(StringUtils.isEmpty(phone) || StringUtils.isEmpty(pwd))
        {
            ToastUtils.show(this, "用户名或密码不能为空");
            return;
        }

        showWaitDialog();
        JaldatiaApi.updatePwd(phone, pwd, regCode, mHandler);
    }

    AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            hideWaitDialog();
            // Stops the code countdown on either outcome of the reset request and sets timeStart
            // back to idle, so a new code can be requested.
            handler.removeCallbacks(timeRunnable);
            timeStart = 0;

            super.onSuccess(statusCode, headers, responseBody);
            Result result = GsonUtils.toBean(Result.class, new String(responseBody));
            if(result != null && result.OK()) {
                ToastUtils.show(FindPwdActivity.this, "找回成功");
                UIHelper.showMainActivity(FindPwdActivity.this);
                finish();
            }else
            {
                // A null Result gets the generic message; otherwise the server's msg is appended.
                ToastUtils.show(FindPwdActivity.this, result == null ? "找回失败" : "找回失败:"+result.getMsg());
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

}
