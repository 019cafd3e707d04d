/*
 * Connects a layout of seven views to an onboarding fragment and a view model. The fragment's
 * continue and skip handlers become click listeners. The view model's two observable ints set the
 * visibility of the continue button and the progress bar, and its email field is kept in step with
 * the text input in both directions. Setters and observer callbacks only set bits in mDirtyFlags
 * and request a rebind; executeBindings later takes and clears those bits and updates just the
 * views whose inputs changed. Labels come from fixed i18n keys through
 * BindingAdaptersKt.setI18nValue, and only on a full invalidation.
 */
package com.galvotor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galvotor.BR;
import com.galvotor.fragments.OnboardingWelcomeGalvotorFragment;
import com.galvotor.viewmodels.OnboardingWelcomeViewModel;

/**
 * Each instance owns the views found under one root, plus the fragment and view model it reads
 * from; all view updates happen in executeBindings.
 */
public class FragmentOnboardingWelcomeGalvotorBinding extends android.databinding.ViewDataBinding {

    /**
     * Both stay null, so mapBindings fills the view array from the layout's binding tags alone,
     * with no included layouts and no extra id lookups.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.Button continueBtn;
    /**
     * The private views are reached only through this binding; their positions in the bindings
     * array are fixed by the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView2;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    public final android.widget.TextView skipBtn;
    // variables
    @Nullable
    private OnboardingWelcomeGalvotorFragment mFragment;
    @Nullable
    private com.galvotor.viewmodels.OnboardingWelcomeViewModel mViewModel;
    /**
     * The two listener objects are created once and then reused by setValue on later rebinds, so a
     * new fragment does not allocate new listeners.
     */
    private OnClickListenerImpl mFragmentOnClickContinueAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentOnClickSkipAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailInput.get()
            //         is viewModel.emailInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.emailInput != null
            boolean viewModelEmailInputJavaLangObjectNull = false;
            // viewModel.emailInput
            android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;
            // viewModel
            com.galvotor.viewmodels.OnboardingWelcomeViewModel viewModel = mViewModel;


            // Both references are read once into locals; if the view model or its emailInput is
            // null, the typed text is dropped and nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmailInput = viewModel.getEmailInput();

                viewModelEmailInputJavaLangObjectNull = (viewModelEmailInput) != (null);
                if (viewModelEmailInputJavaLangObjectNull) {




                    // Setting the field fires its change callback, which sets flag 0x4 through
                    // onChangeViewModelEmailInput and schedules a rebind that writes the value
                    // back to this same input.
                    viewModelEmailInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // State variables
    private long mDirtyFlags = -1L;

    public FragmentOnboardingWelcomeGalvotorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 3 is the number of observable slots, ids 0 to 2, which must match the cases in
        // onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 3);
        // The array holds 7 views: 0 root layout, 1 title text, 2 input layout, 3 email input, 4
        // continue button, 5 progress bar, 6 skip text.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.continueBtn = (android.widget.Button) bindings[4];
        // Each view's tag is cleared once it has been found by index, so the tag is free for other
        // use.
        this.continueBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.design.widget.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.skipBtn = (android.widget.TextView) bindings[6];
        this.skipBtn.setTag(null);
        // The root tag ties this binding to its view; invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here, because 0x20 is part of every
                // mask tested in executeBindings, so a full pass covers all other bits.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x20 of a full invalidation, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.fragment and BR.viewModel are the ids notifyPropertyChanged sends in the setters. Any
        // other id returns false, so a caller can tell that this layout has no such variable.
        if (BR.fragment == variableId) {
            setFragment((OnboardingWelcomeGalvotorFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((OnboardingWelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks only flag 0x8. For example, with flags 0x8 executeBindings passes the 0x28 test and
     * rebuilds both click listeners, but 0x8 & 0x37 is 0, so visibility and text are left alone.
     */
    public void setFragment(@Nullable OnboardingWelcomeGalvotorFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Nullable
    public OnboardingWelcomeGalvotorFragment getFragment() {
        return mFragment;
    }

    /**
     * Marks flag 0x10, which lies in 0x31, 0x32 and 0x34, so all three observables are read again
     * from the new view model and their registrations are moved over to it.
     */
    public void setViewModel(@Nullable OnboardingWelcomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public OnboardingWelcomeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 progress bar visibility, 1
        // continue button visibility, 2 email input.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelContinueBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelEmailInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(android.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        // ObservableInt and ObservableField report a new value with field id 0; any other id
        // returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as above, but sets flag 0x2 so the next pass updates only the continue button's
     * visibility.
     */
    private boolean onChangeViewModelContinueBtnVisibility(android.databinding.ObservableInt ViewModelContinueBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x4 so the next pass reads the email text again and writes it to the input.
     */
    private boolean onChangeViewModelEmailInput(android.databinding.ObservableField<java.lang.String> ViewModelEmailInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fragment
        com.galvotor.fragments.OnboardingWelcomeGalvotorFragment fragment = mFragment;
        // viewModel.continueBtnVisibility
        android.databinding.ObservableInt viewModelContinueBtnVisibility = null;
        // viewModel.emailInput.get()
        java.lang.String viewModelEmailInputGet = null;
        // fragment::onClickSkip
        android.view.View.OnClickListener fragmentOnClickSkipAndroidViewViewOnClickListener = null;
        // fragment::onClickContinue
        android.view.View.OnClickListener fragmentOnClickContinueAndroidViewViewOnClickListener = null;
        // viewModel.emailInput
        android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;
        // viewModel
        com.galvotor.viewmodels.OnboardingWelcomeViewModel viewModel = mViewModel;
        // viewModel.progressBarVisibility
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        // viewModel.progressBarVisibility.get()
        int viewModelProgressBarVisibilityGet = 0;
        // viewModel.continueBtnVisibility.get()
        int viewModelContinueBtnVisibilityGet = 0;

        // 0x28 is fragment (0x8) or full invalidation (0x20).
        if ((dirtyFlags & 0x28L) != 0) {



                // With a null fragment both locals stay null, so the later setOnClickListener
                // calls remove the buttons' listeners.
                if (fragment != null) {
                    // read fragment::onClickContinue
                    fragmentOnClickContinueAndroidViewViewOnClickListener = (((mFragmentOnClickContinueAndroidViewViewOnClickListener == null) ? (mFragmentOnClickContinueAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickContinueAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment::onClickSkip
                    fragmentOnClickSkipAndroidViewViewOnClickListener = (((mFragmentOnClickSkipAndroidViewViewOnClickListener == null) ? (mFragmentOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentOnClickSkipAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        // 0x37 combines all three observable bits with viewModel (0x10) and full invalidation
        // (0x20); each inner test then narrows this to one observable.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBarVisibility
                        viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                    }
                    // Called even when the observable is null, so the observer moves off a
                    // replaced or cleared ObservableInt and onto the new one in slot 0.
                    updateRegistration(0, viewModelProgressBarVisibility);

                    if (viewModelProgressBarVisibility != null) {
                        // read viewModel.progressBarVisibility.get()
                        viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                    }
            }
            // For example, flags 0x2 from a visibility change pass only this inner test, since 0x2
            // & 0x31 and 0x2 & 0x34 are 0.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.continueBtnVisibility
                        viewModelContinueBtnVisibility = viewModel.getContinueBtnVisibility();
                    }
                    updateRegistration(1, viewModelContinueBtnVisibility);

                    if (viewModelContinueBtnVisibility != null) {
                        // read viewModel.continueBtnVisibility.get()
                        viewModelContinueBtnVisibilityGet = viewModelContinueBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailInput
                        viewModelEmailInput = viewModel.getEmailInput();
                    }
                    // Registering slot 2 is what makes later edits or set calls on emailInput
                    // reach onChangeViewModelEmailInput.
                    updateRegistration(2, viewModelEmailInput);

                    if (viewModelEmailInput != null) {
                        // read viewModel.emailInput.get()
                        viewModelEmailInputGet = viewModelEmailInput.get();
                    }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.continueBtn.setOnClickListener(fragmentOnClickContinueAndroidViewViewOnClickListener);
            this.skipBtn.setOnClickListener(fragmentOnClickSkipAndroidViewViewOnClickListener);
        }
        // Labels and the text watcher depend on no variable, so they are set only on a full
        // invalidation such as the one the constructor starts.
        if ((dirtyFlags & 0x20L) != 0) {

            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.continueBtn, "actions.continue");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView1, "resources.onboarding.find_conference");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView2, "mapbuzz_auth.email");
            // Only the change listener is installed; it routes every edit to
            // mboundView3androidTextAttrChanged and so into the view model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.skipBtn, "actions.skip");
        }
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x32L) != 0) {

                // With a null view model or a null observable the value stays 0, which is
                // View.VISIBLE, so the button shows by default.
                this.continueBtn.setVisibility(viewModelContinueBtnVisibilityGet);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                this.mboundView5.setVisibility(viewModelProgressBarVisibilityGet);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                // A null view model or emailInput passes null here, the default of
                // viewModelEmailInputGet.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEmailInputGet);
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private OnboardingWelcomeGalvotorFragment value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickContinue(arg0); 
        }

        /**
         * Returning null for a null fragment lets a caller hand the result straight to
         * setOnClickListener and clear the listener.
         */
        public OnClickListenerImpl setValue(OnboardingWelcomeGalvotorFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards to onClickSkip.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private OnboardingWelcomeGalvotorFragment value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSkip(arg0); 
        }

        public OnClickListenerImpl1 setValue(OnboardingWelcomeGalvotorFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    @NonNull
    public static FragmentOnboardingWelcomeGalvotorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOnboardingWelcomeGalvotorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and constructs this binding for its root.
        return android.databinding.DataBindingUtil.<FragmentOnboardingWelcomeGalvotorBinding>inflate(inflater, com.galvotor.R.layout.fragment_onboarding_welcome_galvotor, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOnboardingWelcomeGalvotorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOnboardingWelcomeGalvotorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the new root
        // through bind.
        return bind(inflater.inflate(com.galvotor.R.layout.fragment_onboarding_welcome_galvotor, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOnboardingWelcomeGalvotorBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOnboardingWelcomeGalvotorBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, or a view with no
        // tag, fails with a RuntimeException that names the tag it found.
        if (!"layout/fragment_onboarding_welcome_galvotor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOnboardingWelcomeGalvotorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.progressBarVisibility
        flag 1 (0x2L): viewModel.continueBtnVisibility
        flag 2 (0x4L): viewModel.emailInput
        flag 3 (0x8L): fragment
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
