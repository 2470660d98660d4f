/*
 * Links MenuActivity's list and progress bar fields to the views with matching IDs under a root
 * view, and sets them back to null on unbind. The one-argument constructor uses the window's decor
 * view. A missing or wrongly typed view stops binding, and a second unbind throws
 * IllegalStateException.
 */
package com.belbelio.edu.englistening;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  public MenuActivity_ViewBinding(MenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ObservableListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.progressBar = null;
  }
}
