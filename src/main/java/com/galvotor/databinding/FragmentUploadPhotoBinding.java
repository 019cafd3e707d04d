/*
 * Binds the upload-photo screen's views to three variables. A fragment supplies the skip button's
 * label and visibility and both the choose and skip click handlers; a theme supplies the accent
 * tint; and a view model's seven observable fields drive the title, two images, two button labels
 * and two visibilities. Setters and observable callbacks only OR bits into mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock, reads just the
 * values whose masks match, and writes them to the views. Observable registrations are refreshed
 * during that pass, so a new view model's fields start reporting changes only after it runs.
 */
package com.galvotor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvotor.BR;
import com.galvotor.R;
import com.galvotor.fragments.UploadPhotoFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.UploadPhotoViewModel;

public class FragmentUploadPhotoBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts. sViewsWithIds gives the two toolbars, which have ids but no
     * bound values, slots 8 and 9 in the array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.bottom_toolbar, 9);
    }
    // views
    @NonNull
    public final Toolbar bottomToolbar;
    /**
     * Bound to the view model's done label and done visibility; its click goes through mCallback
     * to viewModel.done().
     */
    @NonNull
    public final Button button2;
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final ImageView conferenceIcon;
    @NonNull
    private final TextView titleLabel;
    @NonNull
    private final ImageView userIcon;
    /**
     * Tinted with the theme accent like button2; its label comes from the view model, but its
     * click handler comes from the fragment.
     */
    @NonNull
    private final Button chooseButton;
    /**
     * Every value shown on this button comes from the fragment: its label, visibility and click
     * handler.
     */
    @NonNull
    private final Button skipButton;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private UploadPhotoFragment mFragment;
    @Nullable
    private ThemeBinder mTheme;
    @Nullable
    private UploadPhotoViewModel mViewModel;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback;
    /**
     * Both listener holders are created on the first pass that has a fragment and are reused
     * afterwards; each later pass only repoints them at the current fragment.
     */
    private OnClickListenerImpl1 mChoosePhotoClickListener;
    private OnClickListenerImpl mSkipClickListener;
    /**
     * Bit set of pending work: bits 0 to 6 hold one bit per view-model observable, bit 7 the
     * fragment, 8 the theme, 9 the view model and 10 a full refresh. The -1 start is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    /**
     * The 7 passed to super is the count of observable slots, matching local ids 0 to 6 in
     * onFieldChange and updateRegistration; 10 is the number of mapped views. Each view located by
     * tag has that tag cleared once mapped, while the toolbars are found by id. mCallback, with
     * source id 1, routes button2 clicks to _internalCallbackOnClick, and the final invalidateAll
     * schedules the first full bind.
     */
    public FragmentUploadPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bottomToolbar = (Toolbar) bindings[9];
        this.button2 = (Button) bindings[6];
        this.button2.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.conferenceIcon = (ImageView) bindings[1];
        this.conferenceIcon.setTag(null);
        this.titleLabel = (TextView) bindings[2];
        this.titleLabel.setTag(null);
        this.userIcon = (ImageView) bindings[3];
        this.userIcon.setTag(null);
        this.chooseButton = (Button) bindings[4];
        this.chooseButton.setTag(null);
        this.skipButton = (Button) bindings[5];
        this.skipButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.toolbar = (Toolbar) bindings[8];
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    /**
     * Assigns 0x400 rather than ORing it in. Bit 0x400 is part of every mask tested by
     * executeBindings, so the next pass reads and writes every value, and any bits already pending
     * are covered by it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }
    /**
     * True while any dirty bit is set, that is, between a setter or observable change and the
     * executeBindings pass that clears the bits.
     */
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
        // The ids are BR.fragment, BR.theme and BR.viewModel. Any other id is rejected with
        // false rather than an exception, but a matching id with a wrong type fails the cast.
        if (BR.fragment == variableId) {
            setFragment((UploadPhotoFragment) variable);
        }
        else if (BR.theme == variableId) {
            setTheme((ThemeBinder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((UploadPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock and only the dirty bit inside it. Bit 0x80 makes the
     * next pass redo the skip button and both fragment click listeners, and notifyPropertyChanged
     * tells observers of this binding that the fragment changed.
     */
    public void setFragment(@Nullable UploadPhotoFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Nullable
    public UploadPhotoFragment getFragment() {
        return mFragment;
    }
    /**
     * Bit 0x100 limits the next pass to reading the accent color and retinting the two buttons.
     */
    public void setTheme(@Nullable ThemeBinder Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }
    @Nullable
    public ThemeBinder getTheme() {
        return mTheme;
    }
    /**
     * Bit 0x200 is in every view-model mask, so the next pass re-reads all seven observables and
     * moves each registration from the old view model's fields to the new ones.
     */
    public void setViewModel(@Nullable UploadPhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public UploadPhotoViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Dispatches on the local id given to updateRegistration; ids 0 to 6 each map to one
     * view-model observable and its dirty bit, and any other id is ignored by returning false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConferenceIconUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelDoneBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelDoneBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelChoosePhotoBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIconUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTitleLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which an ObservableField or ObservableInt reports when its value is set,
     * marks bit 0x1. Returning true tells the base class that a rebind is needed.
     */
    private boolean onChangeViewModelConferenceIconUrl(android.databinding.ObservableField<java.lang.String> ViewModelConferenceIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the handler above, for local id 1 and bit 0x2.
     */
    private boolean onChangeViewModelProgressBarVisibility(android.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2, bit 0x4.
     */
    private boolean onChangeViewModelDoneBtnVisibility(android.databinding.ObservableInt ViewModelDoneBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3, bit 0x8.
     */
    private boolean onChangeViewModelDoneBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelDoneBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4, bit 0x10.
     */
    private boolean onChangeViewModelChoosePhotoBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelChoosePhotoBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5, bit 0x20.
     */
    private boolean onChangeViewModelIconUrl(android.databinding.ObservableField<java.lang.String> ViewModelIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6, bit 0x40.
     */
    private boolean onChangeViewModelTitleLabel(android.databinding.ObservableField<java.lang.String> ViewModelTitleLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the dirty bits under the lock, so a change arriving mid-pass sets fresh
     * bits and schedules another pass instead of being lost. All values are read first and then
     * written, each step guarded by the mask of bits that can change it. Example: a
     * progressBarVisibility change sets only 0x2, which matches 0x67f and 0x602, so just that
     * ObservableInt is re-read and only progressBar.setVisibility runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvotor.fragments.UploadPhotoFragment fragment = mFragment;
        // These are the defaults kept when a variable is null: color 0, visibility 0
        // (View.VISIBLE), null text and null click listeners.
        int themeAccentColor = 0;
        int viewModelDoneBtnVisibilityGet = 0;
        java.lang.String viewModelConferenceIconUrlGet = null;
        java.lang.String viewModelChoosePhotoBtnLabelGet = null;
        android.view.View.OnClickListener fragmentOnClickChoose = null;
        java.lang.String fragmentSkipBtnLabel = null;
        android.view.View.OnClickListener fragmentOnClickSkip = null;
        com.galvotor.ui.ThemeBinder theme = mTheme;
        com.galvotor.viewmodels.UploadPhotoViewModel viewModel = mViewModel;
        java.lang.String viewModelDoneBtnLabelGet = null;
        java.lang.String viewModelTitleLabelGet = null;
        int fragmentSkipBtnVisibility = 0;
        java.lang.String viewModelIconUrlGet = null;
        int viewModelProgressBarVisibilityGet = 0;

        // Mask 0x480 means the fragment changed or a full refresh is due. A null fragment leaves
        // both listeners null and the skip button visible with null text.
        if ((dirtyFlags & 0x480L) != 0) {

                // setValue repoints the reused listener at this fragment and returns that same
                // instance.
                if (fragment != null) {
                    // read fragment::onClickSkip
                    fragmentOnClickSkip = ((mSkipClickListener == null) ? (mSkipClickListener = new OnClickListenerImpl()) : mSkipClickListener).setValue(fragment);
                    // read fragment.skipBtnLabel()
                    fragmentSkipBtnLabel = fragment.skipBtnLabel();
                    // read fragment::onClickChoosePhoto
                    fragmentOnClickChoose = ((mChoosePhotoClickListener == null) ? (mChoosePhotoClickListener = new OnClickListenerImpl1()) : mChoosePhotoClickListener).setValue(fragment);
                    // read fragment.skipBtnVisibility()
                    fragmentSkipBtnVisibility = fragment.skipBtnVisibility();
                }
        }
        // Mask 0x500 means the theme changed or a full refresh is due; a null theme leaves the
        // accent color at 0.
        if ((dirtyFlags & 0x500L) != 0) {

                if (theme != null) {
                    // read theme.accentColor
                    themeAccentColor = theme.getAccentColor();
                }
        }
        // Mask 0x67f matches any view-model observable bit, the view-model bit or a full refresh;
        // each inner block then narrows the check to its own observable.
        if ((dirtyFlags & 0x67fL) != 0) {

                if ((dirtyFlags & 0x601L) != 0) {
                    ObservableField<String> viewModelConferenceIconUrl = null;
                    if (viewModel != null) {
                        // read viewModel.conferenceIconUrl
                        viewModelConferenceIconUrl = viewModel.getConferenceIconUrl();
                    }
                    // updateRegistration ties local id 0 to this observable and drops the listener
                    // on any previous one. Passing null only drops it, so a null view model stops
                    // change callbacks for this field.
                    updateRegistration(0, viewModelConferenceIconUrl);
                    if (viewModelConferenceIconUrl != null) {
                        viewModelConferenceIconUrlGet = viewModelConferenceIconUrl.get();
                    }
                }
                // Each block below follows the same pattern with its own local id, which must
                // match the case in onFieldChange and the bit in the block's mask.
                if ((dirtyFlags & 0x604L) != 0) {
                    ObservableInt viewModelDoneBtnVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.doneBtnVisibility
                        viewModelDoneBtnVisibility = viewModel.getDoneBtnVisibility();
                    }
                    updateRegistration(2, viewModelDoneBtnVisibility);
                    if (viewModelDoneBtnVisibility != null) {
                        viewModelDoneBtnVisibilityGet = viewModelDoneBtnVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                    ObservableField<String> viewModelDoneBtnLabel = null;
                    if (viewModel != null) {
                        // read viewModel.doneBtnLabel
                        viewModelDoneBtnLabel = viewModel.getDoneBtnLabel();
                    }
                    updateRegistration(3, viewModelDoneBtnLabel);
                    if (viewModelDoneBtnLabel != null) {
                        viewModelDoneBtnLabelGet = viewModelDoneBtnLabel.get();
                    }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                    ObservableField<String> viewModelChoosePhotoBtnLabel = null;
                    if (viewModel != null) {
                        // read viewModel.choosePhotoBtnLabel
                        viewModelChoosePhotoBtnLabel = viewModel.getChoosePhotoBtnLabel();
                    }
                    updateRegistration(4, viewModelChoosePhotoBtnLabel);
                    if (viewModelChoosePhotoBtnLabel != null) {
                        viewModelChoosePhotoBtnLabelGet = viewModelChoosePhotoBtnLabel.get();
                    }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                    ObservableField<String> viewModelTitleLabel = null;
                    if (viewModel != null) {
                        // read viewModel.titleLabel
                        viewModelTitleLabel = viewModel.getTitleLabel();
                    }
                    updateRegistration(6, viewModelTitleLabel);
                    if (viewModelTitleLabel != null) {
                        viewModelTitleLabelGet = viewModelTitleLabel.get();
                    }
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    ObservableField<String> viewModelIconUrl = null;
                    if (viewModel != null) {
                        // read viewModel.iconUrl
                        viewModelIconUrl = viewModel.getIconUrl();
                    }
                    updateRegistration(5, viewModelIconUrl);
                    if (viewModelIconUrl != null) {
                        viewModelIconUrlGet = viewModelIconUrl.get();
                    }
                }
                if ((dirtyFlags & 0x602L) != 0) {
                    ObservableInt viewModelProgressBarVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.progressBarVisibility
                        viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                    }
                    updateRegistration(1, viewModelProgressBarVisibility);
                    if (viewModelProgressBarVisibility != null) {
                        viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                    }
                }
        }

        // Background tint lists need API 21, so on older builds the accent color is read but not
        // applied.
        if ((dirtyFlags & 0x500L) != 0) {

                if(getBuildSdkInt() >= 21) {

                    this.button2.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(themeAccentColor));
                    this.chooseButton.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(themeAccentColor));
                }
        }
        if ((dirtyFlags & 0x604L) != 0) {

                this.button2.setVisibility(viewModelDoneBtnVisibilityGet);
        }
        // The click listener for button2 never changes, so it is attached only on a full refresh.
        // mCallback reads mViewModel at click time and needs no rebinding.
        if ((dirtyFlags & 0x400L) != 0) {
            this.button2.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x608L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.button2, viewModelDoneBtnLabelGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

                // Passes the URL and the default conference drawable to the app's loadImage
                // adapter; the user icon below is handled the same way with the default user
                // drawable.
                com.galvotor.ui.BindingAdaptersKt.loadImage(this.conferenceIcon, viewModelConferenceIconUrlGet, getDrawableFromResource(conferenceIcon, R.drawable.default_conference_logo));
        }
        if ((dirtyFlags & 0x640L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, viewModelTitleLabelGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

                com.galvotor.ui.BindingAdaptersKt.loadImage(this.userIcon, viewModelIconUrlGet, getDrawableFromResource(userIcon, R.drawable.default_user_logo));
        }
        if ((dirtyFlags & 0x610L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.chooseButton, viewModelChoosePhotoBtnLabelGet);
        }
        // All four fragment-derived values are applied together because they share the 0x480 mask.
        if ((dirtyFlags & 0x480L) != 0) {

                this.chooseButton.setOnClickListener(fragmentOnClickChoose);
                this.skipButton.setOnClickListener(fragmentOnClickSkip);
                this.skipButton.setVisibility(fragmentSkipBtnVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.skipButton, fragmentSkipBtnLabel);
        }
        if ((dirtyFlags & 0x602L) != 0) {

                this.progressBar.setVisibility(viewModelProgressBarVisibilityGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galvotor.viewmodels.UploadPhotoViewModel viewModel = mViewModel;

        // sourceId is not checked because button2 is the only view using mCallback. The view model
        // is read at click time, and a click with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.done();
        }
    }
    /**
     * Each overload without a component uses DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentUploadPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUploadPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentUploadPhotoBinding>inflate(inflater, R.layout.fragment_upload_photo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUploadPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUploadPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check there applies.
        return bind(inflater.inflate(R.layout.fragment_upload_photo, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentUploadPhotoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUploadPhotoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one from a different
        // layout, is rejected with a RuntimeException before construction.
        if (!"layout/fragment_upload_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUploadPhotoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.conferenceIconUrl
        flag 1 (0x2L): viewModel.progressBarVisibility
        flag 2 (0x4L): viewModel.doneBtnVisibility
        flag 3 (0x8L): viewModel.doneBtnLabel
        flag 4 (0x10L): viewModel.choosePhotoBtnLabel
        flag 5 (0x20L): viewModel.iconUrl
        flag 6 (0x40L): viewModel.titleLabel
        flag 7 (0x80L): fragment
        flag 8 (0x100L): theme
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvotor.fragments.UploadPhotoFragment value;
        /**
         * Returns null for a null fragment, so the button's listener is cleared. onClick
         * dereferences value directly.
         */
        public OnClickListenerImpl1 setValue(com.galvotor.fragments.UploadPhotoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChoosePhoto(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl1, but clicks are forwarded to onClickSkip.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvotor.fragments.UploadPhotoFragment value;
        public OnClickListenerImpl setValue(com.galvotor.fragments.UploadPhotoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSkip(arg0); 
        }
    }
}
