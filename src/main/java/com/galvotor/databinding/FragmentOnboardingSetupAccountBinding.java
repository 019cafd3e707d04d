/*
 * Keeps thirteen views of one layout in step with a view model's twenty observable fields, one
 * theme color and four click targets. The views come from the static inflate and bind factories.
 * The shared state is a 64-bit dirty mask. Setters and observable change handlers OR bits into
 * mDirtyFlags under the instance lock and ask for a rebind. executeBindings later takes and clears
 * the mask, re-reads only the sources whose bits are set, and writes their values into the
 * matching views. Two radio buttons also write their checked state back into the view model, and
 * four clickable views call the view model that is current at click time.
 */
package com.galvotor.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.BR;
import com.galvotor.R;

/**
 * Holds typed references to the layout's views and three bindable variables. It also acts as the
 * Listener that the four click wrappers call back into with their source ids 1 to 4.
 */
public class FragmentOnboardingSetupAccountBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that bind nothing but are still exposed as fields. Each entry maps a resource id to
     * the slot that mapBindings fills in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 11 and 12 come after the binding-tagged slots 0 to 10, which is why the
        // constructor asks for 13 slots. These two are found by id, so the constructor leaves
        // their tags alone.
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.info_icon, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout bottomButtonsLayout;
    @NonNull
    public final android.widget.RadioButton emailBtn;
    @NonNull
    public final android.widget.TextView iKnowMyPasswordBtn;
    @NonNull
    public final android.widget.Button iKnowMyPasswordLargeBtn;
    @NonNull
    public final android.widget.TextView infoIcon;
    /**
     * Root view at slot 0. It is private because callers reach the root through the base class's
     * getRoot.
     */
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final android.widget.TextView resendLinkBtn;
    @NonNull
    public final android.widget.Button sendLinkBtn;
    @NonNull
    public final android.widget.RadioButton smsBtn;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView verifyWith;
    // variables
    @Nullable
    private com.galvotor.fragments.OnboardingSetupAccountFragment mFragment;
    /**
     * Source of every text, visibility, enabled, color and checked value. Replacing it through
     * setViewModel sets bit 22, and the next pass re-fetches all twenty observables from it.
     */
    @Nullable
    private com.galvotor.viewmodels.OnboardingSetupAccountViewModel mViewModel;
    /**
     * Only body.primaryColor is read from it. A null object or a null body gives a null color for
     * the three text-color adapter calls.
     */
    @Nullable
    private com.galvotor.api.dto.ThemeDTO.ThemeSettingsDTO mThemeSettings;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Four click wrappers are built once in the constructor, each with a fixed id that it passes
     * to _internalCallbackOnClick. mCallback6 carries id 3 and goes on resendLinkBtn.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * mCallback4 carries id 1 and goes on sendLinkBtn, mCallback5 carries id 2 for the large
     * password Button, and mCallback7 carries id 4 for the small password TextView.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // listeners
    private android.databinding.InverseBindingListener emailBtnandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Two-way half of the emailBtn checked binding. CompoundButtonBindingAdapter calls
        // onChange when the button's state changes, and the new state is pushed into the view
        // model's ObservableBoolean.
        @Override
        public void onChange() {
            // writes the radio button's checked state back into viewModel.emailBtnCheckedState
            boolean callbackArg_0 = emailBtn.isChecked();
            // viewModel.getEmailBtnCheckedState()
            android.databinding.ObservableBoolean viewModelEmailBtnCheckedState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.OnboardingSetupAccountViewModel viewModel = mViewModel;

            // mViewModel is read once into a local, so the null check and the getter act on the
            // same object even if setViewModel runs in between.
            viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmailBtnCheckedState = viewModel.getEmailBtnCheckedState();

                if (viewModelEmailBtnCheckedState != null) {
                    // Setting the observable notifies its registered listener, which reaches
                    // onFieldChange as slot 10 and sets bit 0x400. The next pass then writes the
                    // same state back to the button. If the view model or its observable is null,
                    // the toggle is dropped and only the widget keeps the new state.
                    viewModelEmailBtnCheckedState.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for smsBtn, into smsBtnCheckedState. That observable is registered at slot
     * 11, so the resulting notification sets bit 0x800.
     */
    private android.databinding.InverseBindingListener smsBtnandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the radio button's checked state back into viewModel.smsBtnCheckedState
            boolean callbackArg_0 = smsBtn.isChecked();
            // viewModel.getSmsBtnCheckedState()
            android.databinding.ObservableBoolean viewModelSmsBtnCheckedState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.OnboardingSetupAccountViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {

                viewModelSmsBtnCheckedState = viewModel.getSmsBtnCheckedState();

                if (viewModelSmsBtnCheckedState != null) {
                    viewModelSmsBtnCheckedState.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Wires a binding onto an already inflated root. mDirtyFlags starts at -1, with every bit set,
     * so hasPendingBindings reports true even before invalidateAll narrows the mask to bit 23 at
     * the end.
     */
    public FragmentOnboardingSetupAccountBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the number of observable slots, local field ids 0 to 19, that updateRegistration
        // and onFieldChange share.
        super(bindingComponent, root, 20);
        // Collects the 13 views into an array indexed by slot. Each cast below relies on its slot
        // holding the view type the layout declares there.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bottomButtonsLayout = (android.widget.LinearLayout) bindings[8];
        // Clears the tag that marked this view for lookup, leaving the view's tag free once the
        // reference is held in a field.
        this.bottomButtonsLayout.setTag(null);
        this.emailBtn = (android.widget.RadioButton) bindings[3];
        this.emailBtn.setTag(null);
        this.iKnowMyPasswordBtn = (android.widget.TextView) bindings[10];
        this.iKnowMyPasswordBtn.setTag(null);
        this.iKnowMyPasswordLargeBtn = (android.widget.Button) bindings[7];
        this.iKnowMyPasswordLargeBtn.setTag(null);
        this.infoIcon = (android.widget.TextView) bindings[12];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resendLinkBtn = (android.widget.TextView) bindings[9];
        this.resendLinkBtn.setTag(null);
        this.sendLinkBtn = (android.widget.Button) bindings[6];
        this.sendLinkBtn.setTag(null);
        this.smsBtn = (android.widget.RadioButton) bindings[4];
        this.smsBtn.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[2];
        this.subtitle.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[11];
        this.verifyWith = (android.widget.TextView) bindings[5];
        this.verifyWith.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // These ids must match the cases in _internalCallbackOnClick. Ids 1 and 3 both lead to
        // sendLink, and ids 2 and 4 both lead to iKnowMyPassword.
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass. Until it runs, the views show only their layout values
        // and have no listeners attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 23 belongs to every mask tested in executeBindings,
                // so this bit alone makes every block run, including the listener block that tests
                // 0x800000 by itself. For example, 0x800000 & 0xc00040 and 0x800000 & 0xa00000 are
                // both non-zero.
                mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due, including the -1 start value. executeBindings
            // zeroes the field, and after that this returns false until a setter or observable
            // sets a bit again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR ids of the three layout variables. It returns false for any other
        // id so a caller can tell the value was not taken. A value of the wrong type fails its
        // cast with ClassCastException.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.galvotor.fragments.OnboardingSetupAccountFragment) variable);
        }
        else if (BR.themeSettings == variableId) {
            setThemeSettings((com.galvotor.api.dto.ThemeDTO.ThemeSettingsDTO) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.galvotor.viewmodels.OnboardingSetupAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. Unlike the other two setters, it sets no dirty bit and requests
     * no rebind.
     */
    public void setFragment(@Nullable com.galvotor.fragments.OnboardingSetupAccountFragment Fragment) {
        this.mFragment = Fragment;
    }
    @Nullable
    public com.galvotor.fragments.OnboardingSetupAccountFragment getFragment() {
        return mFragment;
    }

    /**
     * Marks bit 21, whose mask 0xa00000 reaches only the three theme-colored text views, so the
     * view model's fields are not re-read. notifyPropertyChanged uses BR.themeSettings, the same
     * id setVariable accepts for this value.
     */
    public void setThemeSettings(@Nullable com.galvotor.api.dto.ThemeDTO.ThemeSettingsDTO ThemeSettings) {
        this.mThemeSettings = ThemeSettings;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BR.themeSettings);
        super.requestRebind();
    }
    @Nullable
    public com.galvotor.api.dto.ThemeDTO.ThemeSettingsDTO getThemeSettings() {
        return mThemeSettings;
    }

    /**
     * Sets bit 22, which every per-field read mask 0xc0…. contains, so the next pass fetches all
     * twenty observables from the new object and moves each slot's registration to it. For
     * example, 0x400000 & 0xc00001 is non-zero, so verifyWith is re-read. Bit 22 is not in
     * 0xa00000, so the theme colors are left alone.
     */
    public void setViewModel(@Nullable com.galvotor.viewmodels.OnboardingSetupAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.galvotor.viewmodels.OnboardingSetupAccountViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, 0 to 19, so
        // each case casts to the observable type registered there. Any other id returns false and
        // schedules nothing. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVerifyWith((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIKnowMyPasswordBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelIKnowMyPasswordLargeBtnLabel((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelResendLinkBtnLabel((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelSmsBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelBottomButtonsLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelSmsBtnLabel((android.databinding.ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelSendLinkBtnLabel((android.databinding.ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelIKnowMyPasswordLargeBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelEmailBtnCheckedState((android.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelSmsBtnCheckedState((android.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelEmailBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelSendLinkBtnTextColor((android.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeViewModelIKnowMyPasswordBtnLabel((android.databinding.ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeViewModelTitleVisibility((android.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onChangeViewModelEmailBtnLabel((android.databinding.ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeViewModelSendLinkBtnEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeViewModelResendLinkBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 19 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one pattern. fieldId 0 is what these observables report when
     * their value is set as a whole, and only that id marks the bit equal to 1 shifted left by the
     * slot number. For example, slot 0 gives 0x1 and slot 19 gives 0x80000. Any other fieldId is
     * ignored and returns false.
     */
    private boolean onChangeViewModelVerifyWith(android.databinding.ObservableField<String> ViewModelVerifyWith, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIKnowMyPasswordBtnVisibility(android.databinding.ObservableInt ViewModelIKnowMyPasswordBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIKnowMyPasswordLargeBtnLabel(android.databinding.ObservableField<String> ViewModelIKnowMyPasswordLargeBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResendLinkBtnLabel(android.databinding.ObservableField<String> ViewModelResendLinkBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsBtnVisibility(android.databinding.ObservableInt ViewModelSmsBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomButtonsLayoutVisibility(android.databinding.ObservableInt ViewModelBottomButtonsLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsBtnLabel(android.databinding.ObservableField<String> ViewModelSmsBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendLinkBtnLabel(android.databinding.ObservableField<String> ViewModelSendLinkBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIKnowMyPasswordLargeBtnVisibility(android.databinding.ObservableInt ViewModelIKnowMyPasswordLargeBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 pairs with emailBtnandroidCheckedAttrChanged, so a user toggle of emailBtn ends up
     * here as well as a change made by the view model.
     */
    private boolean onChangeViewModelEmailBtnCheckedState(android.databinding.ObservableBoolean ViewModelEmailBtnCheckedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsBtnCheckedState(android.databinding.ObservableBoolean ViewModelSmsBtnCheckedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailBtnVisibility(android.databinding.ObservableInt ViewModelEmailBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 carries an int color that is passed as-is to TextView.setTextColor. The theme color,
     * by contrast, is a String handed to a custom adapter.
     */
    private boolean onChangeViewModelSendLinkBtnTextColor(android.databinding.ObservableInt ViewModelSendLinkBtnTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIKnowMyPasswordBtnLabel(android.databinding.ObservableField<String> ViewModelIKnowMyPasswordBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleVisibility(android.databinding.ObservableInt ViewModelTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailBtnLabel(android.databinding.ObservableField<String> ViewModelEmailBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 drives only sendLinkBtn.setEnabled.
     */
    private boolean onChangeViewModelSendLinkBtnEnabled(android.databinding.ObservableBoolean ViewModelSendLinkBtnEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResendLinkBtnVisibility(android.databinding.ObservableInt ViewModelResendLinkBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass in two phases. The read phase takes values from the sources whose bits are
     * set, or from all of them when bit 22 or 23 is set. The write phase then updates only the
     * views whose masks match. Keeping the phases apart lets one value read once, such as
     * primaryColor, feed several views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under the same lock, so a change arriving while this pass runs
            // sets bits in the fresh mDirtyFlags and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read into locals once, so the whole pass uses one consistent pair
        // even if a setter runs meanwhile.
        com.galvotor.api.dto.ThemeDTO.ThemeSettingsDTO themeSettings = mThemeSettings;
        // Every local starts at null, 0 or false, and a view whose source is missing receives that
        // default. Visibility 0 is View.VISIBLE, text becomes null, and checked or enabled becomes
        // false.
        android.databinding.ObservableField<String> viewModelIKnowMyPasswordLargeBtnLabel = null;
        android.databinding.ObservableField<String> viewModelVerifyWith = null;
        android.databinding.ObservableInt viewModelBottomButtonsLayoutVisibility = null;
        android.databinding.ObservableField<String> viewModelSmsBtnLabel = null;
        java.lang.String viewModelVerifyWithGet = null;
        android.databinding.ObservableInt viewModelSmsBtnVisibility = null;
        android.databinding.ObservableInt viewModelEmailBtnVisibility = null;
        com.galvotor.viewmodels.OnboardingSetupAccountViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<String> viewModelResendLinkBtnLabel = null;
        java.lang.String viewModelSmsBtnLabelGet = null;
        android.databinding.ObservableInt viewModelTitleVisibility = null;
        android.databinding.ObservableInt viewModelIKnowMyPasswordBtnVisibility = null;
        java.lang.String viewModelIKnowMyPasswordLargeBtnLabelGet = null;
        java.lang.String viewModelResendLinkBtnLabelGet = null;
        java.lang.String viewModelSendLinkBtnLabelGet = null;
        android.databinding.ObservableInt viewModelIKnowMyPasswordLargeBtnVisibility = null;
        java.lang.String viewModelIKnowMyPasswordBtnLabelGet = null;
        int viewModelTitleVisibilityGet = 0;
        boolean viewModelSmsBtnCheckedStateGet = false;
        android.databinding.ObservableField<String> viewModelTitle = null;
        android.databinding.ObservableBoolean viewModelEmailBtnCheckedState = null;
        int viewModelIKnowMyPasswordLargeBtnVisibilityGet = 0;
        android.databinding.ObservableField<String> viewModelSendLinkBtnLabel = null;
        int viewModelBottomButtonsLayoutVisibilityGet = 0;
        int viewModelSmsBtnVisibilityGet = 0;
        java.lang.String themeSettingsBodyPrimaryColor = null;
        com.galvotor.api.dto.ThemeDTO.ThemeSettingsDTO.BodyDTO themeSettingsBody = null;
        android.databinding.ObservableField<String> viewModelIKnowMyPasswordBtnLabel = null;
        android.databinding.ObservableInt viewModelResendLinkBtnVisibility = null;
        int viewModelResendLinkBtnVisibilityGet = 0;
        int viewModelEmailBtnVisibilityGet = 0;
        android.databinding.ObservableInt viewModelSendLinkBtnTextColor = null;
        android.databinding.ObservableField<String> viewModelEmailBtnLabel = null;
        java.lang.String viewModelEmailBtnLabelGet = null;
        java.lang.String viewModelSubtitleGet = null;
        android.databinding.ObservableField<String> viewModelSubtitle = null;
        boolean viewModelEmailBtnCheckedStateGet = false;
        android.databinding.ObservableBoolean viewModelSendLinkBtnEnabled = null;
        boolean viewModelSendLinkBtnEnabledGet = false;
        android.databinding.ObservableBoolean viewModelSmsBtnCheckedState = null;
        int viewModelIKnowMyPasswordBtnVisibilityGet = 0;
        int viewModelSendLinkBtnTextColorGet = 0;

        // Tests bits 21 (setThemeSettings) and 23 (invalidateAll) only, so a view-model change
        // never recomputes the color.
        if ((dirtyFlags & 0xa00000L) != 0) {

                if (themeSettings != null) {
                    // read themeSettings.body
                    themeSettingsBody = themeSettings.body;
                }

                // With no theme or no body, the color stays null and is still passed to the
                // adapters in the write phase.
                if (themeSettingsBody != null) {
                    // read themeSettings.body.primaryColor
                    themeSettingsBodyPrimaryColor = themeSettingsBody.primaryColor;
                }
        }
        // 0xcfffff is bits 0 to 19 plus 22 and 23, the union of every read mask below. The whole
        // read phase is therefore skipped when only the theme changed, because 0x200000 & 0xcfffff
        // is 0.
        if ((dirtyFlags & 0xcfffffL) != 0) {


            // read viewModel.verifyWith
            if ((dirtyFlags & 0xc00001L) != 0) {
                // Each block resets its local, fetches the observable from the view model if one
                // is present, registers it under the block's slot, and then unwraps the value.
                viewModelVerifyWith = null;
                if (viewModel != null) {
                    viewModelVerifyWith = viewModel.getVerifyWith();
                }
                // Registering even a null observable matters, because it releases the listener on
                // whatever observable held slot 0 before. Slot 0 must match case 0 in
                // onFieldChange and bit 0x1.
                updateRegistration(0, viewModelVerifyWith);
                if (viewModelVerifyWith != null) {
                    // read viewModel.verifyWith.get()
                    viewModelVerifyWithGet = viewModelVerifyWith.get();
                }
            }
            // read viewModel.iKnowMyPasswordBtnVisibility
            if ((dirtyFlags & 0xc00002L) != 0) {
                viewModelIKnowMyPasswordBtnVisibility = null;
                if (viewModel != null) {
                    viewModelIKnowMyPasswordBtnVisibility = viewModel.getIKnowMyPasswordBtnVisibility();
                }
                // Slot 1 holds an ObservableInt. A null observable leaves the visibility at 0.
                updateRegistration(1, viewModelIKnowMyPasswordBtnVisibility);
                if (viewModelIKnowMyPasswordBtnVisibility != null) {
                    // read viewModel.iKnowMyPasswordBtnVisibility.get()
                    viewModelIKnowMyPasswordBtnVisibilityGet = viewModelIKnowMyPasswordBtnVisibility.get();
                }
            }
            // read viewModel.title
            if ((dirtyFlags & 0xc00004L) != 0) {
                viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                // Slot 2. Only the title text depends on it, and title visibility has its own slot
                // 15.
                updateRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // read viewModel.iKnowMyPasswordLargeBtnLabel
            if ((dirtyFlags & 0xc00008L) != 0) {
                viewModelIKnowMyPasswordLargeBtnLabel = null;
                if (viewModel != null) {
                    viewModelIKnowMyPasswordLargeBtnLabel = viewModel.getIKnowMyPasswordLargeBtnLabel();
                }
                updateRegistration(3, viewModelIKnowMyPasswordLargeBtnLabel);
                if (viewModelIKnowMyPasswordLargeBtnLabel != null) {
                    // read viewModel.iKnowMyPasswordLargeBtnLabel.get()
                    viewModelIKnowMyPasswordLargeBtnLabelGet = viewModelIKnowMyPasswordLargeBtnLabel.get();
                }
            }
            // read viewModel.resendLinkBtnLabel
            if ((dirtyFlags & 0xc00010L) != 0) {
                viewModelResendLinkBtnLabel = null;
                if (viewModel != null) {
                    viewModelResendLinkBtnLabel = viewModel.getResendLinkBtnLabel();
                }
                updateRegistration(4, viewModelResendLinkBtnLabel);
                if (viewModelResendLinkBtnLabel != null) {
                    // read viewModel.resendLinkBtnLabel.get()
                    viewModelResendLinkBtnLabelGet = viewModelResendLinkBtnLabel.get();
                }
            }
            // read viewModel.smsBtnVisibility
            if ((dirtyFlags & 0xc00020L) != 0) {
                viewModelSmsBtnVisibility = null;
                if (viewModel != null) {
                    viewModelSmsBtnVisibility = viewModel.getSmsBtnVisibility();
                }
                updateRegistration(5, viewModelSmsBtnVisibility);
                if (viewModelSmsBtnVisibility != null) {
                    // read viewModel.smsBtnVisibility.get()
                    viewModelSmsBtnVisibilityGet = viewModelSmsBtnVisibility.get();
                }
            }
            // read viewModel.bottomButtonsLayoutVisibility
            if ((dirtyFlags & 0xc00040L) != 0) {
                viewModelBottomButtonsLayoutVisibility = null;
                if (viewModel != null) {
                    viewModelBottomButtonsLayoutVisibility = viewModel.getBottomButtonsLayoutVisibility();
                }
                // Drives the LinearLayout that holds the bottom buttons. Hiding it hides the
                // buttons inside, whatever their own visibility values are.
                updateRegistration(6, viewModelBottomButtonsLayoutVisibility);
                if (viewModelBottomButtonsLayoutVisibility != null) {
                    // read viewModel.bottomButtonsLayoutVisibility.get()
                    viewModelBottomButtonsLayoutVisibilityGet = viewModelBottomButtonsLayoutVisibility.get();
                }
            }
            // read viewModel.smsBtnLabel
            if ((dirtyFlags & 0xc00080L) != 0) {
                viewModelSmsBtnLabel = null;
                if (viewModel != null) {
                    viewModelSmsBtnLabel = viewModel.getSmsBtnLabel();
                }
                updateRegistration(7, viewModelSmsBtnLabel);
                if (viewModelSmsBtnLabel != null) {
                    // read viewModel.smsBtnLabel.get()
                    viewModelSmsBtnLabelGet = viewModelSmsBtnLabel.get();
                }
            }
            // read viewModel.sendLinkBtnLabel
            if ((dirtyFlags & 0xc00100L) != 0) {
                viewModelSendLinkBtnLabel = null;
                if (viewModel != null) {
                    viewModelSendLinkBtnLabel = viewModel.getSendLinkBtnLabel();
                }
                updateRegistration(8, viewModelSendLinkBtnLabel);
                if (viewModelSendLinkBtnLabel != null) {
                    // read viewModel.sendLinkBtnLabel.get()
                    viewModelSendLinkBtnLabelGet = viewModelSendLinkBtnLabel.get();
                }
            }
            // read viewModel.iKnowMyPasswordLargeBtnVisibility
            if ((dirtyFlags & 0xc00200L) != 0) {
                viewModelIKnowMyPasswordLargeBtnVisibility = null;
                if (viewModel != null) {
                    viewModelIKnowMyPasswordLargeBtnVisibility = viewModel.getIKnowMyPasswordLargeBtnVisibility();
                }
                updateRegistration(9, viewModelIKnowMyPasswordLargeBtnVisibility);
                if (viewModelIKnowMyPasswordLargeBtnVisibility != null) {
                    // read viewModel.iKnowMyPasswordLargeBtnVisibility.get()
                    viewModelIKnowMyPasswordLargeBtnVisibilityGet = viewModelIKnowMyPasswordLargeBtnVisibility.get();
                }
            }
            // read viewModel.emailBtnCheckedState
            if ((dirtyFlags & 0xc00400L) != 0) {
                viewModelEmailBtnCheckedState = null;
                if (viewModel != null) {
                    viewModelEmailBtnCheckedState = viewModel.getEmailBtnCheckedState();
                }
                // Registering slot 10 is what lets the write-back from emailBtn return as a dirty
                // bit.
                updateRegistration(10, viewModelEmailBtnCheckedState);
                if (viewModelEmailBtnCheckedState != null) {
                    // read viewModel.emailBtnCheckedState.get()
                    viewModelEmailBtnCheckedStateGet = viewModelEmailBtnCheckedState.get();
                }
            }
            // read viewModel.smsBtnCheckedState
            if ((dirtyFlags & 0xc00800L) != 0) {
                viewModelSmsBtnCheckedState = null;
                if (viewModel != null) {
                    viewModelSmsBtnCheckedState = viewModel.getSmsBtnCheckedState();
                }
                updateRegistration(11, viewModelSmsBtnCheckedState);
                if (viewModelSmsBtnCheckedState != null) {
                    // read viewModel.smsBtnCheckedState.get()
                    viewModelSmsBtnCheckedStateGet = viewModelSmsBtnCheckedState.get();
                }
            }
            // read viewModel.emailBtnVisibility
            if ((dirtyFlags & 0xc01000L) != 0) {
                viewModelEmailBtnVisibility = null;
                if (viewModel != null) {
                    viewModelEmailBtnVisibility = viewModel.getEmailBtnVisibility();
                }
                updateRegistration(12, viewModelEmailBtnVisibility);
                if (viewModelEmailBtnVisibility != null) {
                    // read viewModel.emailBtnVisibility.get()
                    viewModelEmailBtnVisibilityGet = viewModelEmailBtnVisibility.get();
                }
            }
            // read viewModel.sendLinkBtnTextColor
            if ((dirtyFlags & 0xc02000L) != 0) {
                viewModelSendLinkBtnTextColor = null;
                if (viewModel != null) {
                    viewModelSendLinkBtnTextColor = viewModel.getSendLinkBtnTextColor();
                }
                // Slot 13. Its color int feeds sendLinkBtn only.
                updateRegistration(13, viewModelSendLinkBtnTextColor);
                if (viewModelSendLinkBtnTextColor != null) {
                    // read viewModel.sendLinkBtnTextColor.get()
                    viewModelSendLinkBtnTextColorGet = viewModelSendLinkBtnTextColor.get();
                }
            }
            // read viewModel.iKnowMyPasswordBtnLabel
            if ((dirtyFlags & 0xc04000L) != 0) {
                viewModelIKnowMyPasswordBtnLabel = null;
                if (viewModel != null) {
                    viewModelIKnowMyPasswordBtnLabel = viewModel.getIKnowMyPasswordBtnLabel();
                }
                updateRegistration(14, viewModelIKnowMyPasswordBtnLabel);
                if (viewModelIKnowMyPasswordBtnLabel != null) {
                    // read viewModel.iKnowMyPasswordBtnLabel.get()
                    viewModelIKnowMyPasswordBtnLabelGet = viewModelIKnowMyPasswordBtnLabel.get();
                }
            }
            // read viewModel.titleVisibility
            if ((dirtyFlags & 0xc08000L) != 0) {
                viewModelTitleVisibility = null;
                if (viewModel != null) {
                    viewModelTitleVisibility = viewModel.getTitleVisibility();
                }
                updateRegistration(15, viewModelTitleVisibility);
                if (viewModelTitleVisibility != null) {
                    // read viewModel.titleVisibility.get()
                    viewModelTitleVisibilityGet = viewModelTitleVisibility.get();
                }
            }
            // read viewModel.emailBtnLabel
            if ((dirtyFlags & 0xc10000L) != 0) {
                viewModelEmailBtnLabel = null;
                if (viewModel != null) {
                    viewModelEmailBtnLabel = viewModel.getEmailBtnLabel();
                }
                updateRegistration(16, viewModelEmailBtnLabel);
                if (viewModelEmailBtnLabel != null) {
                    // read viewModel.emailBtnLabel.get()
                    viewModelEmailBtnLabelGet = viewModelEmailBtnLabel.get();
                }
            }
            // read viewModel.sendLinkBtnEnabled
            if ((dirtyFlags & 0xc20000L) != 0) {
                viewModelSendLinkBtnEnabled = null;
                if (viewModel != null) {
                    viewModelSendLinkBtnEnabled = viewModel.getSendLinkBtnEnabled();
                }
                // Slot 17 is read as a boolean. With no view model, sendLinkBtn gets false and is
                // disabled.
                updateRegistration(17, viewModelSendLinkBtnEnabled);
                if (viewModelSendLinkBtnEnabled != null) {
                    // read viewModel.sendLinkBtnEnabled.get()
                    viewModelSendLinkBtnEnabledGet = viewModelSendLinkBtnEnabled.get();
                }
            }
            // read viewModel.resendLinkBtnVisibility
            if ((dirtyFlags & 0xc40000L) != 0) {
                viewModelResendLinkBtnVisibility = null;
                if (viewModel != null) {
                    viewModelResendLinkBtnVisibility = viewModel.getResendLinkBtnVisibility();
                }
                updateRegistration(18, viewModelResendLinkBtnVisibility);
                if (viewModelResendLinkBtnVisibility != null) {
                    // read viewModel.resendLinkBtnVisibility.get()
                    viewModelResendLinkBtnVisibilityGet = viewModelResendLinkBtnVisibility.get();
                }
            }
            // read viewModel.subtitle
            if ((dirtyFlags & 0xc80000L) != 0) {
                viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                // Slot 19 is the last of the twenty registrations, and its bit 0x80000 is the
                // highest of the per-field bits.
                updateRegistration(19, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc00040L) != 0) {

            // Each write repeats the mask of the read block that produced its value, so a view is
            // written only in a pass where that value was just read. Otherwise the local would
            // still hold its default.
            this.bottomButtonsLayout.setVisibility(viewModelBottomButtonsLayoutVisibilityGet);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {

            this.emailBtn.setVisibility(viewModelEmailBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xc10000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailBtn, viewModelEmailBtnLabelGet);
        }
        if ((dirtyFlags & 0xc00400L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.emailBtn, viewModelEmailBtnCheckedStateGet);
        }
        // Tests bit 23 alone, so listeners are attached only on a full invalidation, and a
        // setViewModel call does not reattach them. The click callbacks look up mViewModel when
        // pressed, so a later view model is still reached.
        if ((dirtyFlags & 0x800000L) != 0) {

            // A null plain listener plus the inverse listener as the attr-changed hook wires the
            // two-way checked binding for emailBtn.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.emailBtn, (android.widget.CompoundButton.OnCheckedChangeListener)null, emailBtnandroidCheckedAttrChanged);
            // The small password TextView gets id 4 and the large password Button gets id 2. Both
            // reach iKnowMyPassword.
            this.iKnowMyPasswordBtn.setOnClickListener(mCallback7);
            this.iKnowMyPasswordLargeBtn.setOnClickListener(mCallback5);
            // resendLinkBtn gets id 3 and sendLinkBtn gets id 1. Both reach sendLink.
            this.resendLinkBtn.setOnClickListener(mCallback6);
            this.sendLinkBtn.setOnClickListener(mCallback4);
            // Same two-way wiring for smsBtn, using its own inverse listener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.smsBtn, (android.widget.CompoundButton.OnCheckedChangeListener)null, smsBtnandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {

            this.iKnowMyPasswordBtn.setVisibility(viewModelIKnowMyPasswordBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xc04000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.iKnowMyPasswordBtn, viewModelIKnowMyPasswordBtnLabelGet);
        }
        // One theme color drives three views. sendLinkBtn is not among them because its color
        // comes from view-model slot 13.
        if ((dirtyFlags & 0xa00000L) != 0) {

            // A String color goes through the app's own adapter rather than TextView.setTextColor.
            com.galvotor.ui.BindingAdaptersKt.setTextColor(this.iKnowMyPasswordBtn, themeSettingsBodyPrimaryColor);
            com.galvotor.ui.BindingAdaptersKt.setTextColor(this.iKnowMyPasswordLargeBtn, themeSettingsBodyPrimaryColor);
            com.galvotor.ui.BindingAdaptersKt.setTextColor(this.resendLinkBtn, themeSettingsBodyPrimaryColor);
        }
        if ((dirtyFlags & 0xc00008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.iKnowMyPasswordLargeBtn, viewModelIKnowMyPasswordLargeBtnLabelGet);
        }
        if ((dirtyFlags & 0xc00200L) != 0) {

            this.iKnowMyPasswordLargeBtn.setVisibility(viewModelIKnowMyPasswordLargeBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xc40000L) != 0) {

            this.resendLinkBtn.setVisibility(viewModelResendLinkBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.resendLinkBtn, viewModelResendLinkBtnLabelGet);
        }
        if ((dirtyFlags & 0xc00100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sendLinkBtn, viewModelSendLinkBtnLabelGet);
        }
        if ((dirtyFlags & 0xc20000L) != 0) {

            // sendLinkBtn's enabled state and its color come from separate slots, 17 and 13, so a
            // change in one does not rewrite the other.
            this.sendLinkBtn.setEnabled(viewModelSendLinkBtnEnabledGet);
        }
        if ((dirtyFlags & 0xc02000L) != 0) {

            this.sendLinkBtn.setTextColor(viewModelSendLinkBtnTextColorGet);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {

            this.smsBtn.setVisibility(viewModelSmsBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.smsBtn, viewModelSmsBtnLabelGet);
        }
        if ((dirtyFlags & 0xc00800L) != 0) {

            // Each radio button's checked state comes from its own observable, and this pass
            // writes each state as read.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.smsBtn, viewModelSmsBtnCheckedStateGet);
        }
        if ((dirtyFlags & 0xc80000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xc00004L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc08000L) != 0) {

            this.title.setVisibility(viewModelTitleVisibilityGet);
        }
        if ((dirtyFlags & 0xc00001L) != 0) {

            // Final write of the pass: verifyWith text from slot 0.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifyWith, viewModelVerifyWithGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each click wrapper in the constructor. An id outside 1 to 4
        // matches no case, and the click does nothing.
        switch(sourceId) {
            // Id 1 is sendLinkBtn. mViewModel is read at click time, so a click before
            // setViewModel, or after it is set to null, is ignored.
            case 1: {
                // viewModel
                com.galvotor.viewmodels.OnboardingSetupAccountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.sendLink();
                }
                break;
            }
            // Id 2 is the large password Button.
            case 2: {
                // viewModel
                com.galvotor.viewmodels.OnboardingSetupAccountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.iKnowMyPassword();
                }
                break;
            }
            // Id 3 is resendLinkBtn, which shares sendLink with id 1.
            case 3: {
                // viewModel
                com.galvotor.viewmodels.OnboardingSetupAccountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.sendLink();
                }
                break;
            }
            // Id 4 is the small password TextView, which shares iKnowMyPassword with id 2.
            case 4: {
                // viewModel
                com.galvotor.viewmodels.OnboardingSetupAccountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.iKnowMyPassword();
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component that DataBindingUtil holds.
     */
    @NonNull
    public static FragmentOnboardingSetupAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate builds the view tree and this binding together. With attachToRoot
     * false, root only supplies layout params.
     */
    @NonNull
    public static FragmentOnboardingSetupAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentOnboardingSetupAccountBinding>inflate(inflater, com.galvotor.R.layout.fragment_onboarding_setup_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOnboardingSetupAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root gets no parent layout params, and then binds the result
     * through bind.
     */
    @NonNull
    public static FragmentOnboardingSetupAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.galvotor.R.layout.fragment_onboarding_setup_account, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOnboardingSetupAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOnboardingSetupAccountBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view carrying this layout's root binding tag. Any other view throws
        // RuntimeException naming the tag it found.
        if (!"layout/fragment_onboarding_setup_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOnboardingSetupAccountBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.verifyWith
        flag 1 (0x2L): viewModel.iKnowMyPasswordBtnVisibility
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.iKnowMyPasswordLargeBtnLabel
        flag 4 (0x10L): viewModel.resendLinkBtnLabel
        flag 5 (0x20L): viewModel.smsBtnVisibility
        flag 6 (0x40L): viewModel.bottomButtonsLayoutVisibility
        flag 7 (0x80L): viewModel.smsBtnLabel
        flag 8 (0x100L): viewModel.sendLinkBtnLabel
        flag 9 (0x200L): viewModel.iKnowMyPasswordLargeBtnVisibility
        flag 10 (0x400L): viewModel.emailBtnCheckedState
        flag 11 (0x800L): viewModel.smsBtnCheckedState
        flag 12 (0x1000L): viewModel.emailBtnVisibility
        flag 13 (0x2000L): viewModel.sendLinkBtnTextColor
        flag 14 (0x4000L): viewModel.iKnowMyPasswordBtnLabel
        flag 15 (0x8000L): viewModel.titleVisibility
        flag 16 (0x10000L): viewModel.emailBtnLabel
        flag 17 (0x20000L): viewModel.sendLinkBtnEnabled
        flag 18 (0x40000L): viewModel.resendLinkBtnVisibility
        flag 19 (0x80000L): viewModel.subtitle
        flag 21 (0x200000L): themeSettings
        flag 22 (0x400000L): viewModel
        flag 23 (0x800000L): invalidate all
    flag mapping end*/
}
