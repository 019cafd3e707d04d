/*
 * Connects the views of the fragment_tag_selector layout to a TagSelectorFragment, a
 * TagSelectorViewModel and a ThemeBinder, and pushes their values into those views. Setters and
 * observable-field callbacks only set bits in one shared dirty-flag word and ask for a rebind.
 * executeBindings later takes and clears that word under the object's lock and updates only the
 * views whose bits are set. The fragment supplies the skip button's label, visibility and both
 * click targets, and the theme supplies the done button's tint. Six observable fields of the view
 * model supply the icon, title, subtitle, done label, done visibility and progress bar visibility.
 */
package com.galvotor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvotor.BR;
import com.galvotor.R;
import com.galvotor.fragments.TagSelectorFragment;
import com.galvotor.ui.BindingAdaptersKt;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.TagSelectorViewModel;

/**
 * Extends ViewDataBinding, whose requestRebind schedules executeBindings; every view field below
 * is filled once in the constructor and never reassigned.
 */
public class FragmentTagSelectorBinding extends ViewDataBinding {

    /**
     * No layouts are included, so mapBindings gets null here and no child bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Puts the two toolbar ids at slots 7 and 8 of the array mapBindings fills, so those views are
     * found by id although nothing is bound to them; slots 0 to 6 hold the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.bottom_toolbar, 8);
    }

    @NonNull
    public final Toolbar bottomToolbar;

    /**
     * The done button, taken from slot 5: it is tinted from the theme, gets its label and
     * visibility from the view model, and sends its clicks to the fragment's onClickDone.
     */
    @NonNull
    public final Button button2;

    @NonNull
    private final CoordinatorLayout mboundView0;

    /**
     * Shows the conference icon loaded from the view model's url, with a default drawable passed
     * alongside.
     */
    @NonNull
    private final ImageView mboundView1;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView3;

    /**
     * The skip button, whose label, visibility and click target all come from the fragment.
     */
    @NonNull
    private final Button mboundView4;

    /**
     * Shown or hidden by the view model's progress bar visibility value.
     */
    @NonNull
    private final ProgressBar mboundView6;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Null is allowed for each of the three variables; executeBindings then falls back to null
     * text, 0 ints and no listeners.
     */
    @Nullable
    private TagSelectorFragment mFragment;

    @Nullable
    private TagSelectorViewModel mViewModel;

    @Nullable
    private ThemeBinder mTheme;
    /**
     * Listener objects created on the first rebind that has a fragment and afterwards only
     * retargeted with setValue, so a new fragment does not allocate new listeners.
     */
    private OnClickListenerImpl mFragmentOnClickDoneAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentOnClickSkipAndroidViewViewOnClickListener;
    /**
     * One bit per dirty input, as laid out in the flag mapping at the end of the class; every
     * access is inside synchronized(this). The starting value of all ones is replaced by 0x200
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentTagSelectorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of observable slots, matching localFieldId 0 to 5 in onFieldChange
        // and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 6);
        // Fills 9 slots: 0 to 6 from the bound views, and 7 and 8 from the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bottomToolbar = (android.support.v7.widget.Toolbar) bindings[8];
        this.button2 = (android.widget.Button) bindings[5];
        // Bound views have their tags cleared once mapped; the two toolbars, found by id instead,
        // keep theirs.
        this.button2.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[7];
        setRootTag(root);
        // Marks everything dirty so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x200 is part of every mask tested in executeBindings,
                // so it alone makes every branch run and any earlier bits add nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the lone 0x200 from invalidateAll, counts as pending until
            // executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.fragment, BR.theme and BR.viewModel match those sent by notifyPropertyChanged in the
        // setters. An unknown id returns false and stores nothing.
        if (BR.fragment == variableId) {
            // A value of the wrong type throws ClassCastException here before anything is stored.
            setFragment((TagSelectorFragment) variable);
        }
        else if (BR.theme == variableId) {
            setTheme((ThemeBinder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((TagSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable TagSelectorFragment Fragment) {
        // Null is accepted; the next pass then clears the skip button's text and both click
        // listeners.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Nullable
    public TagSelectorFragment getFragment() {
        return mFragment;
    }

    public void setViewModel(@Nullable TagSelectorViewModel ViewModel) {
        // Bit 0x100 is in all six view-model masks, so replacing the view model re-reads every
        // observable field and moves each registration to the new object.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public TagSelectorViewModel getViewModel() {
        return mViewModel;
    }

    public void setTheme(@Nullable ThemeBinder Theme) {
        // Only the done button's tint depends on the theme, through mask 0x280.
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }
    @Nullable
    public ThemeBinder getTheme() {
        return mTheme;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is the icon
        // url field, 1 the progress bar visibility, and so on up to 5 for the subtitle. Any other
        // slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConferenceIconUrl((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressBarVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelDoneBtnVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelDoneBtnLabel((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTitleLabel((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitleLabel((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConferenceIconUrl(ObservableField<java.lang.String> ViewModelConferenceIconUrl, int fieldId) {
        // ObservableField and ObservableInt report a new value with field id 0, so only that id
        // marks the icon url dirty; returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        // Same pattern as the icon url: id 0 sets bit 0x2, which drives only the progress bar's
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneBtnVisibility(ObservableInt ViewModelDoneBtnVisibility, int fieldId) {
        // Bit 0x4 is tested by two masks below, the read of the field and the button2
        // setVisibility call.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneBtnLabel(ObservableField<java.lang.String> ViewModelDoneBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleLabel(ObservableField<java.lang.String> ViewModelTitleLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleLabel(ObservableField<java.lang.String> ViewModelSubtitleLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The word is copied and zeroed in one locked step, so a change that arrives while the
            // views are being written sets fresh bits and gets its own later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or 0, which is what the views receive when the source object
        // is missing; for the visibility ints, 0 is View.VISIBLE.
        java.lang.String viewModelDoneBtnLabelGet = null;
        ObservableField<java.lang.String> viewModelTitleLabel = null;
        ObservableInt viewModelProgressBarVisibility = null;
        ObservableField<java.lang.String> viewModelConferenceIconUrl = null;
        int viewModelProgressBarVisibilityGet = 0;
        ObservableInt viewModelDoneBtnVisibility = null;
        int viewModelDoneBtnVisibilityGet = 0;
        TagSelectorFragment fragment = mFragment;
        View.OnClickListener fragmentOnClickDoneAndroidViewViewOnClickListener = null;
        TagSelectorViewModel viewModel = mViewModel;
        View.OnClickListener fragmentOnClickSkipAndroidViewViewOnClickListener = null;
        ObservableField<java.lang.String> viewModelSubtitleLabel = null;
        java.lang.String fragmentSkipBtnLabel = null;
        int themeAccentColor = 0;
        java.lang.String viewModelConferenceIconUrlGet = null;
        java.lang.String viewModelTitleLabelGet = null;
        ObservableField<java.lang.String> viewModelDoneBtnLabel = null;
        ThemeBinder theme = mTheme;
        int fragmentSkipBtnVisibility = 0;
        java.lang.String viewModelSubtitleLabelGet = null;

        // 0x240 is the fragment bit plus the invalidate bit. Example: setFragment(null) sets 0x40,
        // this branch is entered but its body is skipped, and the pass below sets both listeners
        // to null, the skip label to null and the skip visibility to 0.
        if ((dirtyFlags & 0x240L) != 0) {

                if (fragment != null) {
                    // reuse the click listeners, pointing them at the current fragment
                    fragmentOnClickDoneAndroidViewViewOnClickListener = (((mFragmentOnClickDoneAndroidViewViewOnClickListener == null)
                            ? (mFragmentOnClickDoneAndroidViewViewOnClickListener = new OnClickListenerImpl())
                            : mFragmentOnClickDoneAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnClickSkipAndroidViewViewOnClickListener = (((mFragmentOnClickSkipAndroidViewViewOnClickListener == null)
                            ? (mFragmentOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl1())
                            : mFragmentOnClickSkipAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment.skipBtnLabel()
                    fragmentSkipBtnLabel = fragment.skipBtnLabel();
                    // read fragment.skipBtnVisibility()
                    fragmentSkipBtnVisibility = fragment.skipBtnVisibility();
                }
        }
        // With no theme the accent color stays 0, and that is the color the tint list is built
        // from.
        if ((dirtyFlags & 0x280L) != 0) {

                if (theme != null) {
                    // read theme.getAccentColor()
                    themeAccentColor = theme.getAccentColor();
                }
        }
        // 0x33f is the union of the six view-model masks below, so the whole block is skipped when
        // none of them is dirty.
        if ((dirtyFlags & 0x33fL) != 0) {


            // Each sub-block reads the field object, re-registers its slot on it, then reads its
            // value. Example: a later conferenceIconUrl set goes through onFieldChange case 0 and
            // sets bit 0x1, and then only this block and the loadImage call below run.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.conferenceIconUrl
                        viewModelConferenceIconUrl = viewModel.getConferenceIconUrl();
                    }
                    // Registering even when the field is null drops the listener from a field of a
                    // replaced view model instead of leaving it attached.
                    updateRegistration(0, viewModelConferenceIconUrl);


                    if (viewModelConferenceIconUrl != null) {
                        // read viewModel.conferenceIconUrl.get()
                        viewModelConferenceIconUrlGet = viewModelConferenceIconUrl.get();
                    }
            }
            // A missing view model or field leaves the visibility at 0, so the progress bar is
            // shown.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBarVisibility
                        viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                    }
                    updateRegistration(1, viewModelProgressBarVisibility);


                    if (viewModelProgressBarVisibility != null) {
                        // read viewModel.progressBarVisibility.get()
                        viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.doneBtnVisibility
                        viewModelDoneBtnVisibility = viewModel.getDoneBtnVisibility();
                    }
                    updateRegistration(2, viewModelDoneBtnVisibility);


                    if (viewModelDoneBtnVisibility != null) {
                        // read viewModel.doneBtnVisibility.get()
                        viewModelDoneBtnVisibilityGet = viewModelDoneBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.doneBtnLabel
                        viewModelDoneBtnLabel = viewModel.getDoneBtnLabel();
                    }
                    updateRegistration(3, viewModelDoneBtnLabel);


                    if (viewModelDoneBtnLabel != null) {
                        // read viewModel.doneBtnLabel.get()
                        viewModelDoneBtnLabelGet = viewModelDoneBtnLabel.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleLabel
                        viewModelTitleLabel = viewModel.getTitleLabel();
                    }
                    updateRegistration(4, viewModelTitleLabel);


                    if (viewModelTitleLabel != null) {
                        // read viewModel.titleLabel.get()
                        viewModelTitleLabelGet = viewModelTitleLabel.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleLabel
                        viewModelSubtitleLabel = viewModel.getSubtitleLabel();
                    }
                    updateRegistration(5, viewModelSubtitleLabel);


                    if (viewModelSubtitleLabel != null) {
                        // read viewModel.subtitleLabel.get()
                        viewModelSubtitleLabelGet = viewModelSubtitleLabel.get();
                    }
            }
        }

        // The tint is applied only on API 21 and above; on older builds the done button keeps its
        // own background.
        if ((dirtyFlags & 0x280L) != 0) {

            if (getBuildSdkInt() >= 21) { this.button2.setBackgroundTintList(Converters.convertColorToColorStateList(themeAccentColor)); }
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.button2.setVisibility(viewModelDoneBtnVisibilityGet);
        }
        // Both buttons are written together because the fragment supplies the done button's click
        // target and everything about the skip button.
        if ((dirtyFlags & 0x240L) != 0) {

            this.button2.setOnClickListener(fragmentOnClickDoneAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(fragmentOnClickSkipAndroidViewViewOnClickListener);
            this.mboundView4.setVisibility(fragmentSkipBtnVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, fragmentSkipBtnLabel);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.button2, viewModelDoneBtnLabelGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The url is null when there is no view model or field; the default_conference_logo
            // drawable is passed alongside it every time.
            BindingAdaptersKt.loadImage(this.mboundView1, viewModelConferenceIconUrlGet, getDrawableFromResource(mboundView1, R.drawable.default_conference_logo));
        }
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleLabelGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelSubtitleLabelGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.mboundView6.setVisibility(viewModelProgressBarVisibilityGet);
        }
    }

    @NonNull
    public static FragmentTagSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; DataBindingUtil inflates the layout and may attach
        // it to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTagSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentTagSelectorBinding>inflate(inflater, R.layout.fragment_tag_selector, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTagSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTagSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the result as bind
        // does.
        return bind(inflater.inflate(R.layout.fragment_tag_selector, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTagSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTagSelectorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this exact layout tag is accepted; any other tag, null included,
        // throws, so a view from another layout cannot be bound.
        if (!"layout/fragment_tag_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTagSelectorBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that receives done clicks, replaced on each rebind that has a fragment.
         */
        private TagSelectorFragment value;
        public OnClickListenerImpl setValue(TagSelectorFragment value) {
            this.value = value;
            // Returns null for a null fragment so the caller would clear the listener;
            // executeBindings only calls it with a non-null fragment.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            // Forwards the clicked view to the fragment's onClickDone.
            this.value.onClickDone(view); 
        }
    }
    /**
     * Works like OnClickListenerImpl but forwards to onClickSkip, so the skip button holds its own
     * listener instance.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private TagSelectorFragment value;
        public OnClickListenerImpl1 setValue(TagSelectorFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            this.value.onClickSkip(view); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.conferenceIconUrl
        flag 1 (0x2L): viewModel.progressBarVisibility
        flag 2 (0x4L): viewModel.doneBtnVisibility
        flag 3 (0x8L): viewModel.doneBtnLabel
        flag 4 (0x10L): viewModel.titleLabel
        flag 5 (0x20L): viewModel.subtitleLabel
        flag 6 (0x40L): fragment
        flag 7 (0x80L): theme
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
