/*
 * Binds the sign-up layout's views to a SignUpFragment and a SignUpViewModel. Setters and
 * observable-field callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits and pushes just the affected values into the views. The
 * four edit texts also write back: each inverse listener copies the current text into the matching
 * view model field, and that write can mark the same field dirty again. The submit button's click
 * goes through one reused OnClickListenerImpl that forwards to the fragment. Instances come from
 * the static inflate and bind methods, and bind requires the layout's root tag.
 */
package com.galvotor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.BR;
import com.galvotor.R;
import com.galvotor.fragments.SignUpFragment;
import com.galvotor.viewmodels.SignUpViewModel;

public class FragmentSignUpBinding extends android.databinding.ViewDataBinding  {

    /**
     * Always null, because the static block assigns null and the field is final, so mapBindings
     * has no included layouts to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding tag get a slot here. The toolbar lands at index 12
        // of the bindings array, after the tagged views at indices 0 to 11.
        sViewsWithIds.put(R.id.toolbar, 12);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    /**
     * Each view's number suffix is its index in the bindings array. mboundView1, 3, 5 and 7 are
     * input layouts that only receive labels. mboundView2, 4, 6 and 8 are the edit texts whose
     * text is bound both ways.
     */
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView1;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView2;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView3;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView4;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView5;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView6;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView7;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Index 10. Public so the fragment can reach it. Its label, visibility and click listener are
     * all set in executeBindings.
     */
    @NonNull
    public final android.widget.Button submitBtn;
    /**
     * Index 11. Its visibility follows viewModel.progressBarVisibility.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView11;
    /**
     * Found through sViewsWithIds rather than a tag. No binding block ever writes to it.
     */
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private SignUpFragment mFragment;
    /**
     * Read without the lock by the inverse listeners and by executeBindings, each of which copies
     * it to a local first.
     */
    @Nullable
    private SignUpViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mFragmentOnClickSubmitAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the first-name box's text changes and copies that text into
        // viewModel.firstNameInput. With no view model, or with a null field, the typed text is
        // dropped and only the view holds it.
        @Override
        public void onChange() {
            // Inverse of viewModel.firstNameInput.get()
            //         is viewModel.firstNameInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel
            com.galvotor.viewmodels.SignUpViewModel viewModel = mViewModel;
            // viewModel.firstNameInput
            android.databinding.ObservableField<java.lang.String> viewModelFirstNameInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.firstNameInput != null
            boolean viewModelFirstNameInputJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelFirstNameInput = viewModel.getFirstNameInput();

                viewModelFirstNameInputJavaLangObjectNull = (viewModelFirstNameInput) != (null);
                if (viewModelFirstNameInputJavaLangObjectNull) {




                    // Setting the field notifies its observers. Once executeBindings has
                    // registered slot 3 on this field, onFieldChange sets flag 0x8, and the next
                    // pass writes the same text back into mboundView2.
                    viewModelFirstNameInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same path as the first-name listener, but for mboundView4 and lastNameInput, which maps
        // to slot 4 and flag 0x10.
        @Override
        public void onChange() {
            // Inverse of viewModel.lastNameInput.get()
            //         is viewModel.lastNameInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel.lastNameInput
            android.databinding.ObservableField<java.lang.String> viewModelLastNameInput = null;
            // viewModel
            com.galvotor.viewmodels.SignUpViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.lastNameInput != null
            boolean viewModelLastNameInputJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelLastNameInput = viewModel.getLastNameInput();

                viewModelLastNameInputJavaLangObjectNull = (viewModelLastNameInput) != (null);
                if (viewModelLastNameInputJavaLangObjectNull) {




                    viewModelLastNameInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same path for mboundView6 and emailInput, which maps to slot 6 and flag 0x40.
        @Override
        public void onChange() {
            // Inverse of viewModel.emailInput.get()
            //         is viewModel.emailInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel.emailInput
            android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.emailInput != null
            boolean viewModelEmailInputJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.SignUpViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelEmailInput = viewModel.getEmailInput();

                viewModelEmailInputJavaLangObjectNull = (viewModelEmailInput) != (null);
                if (viewModelEmailInputJavaLangObjectNull) {




                    viewModelEmailInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same path for mboundView8 and passwordInput, which maps to slot 0 and flag 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordInput.get()
            //         is viewModel.passwordInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // viewModel.passwordInput
            android.databinding.ObservableField<java.lang.String> viewModelPasswordInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.SignUpViewModel viewModel = mViewModel;
            // viewModel.passwordInput != null
            boolean viewModelPasswordInputJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPasswordInput = viewModel.getPasswordInput();

                viewModelPasswordInputJavaLangObjectNull = (viewModelPasswordInput) != (null);
                if (viewModelPasswordInputJavaLangObjectNull) {




                    viewModelPasswordInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End of Inverse Binding Event Handlers

    public FragmentSignUpBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of observable slots. It matches the local field ids 0 to 6 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7);
        // 13 sizes the array for indices 0 through 12: entries 0 to 11 come from tagged views and
        // entry 12 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Each tagged view is cast from its slot and then has its tag cleared. The casts must
        // match the layout, or construction throws ClassCastException.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.design.widget.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.support.design.widget.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.design.widget.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.support.design.widget.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.support.design.widget.TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.support.design.widget.TextInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.support.design.widget.TextInputEditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.submitBtn = (android.widget.Button) bindings[10];
        this.submitBtn.setTag(null);
        // The toolbar was found by id, so there is no binding tag to clear.
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[12];
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Sets only flag 0x200. Every mask tested in executeBindings includes that bit, so the
        // first pass reads all seven fields, sets every label and watcher, and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Any pending bits are covered anyway, because 0x200
                // alone selects every block.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since the layout has no child bindings to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * BR.fragment and BR.viewModel are the ids passed to notifyPropertyChanged by setFragment and
     * setViewModel. Any other id returns false and changes nothing. A value of the wrong type
     * throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.galvotor.fragments.SignUpFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.galvotor.viewmodels.SignUpViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable SignUpFragment Fragment) {
        // The field is written outside the lock, and only the dirty bit is guarded. Bit 0x80 falls
        // only in the click-listener mask 0x280, so swapping the fragment re-reads no view model
        // field.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Nullable
    public SignUpFragment getFragment() {
        return mFragment;
    }
    public void setViewModel(@Nullable SignUpViewModel ViewModel) {
        // Bit 0x100 is in every view-model mask, 0x301 through 0x340. A new view model therefore
        // re-reads all seven fields and moves each slot's registration onto the new instance's
        // observables. It is not in 0x280, so the click listener is left alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public SignUpViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, and it equals the dirty
        // bit position. For example, slot 3 is firstNameInput and sets 0x8, which is 1 << 3. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelEmailEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelFirstNameInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLastNameInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSubmitBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelEmailInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPasswordInput(android.databinding.ObservableField<java.lang.String> ViewModelPasswordInput, int fieldId) {
        // Only fieldId 0, the whole-object change id that these observables report when set, marks
        // the field dirty. Any other id returns false and leaves the flags alone. The six handlers
        // below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(android.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailEnabled(android.databinding.ObservableBoolean ViewModelEmailEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstNameInput(android.databinding.ObservableField<java.lang.String> ViewModelFirstNameInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastNameInput(android.databinding.ObservableField<java.lang.String> ViewModelLastNameInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitBtnVisibility(android.databinding.ObservableInt ViewModelSubmitBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailInput(android.databinding.ObservableField<java.lang.String> ViewModelEmailInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the flags under the lock. A change that arrives while the
        // views are being set then adds fresh bits and triggers a later pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the view model or a field is null, the locals keep their defaults: null text,
        // visibility 0 and enabled false. Those defaults are what get applied to the views.
        SignUpFragment fragment = this.mFragment;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        int viewModelProgressBarVisibilityGet = 0;
        int viewModelSubmitBtnVisibilityGet = 0;
        java.lang.String viewModelFirstNameInputGet = null;
        SignUpViewModel viewModel = mViewModel;
        boolean viewModelEmailEnabledGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelLastNameInput = null;
        android.databinding.ObservableField<java.lang.String> viewModelFirstNameInput = null;
        android.databinding.ObservableBoolean viewModelEmailEnabled = null;
        android.databinding.ObservableInt viewModelSubmitBtnVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;
        java.lang.String viewModelEmailInputGet = null;
        java.lang.String viewModelPasswordInputGet = null;
        java.lang.String viewModelLastNameInputGet = null;
        OnClickListenerImpl fragmentOnClickSubmitAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> viewModelPasswordInput = null;

        // 0x37f is every bit except 0x80. A fragment-only change, with flags 0x80, therefore skips
        // all view model reads.
        if ((dirtyFlags & 0x37fL) != 0) {



                // Example: after setViewModel the flags are 0x100, and 0x100 & 0x301 is nonzero,
                // so this block and the other six all run. After only a password edit the flags
                // are 0x1, so only this block and the password setText at the end run.
                if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordInput
                        viewModelPasswordInput = viewModel.getPasswordInput();
                    }
                    // Re-points slot 0 at the current field, so a previous view model's field
                    // stops triggering this binding. Passing null leaves the slot with nothing to
                    // watch.
                    updateRegistration(0, viewModelPasswordInput);


                    if (viewModelPasswordInput != null) {
                        // read viewModel.passwordInput.get()
                        viewModelPasswordInputGet = viewModelPasswordInput.get();
                    }
                }
                if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBarVisibility
                        viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                    }
                    // Slot 1 here must match case 1 in onFieldChange. Renumbering one without the
                    // other would route changes to the wrong dirty bit.
                    updateRegistration(1, viewModelProgressBarVisibility);


                    if (viewModelProgressBarVisibility != null) {
                        // read viewModel.progressBarVisibility.get()
                        viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailEnabled
                        viewModelEmailEnabled = viewModel.getEmailEnabled();
                    }
                    // Slot 2 matches bit 0x4. The boolean is read here and applied to the email
                    // box's enabled state below.
                    updateRegistration(2, viewModelEmailEnabled);


                    if (viewModelEmailEnabled != null) {
                        // read viewModel.emailEnabled.get()
                        viewModelEmailEnabledGet = viewModelEmailEnabled.get();
                    }
                }
                if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstNameInput
                        viewModelFirstNameInput = viewModel.getFirstNameInput();
                    }
                    updateRegistration(3, viewModelFirstNameInput);


                    if (viewModelFirstNameInput != null) {
                        // read viewModel.firstNameInput.get()
                        viewModelFirstNameInputGet = viewModelFirstNameInput.get();
                    }
                }
                if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastNameInput
                        viewModelLastNameInput = viewModel.getLastNameInput();
                    }
                    updateRegistration(4, viewModelLastNameInput);


                    if (viewModelLastNameInput != null) {
                        // read viewModel.lastNameInput.get()
                        viewModelLastNameInputGet = viewModelLastNameInput.get();
                    }
                }
                if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitBtnVisibility
                        viewModelSubmitBtnVisibility = viewModel.getSubmitBtnVisibility();
                    }
                    // Slot 5 matches bit 0x20 and drives the submit button's visibility.
                    updateRegistration(5, viewModelSubmitBtnVisibility);


                    if (viewModelSubmitBtnVisibility != null) {
                        // read viewModel.submitBtnVisibility.get()
                        viewModelSubmitBtnVisibilityGet = viewModelSubmitBtnVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailInput
                        viewModelEmailInput = viewModel.getEmailInput();
                    }
                    // Slot 6 matches bit 0x40 and drives the email box's text.
                    updateRegistration(6, viewModelEmailInput);


                    if (viewModelEmailInput != null) {
                        // read viewModel.emailInput.get()
                        viewModelEmailInputGet = viewModelEmailInput.get();
                    }
                }
        }
        // Mask 0x280 matches the initial pass or a pass after setFragment.
        if ((dirtyFlags & 0x280L) != 0) {

                if (fragment != null) {
                    // read fragment::onClickSubmit
                    fragmentOnClickSubmitAndroidViewViewOnClickListener = ((this.mFragmentOnClickSubmitAndroidViewViewOnClickListener == null) ? (this.mFragmentOnClickSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mFragmentOnClickSubmitAndroidViewViewOnClickListener).setValue(fragment);
                }
        }

        // The labels and text watchers depend on no variable, so they are set only when 0x200 is
        // present, which happens after invalidateAll.
        if ((dirtyFlags & 0x200L) != 0) {



            // The keys are passed as literal strings to setI18nValue, which decides how they
            // become visible text.
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView1, "user.first_name");

            // Only the after-change inverse listener is installed; the three null callbacks add no
            // other text hooks. Each watcher is paired with the listener for the same edit text,
            // so mixing them up would write text into the wrong field.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView3, "user.last_name");

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView5, "mapbuzz_auth.email");

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView7, "mapbuzz_auth.password");

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView9, "resources.onboarding.password_hint");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.submitBtn, "actions.submit");
        }
        if ((dirtyFlags & 0x302L) != 0) {

                // Visibility comes straight from the int field. With no view model it is 0, which
                // is View.VISIBLE.
                this.mboundView11.setVisibility(viewModelProgressBarVisibilityGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The text goes through TextViewBindingAdapter rather than a plain setText call. A
            // null value comes from a missing view model or field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelFirstNameInputGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelLastNameInputGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

                // The enabled state and the text of the email box are separate blocks. Flag 0x4
                // toggles enabled without rewriting the text, and flag 0x40 does the reverse.
                this.mboundView6.setEnabled(viewModelEmailEnabledGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEmailInputGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Password text is pushed the same way as the other fields, from bit 0x1.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelPasswordInputGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

                // With no view model the value is 0, so the button is shown.
                this.submitBtn.setVisibility(viewModelSubmitBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // Passes null when the fragment is null, which removes any listener attached earlier.
            this.submitBtn.setOnClickListener(fragmentOnClickSubmitAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. DataBindingUtil.inflate builds the layout under
        // root and returns this binding type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSignUpBinding>inflate(inflater, R.layout.fragment_sign_up, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind and its tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_sign_up, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSignUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_sign_up carries this tag. Any other view throws instead of
        // being bound against a mismatched view hierarchy.
        if (!"layout/fragment_sign_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignUpBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to. It is replaced on each pass that runs the
         * 0x280 block.
         */
        private SignUpFragment value;
        public OnClickListenerImpl setValue(SignUpFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller hand the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is not null-checked here. executeBindings attaches this listener only after
            // setValue has been given a non-null fragment.
            this.value.onClickSubmit(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.passwordInput
        flag 1 (0x2L): viewModel.progressBarVisibility
        flag 2 (0x4L): viewModel.emailEnabled
        flag 3 (0x8L): viewModel.firstNameInput
        flag 4 (0x10L): viewModel.lastNameInput
        flag 5 (0x20L): viewModel.submitBtnVisibility
        flag 6 (0x40L): viewModel.emailInput
        flag 7 (0x80L): fragment
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
