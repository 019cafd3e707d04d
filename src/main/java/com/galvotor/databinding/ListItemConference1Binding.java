/*
 * Binds one conference list row (a logo, name, date range and host) to a single
 * ConferenceListItem. setItem or invalidateAll sets a dirty bit and requests a rebind;
 * executeBindings then reads all five values from the item in one pass and writes them to the
 * views. The item is not observed, so later changes inside the same item reach the views only when
 * setItem or invalidateAll runs again.
 */
package com.galvotor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galvotor.BR;
import com.galvotor.R;
import com.galvotor.db1.vo.ConferenceListItem;

public class ListItemConference1Binding extends ViewDataBinding {

    /**
     * There are neither included layouts nor id-only views, so mapBindings finds every view by its
     * binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ImageView conferenceLogo;
    @NonNull
    private final android.widget.RelativeLayout itemLayout;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView dateView;
    @NonNull
    private final android.widget.TextView hostView;
    // variables
    @Nullable
    private ConferenceListItem mItem;
    /**
     * Bit 0x1 is the item and bit 0x2 a full refresh; the -1 start is replaced by invalidateAll in
     * the constructor.
     */
    private long mDirtyFlags = -1;
    /**
     * The 0 passed to super means there are no observable slots, which is why onFieldChange always
     * returns false. The 5 passed to mapBindings is the count of views, filling slots 0 to 4, and
     * each view's tag is cleared once it is mapped.
     */
    public ListItemConference1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.conferenceLogo = (android.widget.ImageView) bindings[1];
        this.conferenceLogo.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.dateView = (android.widget.TextView) bindings[3];
        this.dateView.setTag(null);
        this.hostView = (android.widget.TextView) bindings[4];
        this.hostView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets 0x2, which falls inside the 0x3 mask that executeBindings tests, so the whole row is
     * rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.item is the only variable id; any other id returns false.
        if (BR.item == variableId) {
            setItem((ConferenceListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Any argument, including the same item again or null, sets bit 0x1 and forces all five views
     * to be rewritten on the next pass.
     */
    public void setItem(@Nullable ConferenceListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public ConferenceListItem getItem() {
        return mItem;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Both bits lead to the same full rewrite, since every view depends on the one item. With a
     * null item each text is set to null, the image URI is null, and false is passed for hasDates.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemHasDates = false;
        java.lang.String itemHost = null;
        java.lang.String itemName = null;
        java.lang.String itemIconUri = null;
        java.lang.String itemDateRange = null;
        com.galvotor.db1.vo.ConferenceListItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.host
                    itemHost = item.getHost();
                    // read item.iconUri
                    itemIconUri = item.getIconUri();
                    // read item.hasDates
                    itemHasDates = item.hasDates();
                    // read item.name
                    itemName = item.getName();
                    // read item.dateRange
                    itemDateRange = item.dateRange();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The logo goes through the app's loadImage adapter with the icon URI, the "large"
                // argument and the default conference drawable. dateView's visibility follows
                // hasDates through the app's setVisibility adapter.
                com.galvotor.ui.BindingAdaptersKt.loadImage(this.conferenceLogo, itemIconUri, "large", getDrawableFromResource(conferenceLogo, R.drawable.default_conference_logo));
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemName);
                com.galvotor.ui.BindingAdaptersKt.setVisibility(this.dateView, itemHasDates);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, itemDateRange);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.hostView, itemHost);
        }
    }
    /**
     * Overloads without a component use DataBindingUtil's default one; the two-argument inflate
     * goes through bind and so through its tag check.
     */
    @NonNull
    public static ListItemConference1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemConference1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemConference1Binding>inflate(inflater, R.layout.list_item_conference_1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemConference1Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemConference1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_item_conference_1, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemConference1Binding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects, with a RuntimeException, any view whose tag is not this layout's tag.
     */
    @NonNull
    public static ListItemConference1Binding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/list_item_conference_1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemConference1Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
