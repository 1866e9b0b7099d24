/*
 * Lists coupons from mDatas with expiry date, price, type label and image. Tapping the type label
 * opens a dialog with the coupon's name and info. With status "4" the receive label is shown, and
 * tapping the coupon area sends JaldatiaApi.receiveCoupon. Its CAsyAsyncHttpResponseHandler
 * removes the coupon on success, opens login when the result reports no login, and otherwise shows
 * a failure toast.
 */
package cn.jaldatia.app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.base.ListBaseAdapter;
import cn.jaldatia.app.bean.Coupon;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.util.DateTimeUtils;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;
import cn.jaldatia.app.util.UIHelper;
import cn.trinea.android.common.util.TimeUtils;
import cn.trinea.android.common.util.ToastUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;

public class CouponAdapter extends ListBaseAdapter<Coupon>{
		private Context context;
		/**
		 * Only "4" turns on the receive action. The value must not be null, because getRealView
		 * calls equals on it.
		 */
		private String status="";
		/**
		 * Dialog and builder are fields, so the close button cancels whichever dialog was opened
		 * most recently by any row.
		 */
		AlertDialog alertDialog;
		AlertDialog.Builder builder;
	    public CouponAdapter(String status,Context context){
	        this.status=status;
	        this.context=context;
	    }
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder vh;
        if (convertView != null && convertView.getTag() != null)
        {
            vh = (ViewHolder) convertView.getTag();
        }
        else
        {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.coupon_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        // Final so that the click listeners and the response handler created below capture the
        // coupon at this position.
        final Coupon coupon=mDatas.get(position);
        Resources resources=parent.getResources();
        // coupon_limit_tag and coupon_price_tag are format strings that take the formatted end
        // date and the price as their arguments.
        vh.endDate.setText(resources.getString(R.string.coupon_limit_tag,DateTimeUtils.getDate(TimeUtils.DATE_FORMAT_DATE, coupon.getEndTime())));
        vh.price.setText(resources.getString(R.string.coupon_price_tag,coupon.getPrice()));
        vh.type.setText(coupon.getTypeStr());
        ImageLoader.getInstance().displayImage(coupon.getImg(), vh.image);
        
        vh.type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			// Each tap inflates a new dialog layout with the context given to the constructor, not
			// the parent's context.
			View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_couponadapter,null);
        	Button close = (Button) dialogView.findViewById(R.id.button1);
        	TextView biaoti = (TextView) dialogView.findViewById(R.id.dialog_couponadapter_biaoti);
        	TextView neirong = (TextView) dialogView.findViewById(R.id.dialog_couponadapter_neirong); 
        	builder = new AlertDialog.Builder(context);
			alertDialog = builder.create();
			// Zero spacing lets the custom layout fill the dialog without the default insets.
			alertDialog.setView(dialogView, 0, 0, 0, 0);
			alertDialog.show();
			WindowManager.LayoutParams params=alertDialog.getWindow().getAttributes();
			alertDialog.getWindow().setAttributes(params);
			// Title and body keep their layout text when name is null or info is null or empty.
			// Prepending "" turns the value into a String.
			if(coupon.getName() != null){
				biaoti.setText(""+coupon.getName());
			}
			if(coupon.getInfo() != null && !coupon.getInfo().isEmpty()){
			    neirong.setText(""+coupon.getInfo());
			}
			 close.setOnClickListener(new View.OnClickListener() {
		    	 @Override
		    	 public void onClick(View arg0) {
		    	 alertDialog.cancel();
		    	 }
		      });
			}
		});
        
        if (this.status.equals("4"))
        {
            vh.receive.setVisibility(View.VISIBLE);
            vh.couponLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The request carries only the coupon id. The handler keeps the coupon object
                    // so it can remove that same item once the server accepts.
                    JaldatiaApi.receiveCoupon(coupon.getId(),new CAsyAsyncHttpResponseHandler(coupon));
                }
            });
        }
        return convertView;
    }
	 /**
	  * A non-static inner class, so it can reach the adapter's context and removeItem.
	  */
	 class CAsyAsyncHttpResponseHandler extends BaseAsyncHttpResponseHandler
	    {
	        private Coupon coupon;
	        public CAsyAsyncHttpResponseHandler(Coupon coupon)
	        {
	            this.coupon = coupon;
	        }
	        @Override
	        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	        {
	            ToastUtils.show(context, "领取失败");
	        }
	        @Override
	        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	        {
	            // Runs the base handler's success handling before the body is read here.
	            super.onSuccess(statusCode, headers, responseBody);
	            // Decodes the body with the platform default charset. An empty body is treated as
	            // a failure.
	            String response = new String(responseBody);
	            if (StringUtils.isEmpty(response))
	            {
	                onFailure(statusCode, headers, responseBody, null);
	            }
	            else
	            {
	                Result result = GsonUtils.toBean(Result.class, response);
	                if (result != null)
	                {
	                    // Order of outcomes: OK shows success and removes the coupon. Otherwise,
	                    // Login() false opens the login screen. Any other result, like a null
	                    // parse result, ends in onFailure's toast.
	                    if (result.OK())
	                    {
	                        ToastUtils.show(context, "领取成功");
	                       removeItem(coupon);
	                    }
	                    else if (!result.Login())
	                    {
	                        UIHelper.showLoginActivity(context);
	                    }
	                    else
	                    {
	                        onFailure(statusCode, headers, responseBody, null);
	                    }
	                }
	                else
	                {
	                    onFailure(statusCode, headers, responseBody, null);
	                }
	            }
	        }
	    }
	static class ViewHolder
    {
		@Bind(R.id.price_tv)
        TextView price;
		@Bind(R.id.coupon_rl)
        RelativeLayout couponLayout;
        @Bind(R.id.type_tv)
        TextView type;
        @Bind(R.id.receive_tv)
        TextView receive;
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.end_date_tv)
        TextView endDate;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
