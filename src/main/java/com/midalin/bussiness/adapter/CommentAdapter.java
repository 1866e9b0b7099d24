/*
 * Binds comments to rows of item_comment for a list that loads page by page. The adapter keeps its
 * own ArrayList: the constructor copies the first page into it and setList appends each later
 * page, so it holds no reference to the caller's lists. Rows are reused through a ViewHolder
 * stored in the row's tag.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.midalin.bussiness.R;
import com.midalin.bussiness.entity.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论列表：setList 把下一页的评论接在后面
 */
public class CommentAdapter extends BaseAdapter {
	private List<Comment> list;
	private Context context;

	public CommentAdapter(List<Comment> list, Context context) {
		// An internal list, so a null first page gives an empty adapter rather than a null field.
		this.list = new ArrayList<Comment>();
		if (list != null) {
			this.list.addAll(list);
		}
		this.context = context;
	}

	/**
	 * Appends and never replaces, so passing the same page twice shows those comments twice; a
	 * null page only redraws.
	 */
	public void setList(List<Comment> list) {
		if (list != null) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_comment, null);
			holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tv_comment_content);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_comment_time);
			holder.rbRank = (RatingBar) convertView.findViewById(R.id.rb_comment_rank);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Comment comment = list.get(position);
		holder.tvUserName.setText(comment.getUser_name());
		holder.tvContent.setText(comment.getContent());
		holder.tvTime.setText(comment.getAdd_time());
		float rank = 0;
		// A null, empty or non-numeric rank is caught and leaves 0, so the bar shows no stars; "4"
		// gives 4.0.
		try {
			rank = Float.parseFloat(comment.getComment_rank());
		} catch (Exception e) {
		}
		holder.rbRank.setRating(rank);
		return convertView;
	}

	private class ViewHolder {
		private TextView tvUserName;
		private TextView tvContent;
		private TextView tvTime;
		private RatingBar rbRank;
	}
}
