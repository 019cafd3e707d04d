/*
 * Extends the base form binding with the status form's sharing views: the options container, the
 * provider checkboxes routed to onCheckboxClick, and the provider rows and boxes as ordered lists.
 * The super constructor binds the base fields first. Unbind clears this class's references and
 * then hands on to the base unbind.
 */
package com.galvotor.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class PostStatusFormFragment_ViewBinding extends PostFormFragment_ViewBinding {
  private PostStatusFormFragment target;

  /**
   * Each of these three fields holds one checkbox so unbind can remove its listener.
   */
  private View view2131296920;

  private View view2131296935;

  private View view2131296927;

  @UiThread
  public PostStatusFormFragment_ViewBinding(final PostStatusFormFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.sharingOptionsContainer = Utils.findRequiredViewAsType(source, R.id.post_sharing_option_container, "field 'sharingOptionsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.post_facebook_check, "method 'onCheckboxClick'");
    view2131296920 = view;
    // All three boxes share one handler, which tells them apart by the view's tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckboxClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_twitter_check, "method 'onCheckboxClick'");
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckboxClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_linkedin_check, "method 'onCheckboxClick'");
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckboxClick(p0);
      }
    });
    // Both lists follow the same facebook, twitter, linkedin order, which the fragment relies on
    // when it pairs a row with its box by index.
    target.sharingViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.post_facebook, "field 'sharingViews'"),
        Utils.findRequiredView(source, R.id.post_twitter, "field 'sharingViews'"),
        Utils.findRequiredView(source, R.id.post_linkedin, "field 'sharingViews'"));
    target.sharingCheckBoxes = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.post_facebook_check, "field 'sharingCheckBoxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.post_twitter_check, "field 'sharingCheckBoxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.post_linkedin_check, "field 'sharingCheckBoxes'", CheckBox.class));
  }

  @Override
  public void unbind() {
    PostStatusFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sharingOptionsContainer = null;
    target.sharingViews = null;
    target.sharingCheckBoxes = null;

    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;

    // Called last so the base class also clears its own fields and listeners; it throws as well if
    // its bindings were already cleared.
    super.unbind();
  }
}
