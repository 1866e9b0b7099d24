/*
 * Fills comment list rows from the Comment items in mDatas, which comes from ListBaseAdapter. Each
 * row shows the creation time formatted as a date, the user name as title, the score as stars, the
 * content text and the user's avatar. Rows are recycled through a ViewHolder stored in the view's
 * tag.
 */
package cn.jaldatia.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.ListBaseAdapter;
import cn.jaldatia.app.bean.Comment;
import cn.jaldatia.app.util.DateTimeUtils;
import cn.trinea.android.common.util.TimeUtils;

public class CommentListAdapter extends ListBaseAdapter<Comment>
{
    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder vh;
        // A convertView without a ViewHolder tag cannot be reused, so it is handled like a missing
        // one and a new row is inflated.
        if (convertView != null && convertView.getTag() != null)
        {
            vh = (ViewHolder) convertView.getTag();
        }
        else
        {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.comment_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        Comment comment = mDatas.get(position);
        vh.date.setText(DateTimeUtils.getDate(TimeUtils.DATE_FORMAT_DATE, comment.getCreateTime()));
        vh.title.setText(comment.getUserName());
        // The score arrives as a string. A missing, empty or non-numeric score shows no stars.
        try {
            vh.rating.setRating(Float.parseFloat(comment.getUserScore()));
        } catch (NumberFormatException | NullPointerException e) {
            vh.rating.setRating(0);
        }
        vh.comment.setText(comment.getContent());
        // mBitmapUtils comes from ListBaseAdapter and loads the user photo into the avatar view.
        mBitmapUtils.display(vh.img, comment.getUserPhoto());
        return convertView;
    }
    static class ViewHolder
    {
        @Bind(R.id.date_tv)
        TextView date;
        @Bind(R.id.ratingbar)
        RatingBar rating;
		@Bind(R.id.avatar_iv)
		ImageView img;
        @Bind(R.id.title_tv)
        TextView title;
        @Bind(R.id.comment_tv)
        TextView comment;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
