/*
 * Binds the login fragment layout to a LoginFragment and a LoginViewModel, keeping the email and
 * password fields two-way synced with the view model's observable fields and routing button clicks
 * to the fragment. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits and updates only the views whose
 * inputs changed. Bit 0x1 is passwordInput, 0x2 emailEnabled, 0x4 emailInput, 0x8 fragment, 0x10
 * viewModel and 0x20 a full invalidation. Edits typed into the two fields flow back through the
 * inverse listeners into the view model.
 */
package com.galvotor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.BR;
import com.galvotor.R;
import com.galvotor.fragments.LoginFragment;
import com.galvotor.viewmodels.LoginViewModel;

public class FragmentLoginBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag get fixed slots in the bindings array: the
        // toolbar lands in slot 8 and the login form in slot 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.login_form, 9);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.support.design.widget.TextInputLayout emailLayout;
    @NonNull
    private final android.support.design.widget.TextInputEditText emailEditText;
    @NonNull
    private final android.support.design.widget.TextInputLayout passwordLayout;
    @NonNull
    private final android.support.design.widget.TextInputEditText passwordEditText;
    @NonNull
    private final android.widget.Button loginButton;
    @NonNull
    private final android.widget.TextView needHelpText;
    @NonNull
    public final android.widget.LinearLayout loginForm;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private LoginFragment mFragment;
    @Nullable
    private LoginViewModel mViewModel;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private OnClickListenerImpl loginClickListener;
    /**
     * Each click listener instance is created once and then reused across rebinds, with only its
     * target fragment swapped.
     */
    private OnClickListenerImpl1 needHelpClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener emailEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailInput.get()
            //         is viewModel.emailInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentLoginBinding.this.emailEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.emailInput != null
            boolean viewModelEmailInputJavaLangObjectNull = false;
            // viewModel.emailInput
            android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;
            // viewModel
            com.galvotor.viewmodels.LoginViewModel viewModel = mViewModel;


            // Reads mViewModel once into a local so a concurrent setViewModel cannot swap it
            // between the null check and the use.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmailInput = viewModel.getEmailInput();

                viewModelEmailInputJavaLangObjectNull = (viewModelEmailInput) != (null);
                if (viewModelEmailInputJavaLangObjectNull) {




                    // Setting the field notifies its observers. That lands in onFieldChange as
                    // slot 2, which marks 0x4 dirty.
                    viewModelEmailInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of the email listener for the password field. It writes into viewModel.passwordInput,
     * which is registered as slot 0.
     */
    private android.databinding.InverseBindingListener passwordEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordInput.get()
            //         is viewModel.passwordInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentLoginBinding.this.passwordEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.passwordInput != null
            boolean viewModelPasswordInputJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.LoginViewModel viewModel = mViewModel;
            // viewModel.passwordInput
            android.databinding.ObservableField<java.lang.String> viewModelPasswordInput = null;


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

    public FragmentLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots this binding tracks: 0 passwordInput, 1
        // emailEnabled and 2 emailInput, matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 3);
        // Collects the 10 views into an array indexed by their binding slot. Tagged views fill
        // slots 0 to 7 and the id-mapped views fill slots 8 and 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.coordinatorLayout = ((android.support.design.widget.CoordinatorLayout) bindings[0]);
        // Clears the binding tag each tagged view carried so it is not seen again. loginForm and
        // toolbar were located by id, so they are left as they are.
        this.coordinatorLayout.setTag(null);
        this.emailEditText = ((android.support.design.widget.TextInputEditText) bindings[3]);
        this.emailEditText.setTag(null);
        this.emailLayout = ((android.support.design.widget.TextInputLayout) bindings[2]);
        this.emailLayout.setTag(null);
        this.loginButton = ((android.widget.Button) bindings[6]);
        this.loginButton.setTag(null);
        this.loginForm = ((android.widget.LinearLayout) bindings[9]);
        this.needHelpText = ((android.widget.TextView) bindings[7]);
        this.needHelpText.setTag(null);
        this.passwordEditText = ((android.support.design.widget.TextInputEditText) bindings[5]);
        this.passwordEditText.setTag(null);
        this.passwordLayout = ((android.support.design.widget.TextInputLayout) bindings[4]);
        this.passwordLayout.setTag(null);
        this.titleText = ((android.widget.TextView) bindings[1]);
        this.titleText.setTag(null);
        this.toolbar = ((android.support.v7.widget.Toolbar) bindings[8]);
        setRootTag(root);
        // Schedules the first full bind, so the initial pass applies the i18n text, text watchers
        // and any values already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 alone is enough to rebuild everything, because every mask tested in
                // executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one left by a setter before the scheduled rebind ran, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.fragment or BR.viewModel, so the caller knows the
     * variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.galvotor.fragments.LoginFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.galvotor.viewmodels.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable LoginFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Marks only the fragment bit, so the next pass rebuilds just the two click listeners
            // (mask 0x28).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fragment);
        // Schedules a rebind rather than updating views here. Several setters called in a row
        // therefore collapse into one executeBindings pass.
        super.requestRebind();
    }
    @Nullable
    public LoginFragment getFragment() {
        return mFragment;
    }
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The viewModel bit is part of masks 0x31, 0x32 and 0x34, so all three observables are
            // re-read and re-registered on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, which tells the callback which
        // observable fired. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelEmailInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPasswordInput(android.databinding.ObservableField<java.lang.String> ViewModelPasswordInput, int fieldId) {
        // fieldId 0 is the id an ObservableField or ObservableBoolean sends when its whole value
        // changes, so only that marks the field dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailEnabled(android.databinding.ObservableBoolean ViewModelEmailEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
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
        long dirtyFlags = 0;
        // Takes the flags and zeroes them under the lock. A change that arrives while this pass
        // runs sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults to false, so the email field is disabled whenever the view model or its
        // emailEnabled field is null.
        boolean viewModelEmailEnabledGet = false;
        com.galvotor.viewmodels.LoginViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelPasswordInput = null;
        java.lang.String viewModelPasswordInputGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;
        java.lang.String viewModelEmailInputGet = null;
        android.databinding.ObservableBoolean viewModelEmailEnabled = null;
        com.galvotor.fragments.LoginFragment fragment = mFragment;
        OnClickListenerImpl fragmentOnClickLogin = null;
        OnClickListenerImpl1 fragmentOnClickNeedHelp = null;

        // 0x28 means the fragment changed or a full invalidation happened. Example: after
        // setViewModel only, dirtyFlags is 0x10, 0x10 & 0x28 is 0, and the listeners are left
        // alone.
        if ((dirtyFlags & 0x28L) != 0) {



                // With a null fragment both listeners stay null, and the later setOnClickListener
                // calls remove click handling from the button and help text.
                if (fragment != null) {
                    // read fragment::onClickLogin
                    fragmentOnClickLogin = ((loginClickListener == null) ? (loginClickListener = new OnClickListenerImpl()) : loginClickListener).setValue(fragment);
                    // read fragment::onClickNeedHelp
                    fragmentOnClickNeedHelp = ((needHelpClickListener == null) ? (needHelpClickListener = new OnClickListenerImpl1()) : needHelpClickListener).setValue(fragment);
                }
        }
        // 0x37 is the union of the three per-field masks below, so this block is skipped when only
        // the fragment bit is set.
        if ((dirtyFlags & 0x37L) != 0) {


                // Example: after emailInput alone changes, dirtyFlags is 0x4 and 0x4 & 0x31 is 0,
                // so the password field is neither re-read nor rewritten.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.passwordInput
                            viewModelPasswordInput = viewModel.getPasswordInput();
                        }
                        // Runs even when the observable is null, so slot 0 always follows the
                        // current view model's passwordInput. A changed view model's old field
                        // then no longer drives this binding.
                        updateRegistration(0, viewModelPasswordInput);


                        if (viewModelPasswordInput != null) {
                            // read viewModel.passwordInput.get()
                            viewModelPasswordInputGet = viewModelPasswordInput.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emailEnabled
                            viewModelEmailEnabled = viewModel.getEmailEnabled();
                        }
                        // Keeps slot 1 tied to the current emailEnabled, so toggling it later
                        // reaches onFieldChange and sets bit 0x2.
                        updateRegistration(1, viewModelEmailEnabled);


                        if (viewModelEmailEnabled != null) {
                            // read viewModel.emailEnabled.get()
                            viewModelEmailEnabledGet = viewModelEmailEnabled.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emailInput
                            viewModelEmailInput = viewModel.getEmailInput();
                        }
                        // Keeps slot 2 tied to the current emailInput, the same field that
                        // emailEditTextandroidTextAttrChanged writes into.
                        updateRegistration(2, viewModelEmailInput);


                        if (viewModelEmailInput != null) {
                            // read viewModel.emailInput.get()
                            viewModelEmailInputGet = viewModelEmailInput.get();
                        }
                }
        }
        // Only a full invalidation sets 0x20, so the localized labels and the text watchers are
        // applied once per invalidateAll, not on every value change.
        if ((dirtyFlags & 0x20L) != 0) {

            // Labels are set by passing translation keys to the app's setI18nValue adapter, not
            // literal text.
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.emailLayout, "mapbuzz_auth.email");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.loginButton, "actions.user.login");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.needHelpText, "actions.user.login_help");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.passwordLayout, "mapbuzz_auth.password");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.titleText, "resources.login.title");
            // Installs the inverse listener as the watcher's change callback, which closes the
            // two-way loop from typed text back to the view model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEditTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.emailEditText.setEnabled(viewModelEmailEnabledGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null value from a missing view model or field goes straight to setText here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, viewModelEmailInputGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, viewModelPasswordInputGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Receives the cached listener, or null when no fragment is bound.
            this.loginButton.setOnClickListener(fragmentOnClickLogin);
            this.needHelpText.setOnClickListener(fragmentOnClickNeedHelp);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private LoginFragment value;
        /**
         * Returns null for a null fragment, so the caller sets a null click listener instead of
         * one that would call a missing target.
         */
        public OnClickListenerImpl setValue(LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings only calls setValue with a non-null fragment, so value is set
            // whenever this listener is attached.
            value.onClickLogin(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private LoginFragment value;
        /**
         * Same contract as OnClickListenerImpl.setValue, but clicks go to onClickNeedHelp.
         */
        public OnClickListenerImpl1 setValue(LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickNeedHelp(arg0);
        }
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches to root when requested and constructs
        // this binding from the layout.
        return android.databinding.DataBindingUtil.<FragmentLoginBinding>inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and never attaches, then validates and binds the new view
        // through bind.
        return bind(inflater.inflate(R.layout.fragment_login, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of fragment_login carries this tag. Any other view, including an untagged or
        // null-tagged one, is rejected before the constructor would read the wrong slots.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginBinding(bindingComponent, view);
    }
}
