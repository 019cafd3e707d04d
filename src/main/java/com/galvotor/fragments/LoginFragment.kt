/*
 * Login step of the flow. It inflates its binding and connects it to a LoginViewModel. The view
 * model's error, flow and progress events become toasts, step changes and a progress dialog.
 * onActivityCreated must run before any click handler, because the handlers use the lateinit
 * viewModel.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.galvotor.R
import com.galvotor.activities.LoginHelpActivity
import com.galvotor.activities.WebViewActivity
import com.galvotor.databinding.FragmentLoginBinding
import com.galvotor.dbext.models.helpers.FlowStepHelper
import com.galvotor.util.UIUtils
import com.galvotor.viewmodels.LoginViewModel
import timber.log.Timber

class LoginFragment : FlowStepFragment() {
    lateinit var binding: FragmentLoginBinding
    lateinit var viewModel: LoginViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        val currentStep = flowActivity?.viewState?.currentStep
        if (currentStep != null) {
            flowActivity?.setupActionBar(binding.toolbar, FlowStepHelper.getPageTitle(config, currentStep.resource))
        }


        binding.viewModel = viewModel
        binding.fragment = this
        // Loads the view model with the config and the step args; the args are null when there is
        // no view state.
        viewModel.load(config, viewState()?.args)
        // Only events not yet processed are shown, and the toast text is obtained by consuming the
        // event.
        viewModel.errorEvent.observe(this, Observer { event ->
            if (event != null && !event.processed) Toast.makeText(activity, event.consume(), Toast.LENGTH_LONG).show()
        })
        // A flow event carries an event name and arguments, which are passed to nextStep to
        // advance the flow.
        viewModel.flowEvent.observe(this, Observer { event ->
            if (event != null && !event.processed) {
                val args = event.consume()
                nextStep(args.name, args.args)
            }
        })
        viewModel.progressEvent.observe(this, Observer { event ->
            if (event != null) {
                // Showing and hiding use the same dialog tag. An unprocessed event shows the
                // dialog with its peeked message without consuming it, and a processed event hides
                // the dialog.
                if (event.processed) {
                    Timber.i("---> Trying to hide dialog <---")
                    flowActivity?.hideDialog("ONBOARDING_SETUP_ACCOUNT_PROGRESS")
                } else {
                    Timber.i("---> Trying to show dialog <---")
                    flowActivity?.showProgressDialog("ONBOARDING_SETUP_ACCOUNT_PROGRESS", event.peek())
                }
            }
        })
    }

    fun onClickLogin(view: View) {
        UIUtils.hideKeyboard(activity)
        viewModel.login()
    }

    fun onClickNeedHelp(view: View) {
        UIUtils.hideKeyboard(activity)
        // A non-empty help link from the conference replaces the default link from resources.
        var url = getString(R.string.config_login_help_link)
        val conf = baseActivity.conference
        if (conf != null && !TextUtils.isEmpty(conf.loginHelpLink)) {
            url = conf.loginHelpLink!!
        }
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("title", config.t(R.string.actions_user_login_help))
            intent.putExtra("url", url)
            startActivity(intent)
        } else {
            // When there is no link at all, an email in the step args leads to the need_help step;
            // otherwise LoginHelpActivity opens.
            val arg = args().getString("email")
            if (!TextUtils.isEmpty(arg)) {
                nextStep("need_help")
            } else {
                startActivity(Intent(activity, LoginHelpActivity::class.java))
            }
        }
    }
}
