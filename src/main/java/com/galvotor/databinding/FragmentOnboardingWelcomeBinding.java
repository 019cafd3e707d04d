/*
 * Connects the onboarding welcome layout to three bound variables (a fragment, a theme and a view
 * model) and keeps its views in step with them. The setters and the callbacks from the view
 * model's observables record what changed as bits in mDirtyFlags and then ask for a rebind.
 * executeBindings reads and clears those bits, re-reads only the affected values and pushes them
 * into the continue button, the email field and the progress bar. Text typed into the email field
 * flows back into the view model's email observable, so the field works in both directions.
 * Instances come from the static inflate and bind factories.
 */
package com.galvotor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.galvotor.BR;
import com.galvotor.R;
import com.galvotor.fragments.OnboardingWelcomeFragment;
import com.galvotor.ui.BindingAdaptersKt;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.OnboardingWelcomeViewModel;

public class FragmentOnboardingWelcomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button continueBtn;
    private OnClickListenerImpl mFragmentOnClickContinueAndroidViewViewOnClickListener;
    private OnboardingWelcomeFragment mFragment;
    /**
     * Bits: 1 progress bar visibility, 2 continue button visibility, 4 email input, 8 fragment, 16
     * theme, 32 view model, 64 full refresh. Guarded by synchronized(this) everywhere it is read
     * or written.
     */
    private long mDirtyFlags;
    private ThemeBinder mTheme;
    private OnboardingWelcomeViewModel mViewModel;
    private final FrameLayout mboundView0;
    private final TextInputLayout mboundView1;
    private final TextInputEditText mboundView2;
    /**
     * Attached to the email field in executeBindings on a full refresh (bit 64). It carries user
     * edits back to the view model.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged;
    private final ProgressBar mboundView4;
    public final ImageView splashscreen;

    public FragmentOnboardingWelcomeBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 matches the three observable slots (0, 1 and 2) used with updateRegistration and
        // dispatched in onFieldChange.
        super(bindingComponent, root, 3);
        this.mboundView2androidTextAttrChanged = new InverseBindingListener() {

            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(FragmentOnboardingWelcomeBinding.this.mboundView2);
                boolean set = false;
                // With no view model, or a view model whose getEmailInput returns null, the typed
                // text is dropped and no exception is raised.
                OnboardingWelcomeViewModel viewModel = FragmentOnboardingWelcomeBinding.this.mViewModel;
                if(viewModel != null) {
                    set = true;
                }

                if(set) {
                    ObservableField emailInput = viewModel.getEmailInput();
                    set = false;
                    if(emailInput != null) {
                        set = true;
                    }

                    if(set) {
                        emailInput.set(textString);
                    }
                }

            }
        };
        this.mDirtyFlags = -1L;
        // Finds six views at indices 0 to 5. Index 5 (splashscreen) is listed in sViewsWithIds by
        // its id, which is why it alone gets no setTag(null) below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.continueBtn = (Button)bindings[3];
        this.continueBtn.setTag(null);
        this.mboundView0 = (FrameLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputLayout)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextInputEditText)bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ProgressBar)bindings[4];
        this.mboundView4.setTag(null);
        this.splashscreen = (ImageView)bindings[5];
        this.setRootTag(root);
        // Sets only bit 64, replacing the -1 assigned above, so the first executeBindings applies
        // every binding.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 64 alone already selects every block in
            // executeBindings.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * BR.fragment, BR.theme and BR.viewModel match the ids passed to notifyPropertyChanged in the
     * setters. Any other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(BR.fragment == variableId) {
            this.setFragment((OnboardingWelcomeFragment)variable);
        } else if(BR.theme == variableId) {
            this.setTheme((ThemeBinder)variable);
        } else if(BR.viewModel == variableId) {
            this.setViewModel((OnboardingWelcomeViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its dirty bit under the lock,
     * notify observers of this binding, then request a rebind. The actual view update happens
     * later in executeBindings.
     */
    public void setFragment(@Nullable OnboardingWelcomeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Nullable
    public OnboardingWelcomeFragment getFragment() {
        return this.mFragment;
    }

    public void setTheme(@Nullable ThemeBinder Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }

    @Nullable
    public ThemeBinder getTheme() {
        return this.mTheme;
    }

    public void setViewModel(@Nullable OnboardingWelcomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public OnboardingWelcomeViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 progress bar visibility, 1 continue
     * button visibility, 2 email input. Returning true triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
        case 0:
            changed = this.onChangeViewModelProgressBarVisibility((ObservableInt)object, fieldId);
            break;
        case 1:
            changed = this.onChangeViewModelContinueBtnVisibility((ObservableInt)object, fieldId);
            break;
        case 2:
            changed = this.onChangeViewModelEmailInput((ObservableField)object, fieldId);
            break;
        default:
            changed = false;
        }

        return changed;
    }

    private boolean onChangeViewModelProgressBarVisibility(ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        boolean result;
        // fieldId 0 is the id an ObservableInt or ObservableField sends for a change to its whole
        // value. Any other id is ignored and returns false.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    private boolean onChangeViewModelContinueBtnVisibility(ObservableInt ViewModelContinueBtnVisibility, int fieldId) {
        boolean result;
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    private boolean onChangeViewModelEmailInput(ObservableField<String> ViewModelEmailInput, int fieldId) {
        boolean result;
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while
            // bindings run sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OnboardingWelcomeFragment fragment = this.mFragment;
        ThemeBinder theme = this.mTheme;
        OnboardingWelcomeViewModel viewModel = this.mViewModel;
        OnClickListenerImpl fragmentOnClickContinueAndroidViewViewOnClickListener = null;
        int themeAccentColor = 0;
        ObservableField<String> viewModelEmailInput = null;
        int viewModelContinueBtnVisibilityGet = 0;
        ObservableInt continueBtnVisibility = null;
        int viewModelProgressBarVisibilityGet = 0;
        String viewModelEmailInputGet = null;
        ObservableInt progressBarVisibility = null;
        // 72 = 64|8: a new fragment or a full refresh. With a null fragment the listener stays
        // null, so the button's click handler is cleared below.
        if((dirtyFlags & 72L) != 0L && fragment != null) {
            if(this.mFragmentOnClickContinueAndroidViewViewOnClickListener == null) {
                this.mFragmentOnClickContinueAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }

            // A single OnClickListenerImpl is reused across rebinds and only has its target
            // fragment replaced.
            fragmentOnClickContinueAndroidViewViewOnClickListener = this.mFragmentOnClickContinueAndroidViewViewOnClickListener.setValue(fragment);
        }

        // 80 = 64|16. A null theme leaves the accent color at 0, and that 0 is still converted
        // into the tint below.
        if((dirtyFlags & 80L) != 0L && theme != null) {
            themeAccentColor = theme.getAccentColor();
        }

        // 103 = 64|32|4|2|1. For example, setViewModel sets bit 32, and 32 & 97, 32 & 98 and 32 &
        // 100 are all nonzero, so all three observables are fetched and registered again. A change
        // to the progress bar alone (bit 1) touches only the first block.
        if((dirtyFlags & 103L) != 0L) {
            boolean viewModelJavaLangObjectNull;
            if((dirtyFlags & 97L) != 0L) {
                viewModelJavaLangObjectNull = viewModel != null;
                if(viewModelJavaLangObjectNull) {
                    progressBarVisibility = viewModel.getProgressBarVisibility();
                }

                // Registering null, when there is no view model, drops any earlier observable in
                // slot 0, so the previous view model can no longer trigger rebinds. The visibility
                // then stays 0.
                this.updateRegistration(0, progressBarVisibility);
                if(progressBarVisibility != null) {
                    viewModelProgressBarVisibilityGet = progressBarVisibility.get();
                }
            }

            if((dirtyFlags & 98L) != 0L) {
                viewModelJavaLangObjectNull = viewModel != null;
                if(viewModelJavaLangObjectNull) {
                    continueBtnVisibility = viewModel.getContinueBtnVisibility();
                }

                this.updateRegistration(1, continueBtnVisibility);
                if(continueBtnVisibility != null) {
                    viewModelContinueBtnVisibilityGet = continueBtnVisibility.get();
                }
            }

            if((dirtyFlags & 100L) != 0L) {
                viewModelJavaLangObjectNull = viewModel != null;
                if(viewModelJavaLangObjectNull) {
                    viewModelEmailInput = viewModel.getEmailInput();
                }

                this.updateRegistration(2, viewModelEmailInput);
                if(viewModelEmailInput != null) {
                    viewModelEmailInputGet = viewModelEmailInput.get();
                }
            }
        }

        // setBackgroundTintList exists only from API 21, so on older devices the theme accent is
        // not applied.
        if((dirtyFlags & 80L) != 0L && getBuildSdkInt() >= 21) {
            this.continueBtn.setBackgroundTintList(Converters.convertColorToColorStateList(themeAccentColor));
        }

        if((dirtyFlags & 98L) != 0L) {
            this.continueBtn.setVisibility(viewModelContinueBtnVisibilityGet);
        }

        if((dirtyFlags & 72L) != 0L) {
            this.continueBtn.setOnClickListener(fragmentOnClickContinueAndroidViewViewOnClickListener);
        }

        // Runs only on a full refresh. The i18n keys and the text watcher are set once, not on
        // each property change.
        if((dirtyFlags & 64L) != 0L) {
            BindingAdaptersKt.setI18nValue(this.continueBtn, "actions.continue");
            BindingAdaptersKt.setI18nValue(this.mboundView1, "mapbuzz_auth.email");
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.mboundView2androidTextAttrChanged);
        }

        if((dirtyFlags & 100L) != 0L) {
            // Runs when the email observable fires or the view model changes. A null email value
            // from a missing view model or observable is passed on as is.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelEmailInputGet);
        }

        if((dirtyFlags & 97L) != 0L) {
            this.mboundView4.setVisibility(viewModelProgressBarVisibilityGet);
        }

    }

    @NonNull
    public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentOnboardingWelcomeBinding>inflate(inflater, R.layout.fragment_onboarding_welcome, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then wraps the view through bind so the
        // tag check applies.
        return bind(inflater.inflate(R.layout.fragment_onboarding_welcome, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentOnboardingWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOnboardingWelcomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose root tag is not this layout's tag is rejected with a RuntimeException
        // rather than being bound to the wrong layout.
        if(!"layout/fragment_onboarding_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentOnboardingWelcomeBinding(bindingComponent, view);
        }
    }

    static {
        // No included layouts. Only splashscreen needs an id lookup, at binding index 5.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splashscreen, 5);
    }

    /**
     * Click target for the continue button. It forwards each click to the fragment stored by
     * setValue.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private OnboardingWelcomeFragment value;

        public FragmentOnboardingWelcomeBinding.OnClickListenerImpl setValue(OnboardingWelcomeFragment value) {
            this.value = value;
            // Returning null for a null fragment lets executeBindings clear the click listener
            // instead of installing one with no target.
            return value == null?null:this;
        }

        public void onClick(View view) {
            this.value.onClickContinue(view);
        }
    }
}
