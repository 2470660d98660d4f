/*
 * Points ItemActivity's list and progress bar fields at views found in a tree by the platform's
 * list and empty ids, and nulls them on unbind. The one-argument constructor searches the
 * activity's whole window.
 */
package com.belbelio.edu.englistening;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

/**
 * Binds the list and progress bar of ItemActivity
 */
public class ItemActivity_ViewBinding implements Unbinder {
  private ItemActivity target;

  public ItemActivity_ViewBinding(ItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ItemActivity_ViewBinding(ItemActivity target, View source) {
    this.target = target;

    // Throws if the list id is missing or not an ObservableListView.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ObservableListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ItemActivity target = this.target;
    // The target is dropped on the first unbind, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.progressBar = null;
  }
}
