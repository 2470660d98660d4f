/*
 * Points ContentActivity's two text view fields at views found in a tree and nulls them again on
 * unbind. The one-argument constructor searches the activity's whole window.
 */
package com.belbelio.edu.englistening;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the title and text views of ContentActivity
 */
public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  public ContentActivity_ViewBinding(ContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContentActivity_ViewBinding(ContentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // message names the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentView = null;
  }
}
