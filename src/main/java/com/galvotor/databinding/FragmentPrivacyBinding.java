/*
 * Binds the privacy screen's layout to three variables: a fragment, a theme and a view model.
 * Setters and observable-field callbacks each set one bit in a shared dirty mask and request a
 * rebind. executeBindings then takes and clears that mask under the lock, and pushes to the views
 * only the values whose bits are set. The skip button calls the fragment's onClickSkip through a
 * reusable listener holder. The done button routes through the click callback to the view model's
 * done(). The static inflate and bind methods build the binding from the fragment_privacy layout
 * and check the root view's tag first.
 */
package com.galvotor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.galvotor.BR;
import com.galvotor.R;
import com.galvotor.fragments.PrivacyFragment;
import com.galvotor.ui.BindingAdaptersKt;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.PrivacyViewModel;

public class FragmentPrivacyBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 5–8 of the bindings array. Slots 0–4 hold the views located through
     * their binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.privacy_webview, 6);
        sViewsWithIds.put(R.id.privacy_webview_progress, 7);
        sViewsWithIds.put(R.id.bottom_toolbar, 8);
    }

    @NonNull
    public final Toolbar bottomToolbar;
    /**
     * The done button, taken from slot 3. Its tint, visibility, label and click callback are all
     * set in executeBindings.
     */
    @NonNull
    public final Button button2;
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final ProgressBar mboundView4;
    @NonNull
    public final WebView privacyWebview;
    @NonNull
    public final ProgressBar privacyWebviewProgress;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private PrivacyFragment mFragment;
    @Nullable
    private ThemeBinder mTheme;
    @Nullable
    private PrivacyViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mFragmentOnClickSkipAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with only the
     * 0x80 full-rebind bit.
     */
    private long mDirtyFlags = -1;
    /**
     * Single callback for the done button with source id 1. It is created once and attached only
     * during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentPrivacyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable fields this binding can watch. It matches localFieldId
        // 0–3 in onFieldChange.
        super(bindingComponent, root, 4);
        // Walks the view tree into 9 slots: indices 0–4 come from tags and 5–8 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bottomToolbar = (Toolbar) bindings[8];
        this.button2 = (Button) bindings[3];
        // Clears the binding tag once the view is captured, so the tag no longer marks it as
        // unbound.
        this.button2.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.privacyWebview = (WebView) bindings[6];
        this.privacyWebviewProgress = (ProgressBar) bindings[7];
        this.toolbar = (Toolbar) bindings[5];
        // Tags the root with this binding so later lookups on the root view can find it.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Forces the first pass to fill every view even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 7. Every mask tested in executeBindings includes 0x80, so all sections
            // run, for example 0xa0 & 0x80 != 0.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one from a field change not yet bound, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((PrivacyFragment) variable);
        }
        else if (BR.theme == variableId) {
            setTheme((ThemeBinder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PrivacyViewModel) variable);
        }
        else {
            // Unknown ids are ignored and reported with false so the caller knows the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable PrivacyFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 4 (0x10) drives only the 0x90 section: the skip button's listener, visibility
            // and label.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.fragment);
        // The rebind is only requested; the views change when executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public PrivacyFragment getFragment() {
        return mFragment;
    }

    public void setTheme(@Nullable ThemeBinder Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // Bit 5 (0x20) marks the theme, which feeds only the accent tint inside the 0xa0
            // section.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }
    @Nullable
    public ThemeBinder getTheme() {
        return mTheme;
    }

    public void setViewModel(@Nullable PrivacyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 6 (0x40) re-reads all four observable fields, because every view-model mask
            // (0xc1, 0xc2, 0xc4, 0xc8) contains it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public PrivacyViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so 0 is the icon URL, 1 progress
        // visibility, 2 done visibility and 3 done label.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConferenceIconUrl((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressBarVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelDoneBtnVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelDoneBtnLabel((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConferenceIconUrl(ObservableField<String> ViewModelConferenceIconUrl, int fieldId) {
        // Only field id 0 marks the icon dirty. Any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneBtnVisibility(ObservableInt ViewModelDoneBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneBtnLabel(ObservableField<String> ViewModelDoneBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed inside the lock. A change arriving during binding
            // therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConferenceIconUrlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelConferenceIconUrl = null;
        int skipBtnVisibility = 0;
        com.galvotor.fragments.PrivacyFragment fragment = mFragment;
        int viewModelProgressBarVisibilityGet = 0;
        int viewModelDoneBtnVisibilityGet = 0;
        int themeAccentColor = 0;
        com.galvotor.ui.ThemeBinder theme = mTheme;
        java.lang.String viewModelDoneBtnLabelGet = null;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        java.lang.String fragmentSkipBtnLabel = null;
        com.galvotor.viewmodels.PrivacyViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelDoneBtnLabel = null;
        android.databinding.ObservableInt viewModelDoneBtnVisibility = null;
        android.view.View.OnClickListener fragmentOnClickSkipAndroidViewViewOnClickListener = null;

        // 0xa0 is theme or full rebind. With a null theme the accent stays 0 and is still applied
        // as the tint.
        if ((dirtyFlags & 0xa0L) != 0) {

                if (theme != null) {
                    // read theme.getAccentColor()
                    themeAccentColor = theme.getAccentColor();
                }
        }
        // 0xcf is the union of the view-model bit, the four field bits and the full-rebind bit. It
        // gates the reads done in the four blocks that follow.
        if ((dirtyFlags & 0xcfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.conferenceIconUrl
                        viewModelConferenceIconUrl = viewModel.getConferenceIconUrl();
                    }
                    // Moves the listener in slot 0 to the current observable. If the view model is
                    // null, this passes null and drops the watch.
                    updateRegistration(0, viewModelConferenceIconUrl);


                    if (viewModelConferenceIconUrl != null) {
                        // read viewModel.conferenceIconUrl.get()
                        viewModelConferenceIconUrlGet = viewModelConferenceIconUrl.get();
                    }
            }
            // Example: a progress visibility change sets 0x2, and 0x2 & 0xc2 != 0 while 0x2 & 0xc1
            // == 0. So only the progress bar is re-read and updated.
            if ((dirtyFlags & 0xc2L) != 0) {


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
            if ((dirtyFlags & 0xc4L) != 0) {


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
            if ((dirtyFlags & 0xc8L) != 0) {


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
        }
        if ((dirtyFlags & 0x90L) != 0) {


                // A null fragment leaves the listener null, the label null and the visibility 0,
                // which is the value of View.VISIBLE.
                if (fragment != null) {
                    // read fragment::onClickSkip
                    fragmentOnClickSkipAndroidViewViewOnClickListener = (((mFragmentOnClickSkipAndroidViewViewOnClickListener == null) ? (mFragmentOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickSkipAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment.skipBtnLabel()
                    fragmentSkipBtnLabel = fragment.skipBtnLabel();
                    // read fragment.skipBtnVisibility()
                    skipBtnVisibility = fragment.skipBtnVisibility();
                }
        }

        // setBackgroundTintList exists only from API 21, so older builds skip the tint entirely.
        if (((dirtyFlags & 0xa0L) != 0) && (getBuildSdkInt() >= 21)) {

            this.button2.setBackgroundTintList(Converters.convertColorToColorStateList(themeAccentColor));
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.button2.setVisibility(viewModelDoneBtnVisibilityGet);
        }
        // The done button's callback never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {

            this.button2.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.button2, viewModelDoneBtnLabelGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Passes the default conference logo along with the URL, which may be null when the
            // view model or its field is absent.
            com.galvotor.ui.BindingAdaptersKt.loadImage(this.mboundView1, viewModelConferenceIconUrlGet, getDrawableFromResource(this.mboundView1, R.drawable.default_conference_logo));
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // When the fragment is null, setValue was never called, so the skip button receives a
            // null listener.
            this.mboundView2.setOnClickListener(fragmentOnClickSkipAndroidViewViewOnClickListener);
            this.mboundView2.setVisibility(skipBtnVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, fragmentSkipBtnLabel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The int from the observable goes straight to setVisibility, so the view model must
            // hold View visibility constants.
            this.mboundView4.setVisibility(viewModelProgressBarVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvotor.fragments.PrivacyFragment value;
        /**
         * Stores the fragment so onClick can forward to it. The holder is reused across rebinds
         * rather than recreated.
         */
        public OnClickListenerImpl setValue(com.galvotor.fragments.PrivacyFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the caller never attaches a listener that has
            // no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSkip(arg0); 
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is not checked, since mCallback3 with id 1 is the only callback routed here.
        com.galvotor.viewmodels.PrivacyViewModel viewModel = mViewModel;

        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the click does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.done();
        }
    }

    @NonNull
    public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and the given parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPrivacyBinding>inflate(inflater, R.layout.fragment_privacy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks and binds the resulting root through
        // bind.
        return bind(inflater.inflate(R.layout.fragment_privacy, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPrivacyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPrivacyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout, or with no tag,
        // fails here with a RuntimeException.
        if (!"layout/fragment_privacy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first full rebind.
        return new FragmentPrivacyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.conferenceIconUrl
        flag 1 (0x2L): viewModel.progressBarVisibility
        flag 2 (0x4L): viewModel.doneBtnVisibility
        flag 3 (0x8L): viewModel.doneBtnLabel
        flag 4 (0x10L): fragment
        flag 5 (0x20L): theme
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
