/*
 * Points-exchange screen. tijiao trims the entered code and, if it is not empty, sends it with
 * handler to JaldatiaApi.exchange. handler reads the JSON reply's "code". For "200" it shows the
 * points gained ("intralnum") and the points left ("integral"), then opens ScoreExchangeActivity.
 * For "101", "102" and "103" it shows a separate error toast each. Any other code shows nothing. A
 * failed request shows one generic toast.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.bean.Exchange;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyExechange extends BaseActivity{

    @Bind(R.id.jifen_edittext_e2)
    EditText meditText;
    @Bind(R.id.jifen_button_b3)
    Button button;


    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
          String result = new String(bytes);

            try {
                JSONObject jsonObject = new JSONObject(result);
                    // optString returns an empty string for a missing key, so the equals call is
                    // safe from null. A reply with no code matches no branch and stays silent.
                    String code = jsonObject.optString("code");
                    if (code.equals("200")){
                        Exchange exchange = new Exchange();
                        exchange.setIntralnum(jsonObject.optString("intralnum"));
                        exchange.setIntegral(jsonObject.optString("integral"));
                        // Both values come from the reply as strings and are used only to build
                        // the toast text.
                        ToastUtils.show(MyExechange.this ,"获得"+exchange.getIntralnum()+"积分\n还剩"+exchange.getIntegral()+"积分");
                        // ScoreExchangeActivity is opened on top, and this screen is not finished.
                        startActivity(new Intent(MyExechange.this ,ScoreExchangeActivity.class));
                    }else if ("101".equals(code)){
                        ToastUtils.show(MyExechange.this ,"兑换码输入错误，请核对后再试");
                    }
                    else if ("102".equals(code)){
                        ToastUtils.show(MyExechange.this ,"本兑换码已经使用过了");
                    }else if ("103".equals(code)){
                        ToastUtils.show(MyExechange.this ,"兑换码已过期");
                    }

            } catch (JSONException e) {
                // A body that is not valid JSON is only printed, and the user sees no message.
                e.printStackTrace();
            }


        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            ToastUtils.show(MyExechange.this ,"失败");
        }
    };
    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jifenexchange;
    }

    @Override
    public void initView() {
        // The title is set before the base class builds the rest of the view.
        setActionBarTitle("积分兑换");
        super.initView();
    }

    @OnClick(R.id.jifen_button_b3)
    public void tijiao(){
        // This toast appears on every tap, before the code is checked.
        ToastUtils.show(this,"兑换");
        String code = meditText.getText().toString().trim();
        // trim runs first, so an entry of only spaces counts as empty.
        if (code.equals("")||code==null){
            ToastUtils.show(this, "请输入兑换码");
        }else {
            System.out.println(meditText.getText().toString()+" 提交兑换码 ");
            JaldatiaApi.exchange(code,handler);
        }
    }
}
