/*
 * Looks up three views of FriendsApplicationActivity in the given source by resource id, stores
 * them in the activity's fields, and sends clicks on the back view to the activity's onClick.
 * unbind then drops the field references.
 */
package com.pelvano.fans.ui.message;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class FriendsApplicationActivity$$ViewBinder<T extends com.pelvano.fans.ui.message.FriendsApplicationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    target.rong_singlechat_name = finder.castView(view, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    // The quoted description only feeds ButterKnife's error message when the id is missing from
    // the layout, so it names both the field and the click method bound to this view.
    view = finder.findRequiredView(source, R.id.rong_singlechat_back, "field 'rong_singlechat_back' and method 'onClick'");
    target.rong_singlechat_back = finder.castView(view, R.id.rong_singlechat_back, "field 'rong_singlechat_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friendsapp_query, "field 'friendsapp_query'");
    target.friendsapp_query = finder.castView(view, R.id.friendsapp_query, "field 'friendsapp_query'");
  }

  @Override public void unbind(T target) {
    target.rong_singlechat_name = null;
    target.rong_singlechat_back = null;
    target.friendsapp_query = null;
  }
}
