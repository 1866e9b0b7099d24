/*
 * Login screen that reads a username and password and sends them, together with the Umeng
 * registration id, to the login API. login checks that both fields are filled, shows a wait dialog
 * and passes mHandler to the request. mHandler parses the reply into a Result. On success it
 * stores the returned user id in private preferences, opens the main screen and finishes.
 * Otherwise it shows a failure toast. The dialog is hidden in both outcomes. The action bar's
 * right button opens registration, the forgot-password link opens password recovery, and Back also
 * opens the main screen.
 */
package cn.jaldatia.app.ui;

import android.content.SharedPreferences;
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
import com.umeng.message.UmengRegistrar;

import org.apache.http.Header;

public class LoginActivity extends BaseActivity {

    protected static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * The generated binder assigns these fields directly, so they must stay visible to it.
     */
    @Bind(R.id.forgetpwd_bt)
    public TextView mForgetPwdBt;
    @Bind(R.id.username_et)
    public EditText mUserNameET;
    @Bind(R.id.pwd_et)
    public EditText mPwdET;
    @Bind(R.id.login_bt)
    public TextView mLoginBt;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected boolean hasRightButton() {
        return true;
    }



    @OnClick(R.id.forgetpwd_bt)
    public void findPwd() {
        UIHelper.showFindPwd(LoginActivity.this);
    }

    @Override
    public void onBackPressed() {
        // The main activity is started first, and then the default Back handling closes this
        // screen.
        UIHelper.showMainActivity(this);
        super.onBackPressed();
    }

    @Override
    public void initView() {

        super.initView();
        // The right action opens the registration screen. Its label is set just below, once the
        // listener is in place.
        setRightActionClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UIHelper.showRegActivity(LoginActivity.this);
                                        }
                                    }
        );

        setRightActionVisiable(true, "注册");
    }

    @OnClick(R.id.login_bt)
    public void login(View view) {
        String username = mUserNameET.getText().toString();
        String pwd = mPwdET.getText().toString();
        String device_token = UmengRegistrar.getRegistrationId(this);
        // A request goes out only when neither field is empty by StringUtils.isEmpty. Otherwise a
        // toast asks for both, and no wait dialog is shown.
        if (!StringUtils.isEmpty(username) && !StringUtils.isEmpty(pwd)) {
            showWaitDialog();
            // The same mHandler instance serves every login attempt, and it owns hiding the dialog
            // shown just above.
            JaldatiaApi.login(username,pwd,device_token,mHandler);
        } else {
            ToastUtils.show(LoginActivity.this, "用户名或密码不能为空");
        }
    }

    AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler(){
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            super.onSuccess(statusCode, headers, responseBody);
            // The whole body is decoded as a String and mapped to Result before OK() decides which
            // branch runs.
            Result result = GsonUtils.toBean(Result.class,new String(responseBody));
            if(result.OK()) {
                ToastUtils.show(LoginActivity.this, "登录成功");
                // The user id goes under key "userid" in the private "save_userid" preferences.
                // commit writes synchronously, so the value is stored before the main screen
                // opens.
                SharedPreferences sp = getSharedPreferences("save_userid", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("userid",result.getUserid());
                editor.commit();

                UIHelper.showMainActivity(LoginActivity.this);
                // Finishing removes login from the back stack after moving to the main activity.
                finish();

            }else {
                ToastUtils.show(LoginActivity.this, "登录失败");
            }
            // Reached after both the success and the failure branch, so the dialog never outlives
            // a reply.
            hideWaitDialog();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // The dialog is hidden before the base class handles the failure.
            hideWaitDialog();

            super.onFailure(statusCode, headers, responseBody, error);
        }
    };
}
