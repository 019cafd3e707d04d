/*
 * Maps layout resources to their binding classes for the Android data binding library. getLayoutId
 * turns a root view's tag, such as "layout/fragment_login_0", into that layout's resource id.
 * getDataBinder then builds the binding class for that id. Both return a "not found" value for
 * anything unlisted: 0 from getLayoutId, null from getDataBinder. convertBrIdToString turns a BR
 * number back into its name by indexing InnerBrLookup.
 */
package android.databinding;
import com.galvotor.BR;
class DataBinderMapper  {
    final static int TARGET_MIN_SDK = 21;
    public DataBinderMapper() {
    }
    /**
     * Builds the binding for a layout with a single root view, passing the component and view to
     * the binding's constructor unchanged. An id with no case, including the 0 that getLayoutId
     * returns for an unknown tag, falls out of the switch and returns null.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch(layoutId) {
                case com.galvotor.R.layout.fragment_login:
                    return new com.galvotor.databinding.FragmentLoginBinding(bindingComponent, view);
                case com.galvotor.R.layout.fragment_onboarding_setup_account:
                    return new com.galvotor.databinding.FragmentOnboardingSetupAccountBinding(bindingComponent, view);
                case com.galvotor.R.layout.fragment_onboarding_welcome:
                    return new com.galvotor.databinding.FragmentOnboardingWelcomeBinding(bindingComponent, view);
                case com.galvotor.R.layout.fragment_onboarding_welcome_galvotor:
                    return new com.galvotor.databinding.FragmentOnboardingWelcomeGalvotorBinding(bindingComponent, view);
                case com.galvotor.R.layout.fragment_privacy:
                    return new com.galvotor.databinding.FragmentPrivacyBinding(bindingComponent, view);
                case com.galvotor.R.layout.fragment_sign_up:
                    return new com.galvotor.databinding.FragmentSignUpBinding(bindingComponent, view);
                case com.galvotor.R.layout.fragment_tag_selector:
                    return new com.galvotor.databinding.FragmentTagSelectorBinding(bindingComponent, view);
                case com.galvotor.R.layout.fragment_update_profile:
                    return new com.galvotor.databinding.FragmentUpdateProfileBinding(bindingComponent, view);
                case com.galvotor.R.layout.fragment_upload_photo:
                    return new com.galvotor.databinding.FragmentUploadPhotoBinding(bindingComponent, view);
                case com.galvotor.R.layout.list_item_conference_1:
                    return new com.galvotor.databinding.ListItemConference1Binding(bindingComponent, view);
                case com.galvotor.R.layout.list_item_janrain_auth1:
                    return new com.galvotor.databinding.ListItemJanrainAuth1Binding(bindingComponent, view);
        }
        return null;
    }
    /**
     * Overload for layouts whose binding spans several root views. No layout here has one, so the
     * empty switch sends every id to return null.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        switch(layoutId) {
        }
        return null;
    }
    /**
     * Switches on the tag's String.hashCode() first and then confirms with equals. A different tag
     * that happens to share a hash therefore reaches break and ends at return 0. For example,
     * "layout/fragment_login_0" gives R.layout.fragment_login, while "layout/fragment_login"
     * without the _0 suffix gives 0.
     */
    int getLayoutId(String tag) {
        // A view without a tag has no layout. 0 is the "not found" result, and Android resource
        // ids are never 0.
        if (tag == null) {
            return 0;
        }
        final int code = tag.hashCode();
        switch(code) {
            case -986431952: {
                if(tag.equals("layout/fragment_login_0")) {
                    return com.galvotor.R.layout.fragment_login;
                }
                break;
            }
            case 730897442: {
                if(tag.equals("layout/fragment_onboarding_setup_account_0")) {
                    return com.galvotor.R.layout.fragment_onboarding_setup_account;
                }
                break;
            }
            case 123651033: {
                if(tag.equals("layout/fragment_onboarding_welcome_0")) {
                    return com.galvotor.R.layout.fragment_onboarding_welcome;
                }
                break;
            }
            case 144825236: {
                if(tag.equals("layout/fragment_onboarding_welcome_galvotor_0")) {
                    return com.galvotor.R.layout.fragment_onboarding_welcome_galvotor;
                }
                break;
            }
            case 1360652559: {
                if(tag.equals("layout/fragment_privacy_0")) {
                    return com.galvotor.R.layout.fragment_privacy;
                }
                break;
            }
            case -277527388: {
                if(tag.equals("layout/fragment_sign_up_0")) {
                    return com.galvotor.R.layout.fragment_sign_up;
                }
                break;
            }
            case 342077311: {
                if(tag.equals("layout/fragment_tag_selector_0")) {
                    return com.galvotor.R.layout.fragment_tag_selector;
                }
                break;
            }
            case -472513906: {
                if(tag.equals("layout/fragment_update_profile_0")) {
                    return com.galvotor.R.layout.fragment_update_profile;
                }
                break;
            }
            case -1426250993: {
                if(tag.equals("layout/fragment_upload_photo_0")) {
                    return com.galvotor.R.layout.fragment_upload_photo;
                }
                break;
            }
            case -11517233: {
                if(tag.equals("layout/list_item_conference_1_0")) {
                    return com.galvotor.R.layout.list_item_conference_1;
                }
                break;
            }
            case 1253741590: {
                if(tag.equals("layout/list_item_janrain_auth1_0")) {
                    return com.galvotor.R.layout.list_item_janrain_auth1;
                }
                break;
            }
        }
        return 0;
    }
    /**
     * Reverses BR by array index: 5 gives "viewModel" and 0 gives "_all". An id below 0 or at or
     * above the array length (6) returns null instead of throwing ArrayIndexOutOfBoundsException.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Each position must equal the BR value of the same name for convertBrIdToString to return the
     * right string. The array sits in a nested class, so it is created when convertBrIdToString
     * first reads it.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"
            ,"fragment"
            ,"item"
            ,"theme"
            ,"themeSettings"
            ,"viewModel"};
    }
}
