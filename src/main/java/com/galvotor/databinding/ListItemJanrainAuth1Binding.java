/*
 * Binds a JanrainProviderListItem to a list row of six views: a LinearLayout holding a provider
 * icon, descriptive name, username, link toggle button and progress bar. Callers get an instance
 * through inflate or bind and then call setItem. setItem, invalidateAll and changes in the item's
 * two ObservableInt visibility values each set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views tied to the bits that were set, so text and images are refreshed only when the item itself
 * is replaced or everything is invalidated.
 */
package com.galvotor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvotor.BR;
import com.galvotor.R;
import com.galvotor.db1.vo.JanrainProviderListItem;
import com.galvotor.ui.BindingAdaptersKt;
import com.galvotor.ui.JanrainProviderListItemHelper;

public class ListItemJanrainAuth1Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView username;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    public final ImageButton toggleLinkBtn;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView5;
    @Nullable
    private JanrainProviderListItem mItem;
    @NonNull
    private final TextView mboundView2;
    /**
     * Bit 1 marks a change in the progress bar visibility value, bit 2 a change in the toggle
     * button visibility value, bit 4 a new item and bit 8 a full rebind. Starting at -1 sets every
     * bit until the constructor's invalidateAll replaces it with 8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemJanrainAuth1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the count of observable fields this binding can listen to, matching local field
        // ids 0 and 1 used in onFieldChange and executeBindings.
        super(bindingComponent, root, 2);
        // Views are found by their position in the layout, six in all. Clearing each tag
        // afterwards removes the binding markers the layout placed on them.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.toggleLinkBtn = (ImageButton) bindings[4];
        this.toggleLinkBtn.setTag(null);
        this.username = (TextView) bindings[3];
        this.username.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 alone falls within every mask executeBindings tests,
            // so all views are refreshed.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // BR.item is the id for item and must match the id passed to notifyPropertyChanged
            // in setItem. Any other id reports false.
            case BR.item:
                setItem((JanrainProviderListItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Setting a new item, or null, marks bit 4 so the next pass re-reads every item value and
     * moves the listeners to the new item's observables. With null, the texts become null and the
     * helper receives false and null.
     */
    public void setItem(@Nullable JanrainProviderListItem item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public JanrainProviderListItem getItem() {
        return this.mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemProgressBarVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeItemToggleLinkButtonVisibility((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItemProgressBarVisibility(ObservableInt ItemProgressBarVisibility, int fieldId) {
        // Only field id 0, the id an ObservableInt sends when its whole value changes, marks the
        // binding dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeItemToggleLinkButtonVisibility(ObservableInt ItemToggleLinkButtonVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int itemProgressBarVisibilityGet = 0;
        int itemToggleLinkButtonVisibilityGet = 0;
        int linkButtonResId = 0;
        int imageResId = 0;
        boolean itemHasUserName = false;
        String itemDescriptiveName = null;
        String itemUsername = null;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving while views are
            // updated sets new bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        JanrainProviderListItem item = this.mItem;
        // Each mask combines its triggering bit with bits 4 and 8: 13 is 1|4|8, 12 is 4|8 and 14
        // is 2|4|8. For example, if only the progress bar value changed, flags are 1, so only the
        // 13 blocks run and the texts, images and toggle button are left alone.
        if ((15 & dirtyFlags) != 0) {
            if ((13 & dirtyFlags) != 0) {
                ObservableInt itemProgressBarVisibility;
                if (item != null) {
                    itemProgressBarVisibility = item.getProgressBarVisibility();
                } else {
                    itemProgressBarVisibility = null;
                }
                // Re-registers slot 0 on the current item's observable so later changes reach
                // onFieldChange. Passing null drops the listener when there is no item.
                updateRegistration(0, itemProgressBarVisibility);
                if (itemProgressBarVisibility != null) {
                    itemProgressBarVisibilityGet = itemProgressBarVisibility.get();
                }
            }
            if ((12 & dirtyFlags) != 0) {
                boolean itemIsLinked = false;
                String itemName = null;
                if (item != null) {
                    itemHasUserName = item.hasUserName();
                    itemIsLinked = item.isLinked();
                    itemName = item.getName();
                    itemDescriptiveName = item.getDescriptiveName();
                    itemUsername = item.getUsername();
                }
                // Called even with no item, passing false and null, so the views still receive
                // resource ids from the helper.
                linkButtonResId = JanrainProviderListItemHelper.INSTANCE.linkButtonResId(itemIsLinked);
                imageResId = JanrainProviderListItemHelper.INSTANCE.imageResId(itemName);
            }
            if ((14 & dirtyFlags) != 0) {
                ObservableInt itemToggleLinkButtonVisibility;
                if (item != null) {
                    itemToggleLinkButtonVisibility = item.getToggleLinkButtonVisibility();
                } else {
                    itemToggleLinkButtonVisibility = null;
                }
                updateRegistration(1, itemToggleLinkButtonVisibility);
                if (itemToggleLinkButtonVisibility != null) {
                    itemToggleLinkButtonVisibilityGet = itemToggleLinkButtonVisibility.get();
                }
            }
        }
        if ((12 & dirtyFlags) != 0) {
            BindingAdaptersKt.setImageViewResource(this.mboundView1, imageResId);
            TextViewBindingAdapter.setText(this.mboundView2, itemDescriptiveName);
            BindingAdaptersKt.setImageViewResource(this.toggleLinkBtn, linkButtonResId);
            TextViewBindingAdapter.setText(this.username, itemUsername);
            BindingAdaptersKt.setVisibility(this.username, itemHasUserName);
        }
        if ((13 & dirtyFlags) != 0) {
            this.mboundView5.setVisibility(itemProgressBarVisibilityGet);
        }
        if ((14 & dirtyFlags) != 0) {
            this.toggleLinkBtn.setVisibility(itemToggleLinkButtonVisibilityGet);
        }
    }

    @NonNull
    public static ListItemJanrainAuth1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemJanrainAuth1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemJanrainAuth1Binding>inflate(inflater, R.layout.list_item_janrain_auth1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemJanrainAuth1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemJanrainAuth1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the result to bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.list_item_janrain_auth1, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemJanrainAuth1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemJanrainAuth1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the tag this layout gives it. A view from another layout makes
        // this throw.
        if ("layout/list_item_janrain_auth1_0".equals(view.getTag())) {
            return new ListItemJanrainAuth1Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
