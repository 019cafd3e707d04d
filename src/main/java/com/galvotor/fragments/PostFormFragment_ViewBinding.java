/*
 * Wires the base post form's fields and click handlers to views in the inflated layout, and undoes
 * that on unbind. Optional lookups leave a field null when the layout lacks the view, while
 * required lookups fail at once. The delete and add-photo buttons are looked up as required
 * because click handlers are attached to them. Each clicked view is kept in a field so unbind can
 * detach its listener.
 */
package com.galvotor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class PostFormFragment_ViewBinding implements Unbinder {
  private PostFormFragment target;

  /**
   * Kept only so unbind can remove the delete button's listener; the next field does the same for
   * the add-photo button.
   */
  private View view2131296922;

  private View view2131296906;

  @UiThread
  public PostFormFragment_ViewBinding(final PostFormFragment target, View source) {
    this.target = target;

    View view;
    target.mSubjectEditText = Utils.findOptionalViewAsType(source, R.id.post_subject, "field 'mSubjectEditText'", EditText.class);
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.post_content, "field 'mContentEditText'", EditText.class);
    target.mImagePreviewLayout = Utils.findOptionalViewAsType(source, R.id.post_image_preview_layout, "field 'mImagePreviewLayout'", RelativeLayout.class);
    target.mImagePreviewView = Utils.findOptionalViewAsType(source, R.id.post_image_preview, "field 'mImagePreviewView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.post_image_delete_btn, "method 'onImageDeleteBtnClick'");
    target.mImageDeleteBtn = Utils.castView(view, R.id.post_image_delete_btn, "field 'mImageDeleteBtn'", ImageButton.class);
    view2131296922 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageDeleteBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_add_photo_btn, "method 'onAddPhotoClick'");
    target.mAddPhotoBtn = Utils.castView(view, R.id.post_add_photo_btn, "field 'mAddPhotoBtn'", Button.class);
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhotoClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFormFragment target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the fragment from holding its old views after unbinding.
    target.mSubjectEditText = null;
    target.mContentEditText = null;
    target.mImagePreviewLayout = null;
    target.mImagePreviewView = null;
    target.mImageDeleteBtn = null;
    target.mAddPhotoBtn = null;

    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
  }
}
