/*
 * Connects the profile-editing layout to three bound objects (an UpdateProfileFragment, a
 * ThemeBinder and an UpdateProfileViewModel) and keeps its views in step with them. Setters and
 * observable change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, re-reads just the values whose bits are set, moves its
 * listeners onto the view model's current observable fields and writes the values into the views.
 * Five text fields are two-way: their inverse listeners copy typed text back into the matching
 * view model fields, which marks those bits dirty again. Instances come from the static inflate
 * and bind methods, which require the layout's root tag.
 */
package com.galvotor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.BR;
import com.galvotor.R;

public class FragmentUpdateProfileBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The two toolbars carry no binding expressions, so they are found by id and placed at
        // slots 17 and 18 of the bindings array, after the tagged views at slots 0 to 16.
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.bottom_toolbar, 18);
    }
    // views
    @NonNull
    public final android.support.v7.widget.Toolbar bottomToolbar;
    /**
     * Slot 15. It shows the view model's done label and visibility and takes its tint from the
     * theme. Its clicks go through mCallback1 to viewModel.done().
     */
    @NonNull
    public final android.widget.Button button2;
    /**
     * Each mboundViewN is the view at slot N of the bindings array. These fields are written only
     * inside this class, by executeBindings and the inverse listeners.
     */
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView10;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView11;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView12;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView13;
    @NonNull
    private final android.widget.Button mboundView14;
    /**
     * The progress bar's visibility follows viewModel.progressBarVisibility (local id 3, bit 0x8).
     */
    @NonNull
    private final android.widget.ProgressBar mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView4;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView5;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView6;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView7;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView8;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView9;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private com.galvotor.fragments.UpdateProfileFragment mFragment;
    /**
     * Kept across rebinds. executeBindings creates it once and afterwards just changes the
     * fragment it forwards to, so mboundView14 keeps the same listener object while the fragment
     * changes.
     */
    private OnClickListenerImpl mFragmentOnClickSkipAndroidViewViewOnClickListener;
    @Nullable
    private com.galvotor.ui.ThemeBinder mTheme;
    /**
     * Read at click time by _internalCallbackOnClick and at edit time by the inverse listeners,
     * not only during executeBindings. A swap therefore takes effect for them before the next
     * rebind.
     */
    @Nullable
    private com.galvotor.viewmodels.UpdateProfileViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Two-way link for slot 11. After an edit it copies the view's current text into
     * viewModel.companyInput. With no view model, or a null field, the text stays only in the
     * view.
     */
    private android.databinding.InverseBindingListener mboundView11androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.companyInput.get()
            //         is viewModel.companyInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView11);
            // viewModel.companyInput
            android.databinding.ObservableField<java.lang.String> viewModelCompanyInput = null;
            // viewModel
            com.galvotor.viewmodels.UpdateProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.companyInput != null
            boolean viewModelCompanyInputJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCompanyInput = viewModel.getCompanyInput();

                viewModelCompanyInputJavaLangObjectNull = (viewModelCompanyInput) != (null);
                if (viewModelCompanyInputJavaLangObjectNull) {




                    // ObservableField.set notifies when the value changes. That reaches
                    // onFieldChange with local id 2 and sets bit 0x4, so the next rebind writes
                    // the same text back into slot 11 and view and field stay equal.
                    viewModelCompanyInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the company listener, for slot 13 and viewModel.bioInput, which is
     * registered as local id 10 and marks bit 0x400.
     */
    private android.databinding.InverseBindingListener mboundView13androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.bioInput.get()
            //         is viewModel.bioInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView13);
            // viewModel.bioInput
            android.databinding.ObservableField<java.lang.String> viewModelBioInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.UpdateProfileViewModel viewModel = mViewModel;
            // viewModel.bioInput != null
            boolean viewModelBioInputJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBioInput = viewModel.getBioInput();

                viewModelBioInputJavaLangObjectNull = (viewModelBioInput) != (null);
                if (viewModelBioInputJavaLangObjectNull) {




                    viewModelBioInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for slot 5 and viewModel.firstNameInput, which is registered as local id 7 and
     * marks bit 0x80.
     */
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstNameInput.get()
            //         is viewModel.firstNameInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // viewModel
            com.galvotor.viewmodels.UpdateProfileViewModel viewModel = mViewModel;
            // viewModel.firstNameInput != null
            boolean viewModelFirstNameInputJavaLangObjectNull = false;
            // viewModel.firstNameInput
            android.databinding.ObservableField<java.lang.String> viewModelFirstNameInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstNameInput = viewModel.getFirstNameInput();

                viewModelFirstNameInputJavaLangObjectNull = (viewModelFirstNameInput) != (null);
                if (viewModelFirstNameInputJavaLangObjectNull) {




                    viewModelFirstNameInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for slot 7 and viewModel.lastNameInput, which is registered as local id 8 and
     * marks bit 0x100.
     */
    private android.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastNameInput.get()
            //         is viewModel.lastNameInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // viewModel.lastNameInput
            android.databinding.ObservableField<java.lang.String> viewModelLastNameInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.lastNameInput != null
            boolean viewModelLastNameInputJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.UpdateProfileViewModel viewModel = mViewModel;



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
    /**
     * Same pattern for slot 9 and viewModel.positionInput, which is registered as local id 1 and
     * marks bit 0x2.
     */
    private android.databinding.InverseBindingListener mboundView9androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.positionInput.get()
            //         is viewModel.positionInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.UpdateProfileViewModel viewModel = mViewModel;
            // viewModel.positionInput
            android.databinding.ObservableField<java.lang.String> viewModelPositionInput = null;
            // viewModel.positionInput != null
            boolean viewModelPositionInputJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPositionInput = viewModel.getPositionInput();

                viewModelPositionInputJavaLangObjectNull = (viewModelPositionInput) != (null);
                if (viewModelPositionInputJavaLangObjectNull) {




                    viewModelPositionInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction. The
     * constructor's invalidateAll then replaces the value with 0x4000. Bits follow the flag
     * mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public FragmentUpdateProfileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the count of observable local fields, ids 0 to 10. These ids must match the
        // updateRegistration calls in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 11);
        // Collects 19 views: slots 0 to 16 from tagged views and slots 17 and 18 from
        // sViewsWithIds. The casts below depend on the layout keeping these view types at these
        // slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.bottomToolbar = (android.support.v7.widget.Toolbar) bindings[18];
        this.button2 = (android.widget.Button) bindings[15];
        // Clears the tag mapBindings used to find each expression-bearing view. The toolbars were
        // found by id and are left untouched.
        this.button2.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.support.design.widget.TextInputLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.support.design.widget.TextInputEditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.support.design.widget.TextInputLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.support.design.widget.TextInputEditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.Button) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.ProgressBar) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.design.widget.TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.support.design.widget.TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.support.design.widget.TextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.support.design.widget.TextInputEditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.support.design.widget.TextInputLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.support.design.widget.TextInputEditText) bindings[9];
        this.mboundView9.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[17];
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind. Without it, nothing would be written to the views until a
        // setter or an observable change ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4000 alone makes every block in
                // executeBindings run. Every mask there includes it; for example, 0x6001 & 0x4000
                // is nonzero.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that the setters and the onChange handlers
            // use when writing them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * BR.fragment, BR.theme and BR.viewModel match the notifyPropertyChanged ids in the setters. A
     * value of the wrong type throws ClassCastException, and an unknown id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.galvotor.fragments.UpdateProfileFragment) variable);
        }
        else if (BR.theme == variableId) {
            setTheme((com.galvotor.ui.ThemeBinder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.galvotor.viewmodels.UpdateProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.galvotor.fragments.UpdateProfileFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x800 appears only in mask 0x4800. On the next pass, the skip button's listener,
            // label and visibility are re-read from the new fragment.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.fragment);
        // requestRebind schedules executeBindings instead of running it, so several setters called
        // in a row collapse into one pass.
        super.requestRebind();
    }
    @Nullable
    public com.galvotor.fragments.UpdateProfileFragment getFragment() {
        return mFragment;
    }

    public void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // Bit 0x1000 appears only in mask 0x5000, so a theme change re-reads just the accent
            // color and re-tints button2.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }
    @Nullable
    public com.galvotor.ui.ThemeBinder getTheme() {
        return mTheme;
    }

    public void setViewModel(@Nullable com.galvotor.viewmodels.UpdateProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2000 is in every 0x6xxx mask. A new view model therefore re-reads all eleven
            // observable fields and moves every registration to the new objects, or drops them
            // when the model is null.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.galvotor.viewmodels.UpdateProfileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration for that field, so each case must
        // match its call in executeBindings. Any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConferenceIconUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPositionInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCompanyInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelDoneBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelDoneBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIconUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelFirstNameInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelLastNameInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelTitleLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelBioInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConferenceIconUrl(android.databinding.ObservableField<java.lang.String> ViewModelConferenceIconUrl, int fieldId) {
        // fieldId 0 is the id an Observable reports for a change to its whole value, which is what
        // ObservableField.set and ObservableInt.set send. Returning true lets the base class
        // schedule a rebind; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above; a whole-value change to positionInput sets bit 0x2.
     */
    private boolean onChangeViewModelPositionInput(android.databinding.ObservableField<java.lang.String> ViewModelPositionInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompanyInput(android.databinding.ObservableField<java.lang.String> ViewModelCompanyInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the ObservableInt progressBarVisibility; a change sets bit 0x8.
     */
    private boolean onChangeViewModelProgressBarVisibility(android.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneBtnVisibility(android.databinding.ObservableInt ViewModelDoneBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelDoneBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconUrl(android.databinding.ObservableField<java.lang.String> ViewModelIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstNameInput(android.databinding.ObservableField<java.lang.String> ViewModelFirstNameInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastNameInput(android.databinding.ObservableField<java.lang.String> ViewModelLastNameInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleLabel(android.databinding.ObservableField<java.lang.String> ViewModelTitleLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBioInput(android.databinding.ObservableField<java.lang.String> ViewModelBioInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every view write below happens here, on the thread the base class runs rebinds on. Writes
     * are skipped for values whose bits are clear.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A change that lands afterwards sets fresh
        // bits and requests another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null or 0 and keep that value when their source is null. Views then get
        // null text, a null listener or visibility 0, which is View.VISIBLE.
        java.lang.String viewModelConferenceIconUrlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPositionInput = null;
        java.lang.String viewModelDoneBtnLabelGet = null;
        java.lang.String viewModelIconUrlGet = null;
        java.lang.String viewModelCompanyInputGet = null;
        android.databinding.ObservableInt viewModelDoneBtnVisibility = null;
        java.lang.String viewModelBioInputGet = null;
        java.lang.String viewModelLastNameInputGet = null;
        android.view.View.OnClickListener fragmentOnClickSkipAndroidViewViewOnClickListener = null;
        com.galvotor.fragments.UpdateProfileFragment fragment = mFragment;
        java.lang.String viewModelFirstNameInputGet = null;
        java.lang.String viewModelTitleLabelGet = null;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelCompanyInput = null;
        java.lang.String viewModelPositionInputGet = null;
        com.galvotor.ui.ThemeBinder theme = mTheme;
        android.databinding.ObservableField<java.lang.String> viewModelTitleLabel = null;
        int viewModelProgressBarVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelBioInput = null;
        android.databinding.ObservableField<java.lang.String> viewModelDoneBtnLabel = null;
        android.databinding.ObservableField<java.lang.String> viewModelIconUrl = null;
        int fragmentSkipBtnVisibility = 0;
        android.databinding.ObservableField<java.lang.String> viewModelConferenceIconUrl = null;
        android.databinding.ObservableField<java.lang.String> viewModelFirstNameInput = null;
        android.databinding.ObservableField<java.lang.String> viewModelLastNameInput = null;
        int viewModelDoneBtnVisibilityGet = 0;
        java.lang.String fragmentSkipBtnLabel = null;
        int themeAccentColor = 0;
        com.galvotor.viewmodels.UpdateProfileViewModel viewModel = mViewModel;

        // Runs when the fragment changed (0x800) or on a full invalidate (0x4000).
        if ((dirtyFlags & 0x4800L) != 0) {


            // setValue stores the fragment in the cached listener. Here the fragment is non-null,
            // so setValue returns the listener itself.
            if (fragment != null) {
                // read fragment::onClickSkip
                fragmentOnClickSkipAndroidViewViewOnClickListener = (((mFragmentOnClickSkipAndroidViewViewOnClickListener == null) ? (mFragmentOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickSkipAndroidViewViewOnClickListener).setValue(fragment));
                // read fragment.skipBtnLabel()
                fragmentSkipBtnLabel = fragment.skipBtnLabel();
                // read fragment.skipBtnVisibility()
                fragmentSkipBtnVisibility = fragment.skipBtnVisibility();
            }
        }
        // Runs on a theme change or a full invalidate. With no theme, themeAccentColor stays 0.
        if ((dirtyFlags & 0x5000L) != 0) {


            if (theme != null) {
                // read theme.getAccentColor()
                themeAccentColor = theme.getAccentColor();
            }
        }
        // 0x67ff combines the invalidate bit, the viewModel bit and the eleven field bits 0x1 to
        // 0x400. When only the fragment or theme changed, this guard skips every view model read.
        if ((dirtyFlags & 0x67ffL) != 0) {


            // Each inner block tests its own field bit together with 0x6000. For example, a change
            // to iconUrl sets only 0x40: 0x40 & 0x6040 is nonzero, but it is zero for the other
            // ten masks, so only the icon is reloaded.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.conferenceIconUrl
                        viewModelConferenceIconUrl = viewModel.getConferenceIconUrl();
                    }
                    // Called even when the field is null. updateRegistration moves the listener
                    // for local id 0 to the current object, or removes it, so an old view model's
                    // field no longer marks this binding dirty.
                    updateRegistration(0, viewModelConferenceIconUrl);


                    if (viewModelConferenceIconUrl != null) {
                        // read viewModel.conferenceIconUrl.get()
                        viewModelConferenceIconUrlGet = viewModelConferenceIconUrl.get();
                    }
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.positionInput
                        viewModelPositionInput = viewModel.getPositionInput();
                    }
                    updateRegistration(1, viewModelPositionInput);


                    if (viewModelPositionInput != null) {
                        // read viewModel.positionInput.get()
                        viewModelPositionInputGet = viewModelPositionInput.get();
                    }
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.companyInput
                        viewModelCompanyInput = viewModel.getCompanyInput();
                    }
                    updateRegistration(2, viewModelCompanyInput);


                    if (viewModelCompanyInput != null) {
                        // read viewModel.companyInput.get()
                        viewModelCompanyInputGet = viewModelCompanyInput.get();
                    }
            }
            // Same read-and-register step for progressBarVisibility under local id 3. Its int
            // value stays 0 when the model or field is missing.
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBarVisibility
                        viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                    }
                    updateRegistration(3, viewModelProgressBarVisibility);


                    if (viewModelProgressBarVisibility != null) {
                        // read viewModel.progressBarVisibility.get()
                        viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.doneBtnVisibility
                        viewModelDoneBtnVisibility = viewModel.getDoneBtnVisibility();
                    }
                    updateRegistration(4, viewModelDoneBtnVisibility);


                    if (viewModelDoneBtnVisibility != null) {
                        // read viewModel.doneBtnVisibility.get()
                        viewModelDoneBtnVisibilityGet = viewModelDoneBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.doneBtnLabel
                        viewModelDoneBtnLabel = viewModel.getDoneBtnLabel();
                    }
                    updateRegistration(5, viewModelDoneBtnLabel);


                    if (viewModelDoneBtnLabel != null) {
                        // read viewModel.doneBtnLabel.get()
                        viewModelDoneBtnLabelGet = viewModelDoneBtnLabel.get();
                    }
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconUrl
                        viewModelIconUrl = viewModel.getIconUrl();
                    }
                    updateRegistration(6, viewModelIconUrl);


                    if (viewModelIconUrl != null) {
                        // read viewModel.iconUrl.get()
                        viewModelIconUrlGet = viewModelIconUrl.get();
                    }
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstNameInput
                        viewModelFirstNameInput = viewModel.getFirstNameInput();
                    }
                    updateRegistration(7, viewModelFirstNameInput);


                    if (viewModelFirstNameInput != null) {
                        // read viewModel.firstNameInput.get()
                        viewModelFirstNameInputGet = viewModelFirstNameInput.get();
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastNameInput
                        viewModelLastNameInput = viewModel.getLastNameInput();
                    }
                    updateRegistration(8, viewModelLastNameInput);


                    if (viewModelLastNameInput != null) {
                        // read viewModel.lastNameInput.get()
                        viewModelLastNameInputGet = viewModelLastNameInput.get();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleLabel
                        viewModelTitleLabel = viewModel.getTitleLabel();
                    }
                    updateRegistration(9, viewModelTitleLabel);


                    if (viewModelTitleLabel != null) {
                        // read viewModel.titleLabel.get()
                        viewModelTitleLabelGet = viewModelTitleLabel.get();
                    }
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bioInput
                        viewModelBioInput = viewModel.getBioInput();
                    }
                    updateRegistration(10, viewModelBioInput);


                    if (viewModelBioInput != null) {
                        // read viewModel.bioInput.get()
                        viewModelBioInputGet = viewModelBioInput.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5000L) != 0) {

                // api target 21
                if (getBuildSdkInt() >= 21) {

                    // setBackgroundTintList exists only from API 21, so older devices keep the
                    // button's default background. A missing theme gives color 0, which is fully
                    // transparent.
                    this.button2.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(themeAccentColor));
                }
        }
        // With no view model, the done button's visibility is 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x6010L) != 0) {

            this.button2.setVisibility(viewModelDoneBtnVisibilityGet);
        }
        // Only the invalidate bit reaches here. The click callback, the i18n keys and the text
        // watchers are therefore installed on the first bind and on each invalidateAll, not on
        // ordinary field changes.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.button2.setOnClickListener(mCallback1);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView10, "user.company");
            // A watcher whose only non-null part is the InverseBindingListener triggers
            // mboundView11androidTextAttrChanged after each edit. This closes the two-way loop for
            // the company field; the next three calls do the same for bio, first name and last
            // name, and the one after them for position.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView11androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView12, "resources.user.editor.bio");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView13, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView13androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView4, "user.first_name");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView6, "user.last_name");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView8, "user.position");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            // The done button's label comes from viewModel.doneBtnLabel and is null when the model
            // or field is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.button2, viewModelDoneBtnLabelGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // The fallback drawable is looked up each time this block runs and is passed to
            // loadImage together with the URL, which may be null.
            com.galvotor.ui.BindingAdaptersKt.loadImage(this.mboundView1, viewModelConferenceIconUrlGet, getDrawableFromResource(this.mboundView1, R.drawable.default_conference_logo));
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // When this pass was triggered by the company watcher, the value written here is the
            // text the user just typed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelCompanyInputGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelBioInputGet);
        }
        // All three skip-button writes depend on the fragment, so they share the fragment and
        // invalidate bits.
        if ((dirtyFlags & 0x4800L) != 0) {

            // When no fragment is set, the listener is null and any earlier click handler is
            // removed.
            this.mboundView14.setOnClickListener(fragmentOnClickSkipAndroidViewViewOnClickListener);
            this.mboundView14.setVisibility(fragmentSkipBtnVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, fragmentSkipBtnLabel);
        }
        // With no view model, the progress bar gets visibility 0 and is shown.
        if ((dirtyFlags & 0x6008L) != 0) {

            this.mboundView16.setVisibility(viewModelProgressBarVisibilityGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            com.galvotor.ui.BindingAdaptersKt.loadImage(this.mboundView2, viewModelIconUrlGet, getDrawableFromResource(this.mboundView2, R.drawable.default_user_logo));
        }
        // Title text for slot 3, read from viewModel.titleLabel under local id 9.
        if ((dirtyFlags & 0x6200L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitleLabelGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelFirstNameInputGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelLastNameInputGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelPositionInputGet);
        }
    }
    /**
     * sourceId is not checked. mCallback1, created with id 1 in the constructor, is the one
     * callback in this class that calls this method, so a call means the done button was clicked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.galvotor.viewmodels.UpdateProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read at click time. A click after setViewModel(null) does nothing, and
        // a click after a swap reaches the new model even before a rebind.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.done();
        }
    }
    // Listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment seen at the last executeBindings pass that had bit 0x800 or 0x4000 set.
         */
        private com.galvotor.fragments.UpdateProfileFragment value;
        public OnClickListenerImpl setValue(com.galvotor.fragments.UpdateProfileFragment value) {
            this.value = value;
            // For a null fragment, returning null makes executeBindings clear mboundView14's
            // listener instead of installing one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the fragment held from the last bind.
            this.value.onClickSkip(arg0); 
        }
    }

    @NonNull
    public static FragmentUpdateProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil for any adapters that
        // need a component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUpdateProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and builds this binding from the inflated
        // root view.
        return android.databinding.DataBindingUtil.<FragmentUpdateProfileBinding>inflate(inflater, R.layout.fragment_update_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUpdateProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUpdateProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not applied against a
        // parent. It then binds the new root view.
        return bind(inflater.inflate(R.layout.fragment_update_profile, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentUpdateProfileBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUpdateProfileBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag marks it as this layout's root. Any other view throws
        // RuntimeException, with the tag it found in the message.
        if (!"layout/fragment_update_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call creates a new binding, and its constructor schedules a full bind.
        return new FragmentUpdateProfileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.conferenceIconUrl
        flag 1 (0x2L): viewModel.positionInput
        flag 2 (0x4L): viewModel.companyInput
        flag 3 (0x8L): viewModel.progressBarVisibility
        flag 4 (0x10L): viewModel.doneBtnVisibility
        flag 5 (0x20L): viewModel.doneBtnLabel
        flag 6 (0x40L): viewModel.iconUrl
        flag 7 (0x80L): viewModel.firstNameInput
        flag 8 (0x100L): viewModel.lastNameInput
        flag 9 (0x200L): viewModel.titleLabel
        flag 10 (0x400L): viewModel.bioInput
        flag 11 (0x800L): fragment
        flag 12 (0x1000L): theme
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
    flag mapping end*/
}
