/*
 * Points DetailActivity's title view, text view and play button at views found in a tree, and
 * nulls all three on unbind. The one-argument constructor searches the activity's whole window.
 */
package com.belbelio.edu.englistening;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the title, text and play button of DetailActivity
 */
public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", TextView.class);
    // The lookup throws if the view with this id is missing or is not a Button.
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play, "field 'playButton'", Button.class);
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // The target is cleared on the first unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentView = null;
    target.playButton = null;
  }
}
