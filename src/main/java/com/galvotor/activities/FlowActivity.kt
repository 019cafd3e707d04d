/*
 * Hosts a multi-step flow whose name comes from the launching intent, showing one fragment per
 * step. The view model's load call returns observable state, and each state that has finished
 * loading triggers setupUi. setupUi resolves the current step's resource to a fragment class and
 * places it in the content frame. nextStep moves forward through the view model, while back and up
 * presses go through onBackPressed, which asks the state for the previous step. zOnCreate must run
 * first, because viewModel is lateinit and every other method reads viewState.
 */
package com.galvotor.activities

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import com.galvotor.R
import com.galvotor.dbext.models.helpers.FlowStepHelper
import com.galvotor.filters.AuthorizationFilter
import com.galvotor.filters.Filter
import com.galvotor.viewmodels.FlowViewModel
import com.galvotor.viewstates.FlowViewState

import timber.log.Timber

class FlowActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key for the flow name; the extra must be present, since zOnCreate passes it
         * to load with !!.
         */
        const val NAME = "flow_name"
    }

    var name: String? = null

    lateinit var viewModel: FlowViewModel
    /**
     * Latest state from the observer; it is null until the first emission, and every method here
     * treats null as nothing to do.
     */
    var viewState: FlowViewState? = null

    override fun zOnCreate(savedInstanceState: Bundle?) {
        super.zOnCreate(savedInstanceState)

        setContentView(R.layout.activity_flow)

        name = intent.getStringExtra(NAME)

        viewModel = ViewModelProviders.of(this).get(FlowViewModel::class.java)

        // Every emission is stored, including loading ones, but the UI is rebuilt only once
        // loading is false.
        val observer = object : Observer<FlowViewState?> {
            override fun onChanged(viewState: FlowViewState?) {
                this@FlowActivity.viewState = viewState
                viewState?.let {
                    if (!viewState.isLoading) {
                        setupUi()
                    }
                }
            }
        }
        viewModel.load(config, name!!).observe(this, observer)
    }

    /**
     * Only flows named exactly "Login Deprecated" or "Login SSO" list AuthorizationFilter as
     * skipped; any other name, including null, gets an empty list.
     */
    override fun getFiltersToSkip(): List<Class<out Filter>> {
        val filters = ArrayList<Class<out Filter>>()
        if (name == "Login Deprecated" || name == "Login SSO") {
            filters.add(AuthorizationFilter::class.java)
        }
        return filters
    }

    /**
     * Lets content draw behind a transparent status bar, only on API 21 and above; older versions
     * are left unchanged.
     */
    fun setupWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    fun setupTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun setupStatusBar() {
        /** Do nothing */
    }

    /**
     * Reverses the translucent setup with a black bar; the up arrow is enabled unless isHome is
     * true, which here is false whenever earlier steps exist.
     */
    fun setupActionBar(toolbar: Toolbar, title: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.BLACK
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        setSupportActionBar(toolbar)

        // show app title
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayShowTitleEnabled(true)
            if (!isHome) {
                it.setDisplayHomeAsUpEnabled(true)
            }
        }

        setDefaultTitle(title)
    }

    fun setupCustomActionBar(toolbar: Toolbar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.BLACK
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.setHomeButtonEnabled(false)
            it.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * An empty or null fragment class name ends the activity. Step args are merged into
     * viewState.args. The tag is the step id, so id 7 gives "7"; if a fragment with that tag
     * already exists, no transaction runs and no second copy is added. The transaction uses no
     * back stack, so back presses are handled only by onBackPressed.
     */
    fun setupUi() {
        viewState?.let { viewState ->
            val currentStep = viewState.currentStep!!
            val fragmentClassName = FlowStepHelper.getClassName(config, currentStep.resource)
            if (!TextUtils.isEmpty(fragmentClassName)) {
                val args = FlowStepHelper.getArgs(currentStep.resource)
                args?.let {
                    viewState.args.putAll(args)
                }

                val tag = currentStep.id.toString()
                if (supportFragmentManager.findFragmentByTag(tag) == null) {
                    val fragment = Fragment.instantiate(this, fragmentClassName!!)
                    fragment.arguments = Bundle()
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.content_frame, fragment, tag)
                    transaction.commit()
                }
                setupBackButton()
            } else {
                finish()
            }
        }
    }

    /**
     * The up arrow shows only when the state holds at least one previous step.
     */
    private fun setupBackButton() {
        viewState?.let { viewState ->
            supportActionBar?.let { actionBar ->
                val prevSteps = viewState.prevSteps

                if (prevSteps == null || prevSteps.isEmpty()) {
                    actionBar.setDisplayHomeAsUpEnabled(false)
                } else {
                    actionBar.setDisplayHomeAsUpEnabled(true)
                }
            }
        }
    }

    fun currentStepSkippable(): Boolean {
        return viewState?.currentStepSkippable() ?: false
    }

    /**
     * A null next step sends the user to the root. A step equal to the current one is not rendered
     * again; any other step rebuilds the UI.
     */
    fun nextStep(eventName: String, args: Bundle) {
        viewState?.let { viewState ->
            // An event that comes while the flow is still loading is ignored.
            val currentStep = viewState.currentStep ?: return

            val newStep = viewModel.moveToNextStep(eventName, args)

            if (newStep == null) {
                Timber.v("Next State = %s", null)
                goRoot()
            } else if (newStep != currentStep) {
                Timber.v("Next State = %s", newStep.resource)
                setupUi()
            }
        }
    }

    /**
     * Reports "not home" whenever previous steps exist, so the up arrow appears inside the flow.
     */
    override fun isHome(): Boolean {
        val prevSteps = viewState?.prevSteps
        return if (prevSteps != null && !prevSteps.isEmpty()) {
            false
        } else {
            super.isHome()
        }
    }

    /**
     * Up and back share one path, so both step back within the flow first.
     */
    override fun onUpPressed() {
        onBackPressed()
    }

    /**
     * When moveToPrevStep returns a step, that step is rendered and the press is consumed. For
     * example, with A behind current step B, back shows A. Only with no earlier step does the
     * default back behaviour run.
     */
    override fun onBackPressed() {
        if (viewState != null) {
            val hasMoreSteps = viewState!!.moveToPrevStep() != null
            if (hasMoreSteps) {
                setupUi()
                return
            }
        }
        super.onBackPressed()
    }
}
