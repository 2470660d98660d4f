/*
 * Links MainActivity's four view fields to the views with matching IDs under a root view, and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as that
 * root. findRequiredViewAsType stops binding when a view is missing or of the wrong type.
 */
package com.belbelio.edu.englistening;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ObservableListView.class);
    target.adsView = Utils.findRequiredViewAsType(source, R.id.adsView, "field 'adsView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'progressBar'", ProgressBar.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind works once; it clears target first, so a second call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.adsView = null;
    target.progressBar = null;
    target.floatingActionButton = null;
  }
}
