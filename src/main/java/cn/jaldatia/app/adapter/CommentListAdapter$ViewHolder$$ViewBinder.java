/*
 * Attaches a CommentListAdapter.ViewHolder to a comment row: bind finds the date, rating bar,
 * avatar, title and comment views by id and casts each into its field, and unbind sets all five to
 * null so the holder no longer holds any views.
 */
package cn.jaldatia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class CommentListAdapter$ViewHolder$$ViewBinder<T extends CommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the row layout must contain all five ids, or binding throws an
    // error naming the field in quotes.
    view = finder.findRequiredView(source, R.id.date_tv, "field 'date'");
    target.date = finder.castView(view, R.id.date_tv, "field 'date'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'rating'");
    target.rating = finder.castView(view, R.id.ratingbar, "field 'rating'");
    view = finder.findRequiredView(source, R.id.avatar_iv, "field 'img'");
    target.img = finder.castView(view, R.id.avatar_iv, "field 'img'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.title_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.comment_tv, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment_tv, "field 'comment'");
  }

  @Override public void unbind(T target) {
    target.date = null;
    target.rating = null;
    target.img = null;
    target.title = null;
    target.comment = null;
  }
}
