/*
 * A ViewModel runs the startup sequence on a background thread and publishes each stage as a
 * copied MainViewState through LiveData. It first runs setup steps, then checks the session and
 * returns early with a redirect for unactivated users, users setting a password, missing tokens,
 * the beacon permission screen, or non-public conferences. Otherwise it runs the first-time
 * content sync or a splash delay, may enqueue a notification sync, and picks the final redirect.
 * Each sync step records completion under its class name in config user data, so a restart skips
 * finished steps. Errors become errorMsg on the state.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Intent
import android.text.TextUtils

import com.galvotor.api.GalvotorError
import com.galvotor.application.GalvotorApplication
import com.galvotor.config.Config
import com.galvotor.db.prefs.GlobalPrefs
import com.galvotor.db.viewstates.MainViewState
import com.galvotor.services.NotificationSyncService
import com.galvotor.steps.AccountTagsStep
import com.galvotor.steps.CheckAppStateStep
import com.galvotor.steps.ConferenceLoginStep
import com.galvotor.steps.DbDownloadStep
import com.galvotor.steps.ResetDatabaseStep
import com.galvotor.steps.SetupAppStateStep
import com.galvotor.steps.SetupPeriodicSyncStep
import com.galvotor.steps.SetupUserAndConferenceStep
import com.galvotor.steps.SplashDelayStep
import com.galvotor.steps.Step
import com.galvotor.steps.SyncAdsStep
import com.galvotor.steps.SyncCurrentUserStep
import com.galvotor.steps.SyncDisabledActionTypesStep
import com.galvotor.steps.SyncFlowsStep1
import com.galvotor.steps.SyncJanrainProvidersStep1
import com.galvotor.steps.SyncLaunchScreensStep
import com.galvotor.steps.SyncLeaderboardStep
import com.galvotor.steps.SyncMeetingSlotsStep
import com.galvotor.steps.SyncMenuItemsStep
import com.galvotor.steps.SyncMenuItemsStep1
import com.galvotor.steps.SyncMyExhibitorsStep
import com.galvotor.steps.SyncThemeStep
import com.galvotor.steps.SyncTranslationsStep
import com.galvotor.steps.SyncUiSectionsStep

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class MainViewModel : ViewModel() {
    /**
     * Set on the first load so the pipeline runs only once per ViewModel; later calls, for example
     * after a configuration change, only return stateData and ignore their arguments.
     */
    var observableStarted = false
    var stateData : MutableLiveData<MainViewState> = MutableLiveData()
    /**
     * A single mutable state shared by every stage of the pipeline; it starts with loading true,
     * and each emission is copied before it reaches LiveData.
     */
    var state = MainViewState(true)

    fun load(config: Config, gimbalPermissions: Boolean) : MutableLiveData<MainViewState> {
        val appComponent = (config.context.applicationContext as GalvotorApplication).appComponent

        if (!observableStarted) {
            observableStarted = true

            // Every path emits a copy of the shared state and completes. Failures are caught and
            // reported through errorMsg, never through onError.
            Observable.create<MainViewState> {
                try {
                    val tasks = ArrayList<Step>()
                    // These three steps run on every start, in this order; a throw from any of
                    // them goes straight to the catch blocks.
                    tasks.add(CheckAppStateStep(config, appComponent.sessionManager))
                    tasks.add(SetupAppStateStep(config, appComponent.sessionManager))
                    // The shared state is handed to this step, so any redirect it sets is kept by
                    // the null check at the end.
                    tasks.add(SetupUserAndConferenceStep(config, appComponent.sessionManager, state))

                    for (i in 0 until tasks.size) {
                        val step = tasks[i]

                        Timber.i(step.javaClass.simpleName)

                        step.execute()
                    }

                    // The setup steps are expected to have created a session with a conference.
                    val session = appComponent.sessionManager.session()
                    val conference = session!!.conference

                    val currentUser = session.user

                    // Unactivated is checked before the password-setting state, so a user in both
                    // states is sent to activation.
                    if (currentUser != null && (currentUser.isUnactivated || currentUser.isStateSettingPassword)) {
                        if (currentUser.isUnactivated) {
                            state.loading = false
                            state.redirectUrl = "https://localhost/user/activate"
                            it.onNext(state)
                            it.onComplete()
                            return@create
                        } else {
                            state.loading = false
                            state.redirectUrl = "https://localhost/user/set_password"
                            it.onNext(state)
                            it.onComplete()
                            return@create
                        }
                    }

                    val token = session.account.token

                    // A signed-in account with a null or blank token goes back to login; anonymous
                    // accounts pass through.
                    if (token.isNullOrBlank() && !session.account.isAnonymous) {
                        state.loading = false
                        state.redirectUrl = "https://localhost/login"
                        it.onNext(state)
                        it.onComplete()
                        return@create
                    }

                    // The permission screen is shown only when the feature is enabled, the stored
                    // preference still asks for a check, and the caller reports that permissions
                    // are not granted.
                    if (config.appInfo.isGimbalEnabled
                            && GlobalPrefs.isGimbalPermissionCheckRequired(config.prefsManager)
                            && !gimbalPermissions) {
                        state.loading = false
                        state.redirectUrl = "https://localhost/beacon_benefits"
                        it.onNext(state)
                        it.onComplete()
                        return@create
                    }

                    // For a non-public conference where another account may be added, only the
                    // flows, launch screens, translations and theme are synced before redirecting
                    // to login, and the first-sync block is skipped.
                    if (!conference.isPublic && appComponent.sessionManager.canAddAccount()) {
                        val steps = ArrayList<Step>()
                        steps.add(SyncFlowsStep1(appComponent.repoModule.provideFlowRepository().syncFlowsJob()))
                        steps.add(SyncLaunchScreensStep(config))
                        steps.add(SyncTranslationsStep(config))
                        steps.add(SyncThemeStep(config))

                        for (i in 0 until steps.size) {
                            val step = steps[i]

                            val stepStr = config.getUserData(step.javaClass.simpleName)

                            // A step whose stored marker parses as true was finished earlier and
                            // is skipped; an empty or other value means it runs.
                            if (!TextUtils.isEmpty(stepStr) && stepStr.toBoolean()) {
                                continue
                            }

                            step.execute()

                            // The marker is written only after execute returns, so a step that
                            // throws runs again on the next start.
                            config.setUserData(step.javaClass.simpleName, "true")
                        }

                        state.loading = false
                        state.redirectUrl = "https://localhost/login"
                        it.onNext(state)
                        it.onComplete()
                        return@create
                    }

                    if (config.isFirstSyncRequired(config.conferenceId!!)) {
                        // Marked as started before any step runs; the catch blocks set it back to
                        // not started so the next start retries.
                        config.setFirstSyncStatus(config.conferenceId!!, SYNC_STARTED)

                        val dbContentSteps = ArrayList<Step>()

                        // the default conference (id 0) skips the database download

                        if (config.conferenceId == 0L) {
                            dbContentSteps.add(ResetDatabaseStep(config))

                            dbContentSteps.add(SyncMenuItemsStep(config))
                            dbContentSteps.add(SyncMenuItemsStep1(appComponent.repoModule.provideMenuItemRepository().syncMenuItemsJob(true)))
                            dbContentSteps.add(SyncCurrentUserStep(config))
                            dbContentSteps.add(SyncTranslationsStep(config))
                            dbContentSteps.add(SyncThemeStep(config))
                            dbContentSteps.add(SyncFlowsStep1(appComponent.repoModule.provideFlowRepository().syncFlowsJob()))
                        } else {
                            // Any other conference runs 19 steps in this order, with the database
                            // reset before the login and download.
                            dbContentSteps.add(SyncLaunchScreensStep(config))
                            dbContentSteps.add(ResetDatabaseStep(config))
                            dbContentSteps.add(ConferenceLoginStep(config))
                            dbContentSteps.add(DbDownloadStep(config))
                            dbContentSteps.add(SyncMyExhibitorsStep(config))
                            dbContentSteps.add(SyncCurrentUserStep(config))

                            dbContentSteps.add(SyncMenuItemsStep(config))
                            dbContentSteps.add(SyncMenuItemsStep1(appComponent.repoModule.provideMenuItemRepository().syncMenuItemsJob(true)))
                            dbContentSteps.add(SyncUiSectionsStep(config))
                            dbContentSteps.add(AccountTagsStep(config))
                            dbContentSteps.add(SyncAdsStep(config))
                            dbContentSteps.add(SyncTranslationsStep(config))
                            dbContentSteps.add(SyncThemeStep(config))
                            dbContentSteps.add(SyncDisabledActionTypesStep(config))
                            dbContentSteps.add(SyncJanrainProvidersStep1(appComponent.repoModule.provideJanrainRepository().syncProvidersJob()))

                            dbContentSteps.add(SyncFlowsStep1(appComponent.repoModule.provideFlowRepository().syncFlowsJob()))

                            dbContentSteps.add(SyncLeaderboardStep(config))

                            dbContentSteps.add(SyncMeetingSlotsStep(config))

                            dbContentSteps.add(SetupPeriodicSyncStep(config))
                        }

                        for (i in 0 until dbContentSteps.size) {
                            val step = dbContentSteps[i]

                            // Markers are keyed only by the step's class name, so a step already
                            // marked done by the pre-login list, such as SyncThemeStep, is skipped
                            // here too.
                            val stepStr = config.getUserData(step.javaClass.simpleName)

                            // steps already marked as done are not run again
                            if (TextUtils.isEmpty(stepStr) || !stepStr.toBoolean()) {
                                Timber.i(step.javaClass.simpleName)

                                step.execute()

                                config.setUserData(step.javaClass.simpleName, "true")
                            }

                            // Progress is a truncated whole-percent share times the step count so
                            // far: with 19 steps it is 5 per step, ending at 95; with 7 steps it
                            // is 14 per step, ending at 98.
                            state.progress = ((100.0 / dbContentSteps.size).toInt() * (i + 1))

                            // Progress is emitted after every step, including skipped ones.
                            it.onNext(state)
                        }

                        config.setFirstSyncStatus(config.conferenceId!!, SYNC_FINISHED)
                    } else {
                        // A progress of -1 marks the path with no first sync, which emits once and
                        // then waits for the splash delay.
                        state.progress = -1

                        it.onNext(state)

                        SplashDelayStep(config).execute()
                    }

                    if (config.isNotificationSyncRequired) {
                        val notificationSync = Intent(config.context, NotificationSyncService::class.java)
                        // The service is given the current conference id as an intent extra.
                        notificationSync.putExtra("conference_id", config.conferenceId!!)
                        NotificationSyncService.enqueueWork(config.context, notificationSync)
                    }

                    state.loading = false

                    if (state.redirectUrl == null) {
                        // An anonymous user on the default conference goes to login. Other
                        // anonymous users and parent conferences go to the conference home. A user
                        // other than the one fixed sync address is checked for onboarding
                        // progress, and everyone else goes home.
                        if (config.conferenceId == 0L && config.isAnonymousUser) {
                            state.redirectUrl = "https://localhost/login"
                        } else if (config.isAnonymousUser
                                || conference.isParent) {
                            state.redirectUrl = "https://localhost/conference/home"
                        } else if (config.user?.email != "sync@service.example") {
                            // Opens the conference database for the current session and reads the
                            // onboarding flow and its progress row.
                            val db = appComponent.databaseModule.provideConferenceDatabase(appComponent.sessionManager.session()!!)

                            val onboardingFlow = db.flowDao().findFlowByName("Onboarding")
                            val onboardingFlowProgress = onboardingFlow?.let { db.flowDao().findFlowProgressByFlowId(it.id) }

                            // With no Onboarding flow or no progress row the user goes home; only
                            // unfinished progress resumes onboarding.
                            if (onboardingFlowProgress != null
                                    && !onboardingFlowProgress.completed) {
                                state.redirectUrl = "https://localhost/flow/onboarding"
                            } else {
                                state.redirectUrl = "https://localhost/conference/home"
                            }
                        } else {
                            state.redirectUrl = "https://localhost/conference/home"
                        }
                    }
                } catch (e: GalvotorError) {
                    // A GalvotorError reports its errorBody, while any other exception reports its
                    // toString text.
                    Timber.e(e)

                    if (config.conferenceId != null) {
                        // Only the first-sync status is reset; step markers already written stay
                        // true, so a retry resumes after the last finished step.
                        config.setFirstSyncStatus(config.conferenceId!!, SYNC_NOT_YET_STARTED)
                    }

                    state.loading = false
                    state.errorMsg = e.errorBody
                } catch (e: Exception) {
                    Timber.e(e)

                    if (config.conferenceId != null) {
                        config.setFirstSyncStatus(config.conferenceId!!, SYNC_NOT_YET_STARTED)
                    }

                    state.loading = false
                    state.errorMsg = e.toString()
                }

                // Reached after a normal finish or a caught error; the early-return branches have
                // already completed and never get here.
                it.onNext(state)
                it.onComplete()
            }.map { it.copy() }
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { data -> stateData.value = data }
        }

        return stateData
    }

    /**
     * The three status values passed to setFirstSyncStatus for a conference id: not yet started,
     * started and finished.
     */
    companion object {
        const val TAG = "MainViewModel"
        const val SYNC_NOT_YET_STARTED = 0
        const val SYNC_STARTED = 1
        const val SYNC_FINISHED = 2
    }
}
