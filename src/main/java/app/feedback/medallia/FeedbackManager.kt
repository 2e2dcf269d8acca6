/*
 * Wires the Medallia Digital feedback SDK into the app and turns its custom intercepts into
 * dialogs. init starts the SDK, and only its success callback sets the custom parameters and
 * registers the intercept listener, so no engagement is routed before initialization completes.
 * The listener sends each evaluated engagement to a review prompt, a survey prompt or an immediate
 * acceptance. The dialogs report the user's choice back through triggerIntercept, and errors from
 * the SDK are dropped.
 */
package app.feedback.medallia

import android.app.Application
import android.content.Context
import app.ui.BrandConfig
import com.fullstory.FS
import com.valvirex.velmedex.config.VelmedexApp
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.medallia.digital.mobilesdk.MDCustomInterceptListener
import com.medallia.digital.mobilesdk.MDCustomInterceptListenerData
import com.medallia.digital.mobilesdk.MDExternalError
import com.medallia.digital.mobilesdk.MDInterceptActionType
import com.medallia.digital.mobilesdk.MDResultCallback
import com.medallia.digital.mobilesdk.MedalliaDigital
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder

object FeedbackManager {
  /**
   * Becomes true only in the SDK's success callback; a failed init leaves it false, since onError
   * does nothing.
   */
  var initialized = false

  private fun ignoreError(error: MDExternalError) {
    // do nothing
  }

  private fun createResultCallback(
    context: Context,
    version: Int,
    isProd: Boolean
  ): MDResultCallback {
    return object : MDResultCallback {
      override fun onSuccess() {
        initialized = true
        // Version and isProd come from the init call, and the brand name from the default
        // BrandConfig.
        setCustomParameter("appVersion", version)
        setCustomParameter("isProd", isProd)
        setCustomParameter("brandName", BrandConfig.getDefault().getBrand().brandShortName)
        // The default brand's app id selects the review prompt and its secondary app id selects
        // the survey prompt.
        registerInterceptListener(
          context,
          BrandConfig.getDefault().getAppId(),
          BrandConfig.getDefault().getSecondaryAppId()
        )
        // The FullStory URL parameter is added only when a current session URL exists.
        FS.getCurrentSessionURL()?.let { setCustomParameter("fullStoryURL", it) }
      }

      override fun onError(error: MDExternalError) {}
    }
  }

  private fun showReviewPrompt(context: Context, listenerData: MDCustomInterceptListenerData) {
    // The dialog is built on the analytics bridge's current activity, not on the passed context;
    // the !! means an activity must be current whenever an intercept is shown.
    val dialogBuilder =
      AlertDialogBuilder(VelmedexApp.analyticsBridge.activity!!)

    dialogBuilder.setTitle(listenerData.customInterceptPayload.titleText)
    if (listenerData.customInterceptPayload.subtitleText.isNotEmpty())
      dialogBuilder.setMessage(listenerData.customInterceptPayload.subtitleText)
    // Accepting here opens the Play in-app review instead of reporting an accepted action to
    // Medallia, while declining reports declined.
    dialogBuilder.setPositiveButton(listenerData.customInterceptPayload.provideFeedbackText) { _, _ ->
      requestInAppReview(context)
    }
    dialogBuilder.setNegativeButton(listenerData.customInterceptPayload.declineText) { _, _ ->
      triggerIntercept(listenerData, MDInterceptActionType.declined)
    }
    // Not cancelable, so the dialog closes only through one of its two buttons.
    dialogBuilder.setCancelable(false)

    val alert = dialogBuilder.create()
    alert.show()
  }

  private fun requestInAppReview(context: Context) {
    val manager = ReviewManagerFactory.create(context)
    val request = manager.requestReviewFlow()
    // The review flow launches only if the request succeeds and an activity is current at that
    // moment; otherwise the request ends without any visible effect.
    request.addOnCompleteListener { task: Task<ReviewInfo> ->
      if (task.isSuccessful) {
        val reviewInfo = task.result
        val activity = VelmedexApp.analyticsBridge.activity
        if (activity != null) {
          val flow = manager.launchReviewFlow(activity, reviewInfo)
          // The result of the launched flow is not inspected.
          flow.addOnCompleteListener { _: Task<Void?> -> }
        }
      }
    }
  }

  private fun showSurveyPrompt(context: Context, listenerData: MDCustomInterceptListenerData) {
    val dialogBuilder =
      AlertDialogBuilder(VelmedexApp.analyticsBridge.activity!!)

    dialogBuilder.setTitle(listenerData.customInterceptPayload.titleText)
    if (listenerData.customInterceptPayload.subtitleText.isNotEmpty())
      dialogBuilder.setMessage(listenerData.customInterceptPayload.subtitleText)
    dialogBuilder.setPositiveButton(listenerData.customInterceptPayload.provideFeedbackText) { _, _ ->
      triggerIntercept(listenerData, MDInterceptActionType.accepted)
    }
    dialogBuilder.setNegativeButton(listenerData.customInterceptPayload.declineText) { _, _ ->
      triggerIntercept(listenerData, MDInterceptActionType.declined)
    }
    dialogBuilder.setCancelable(false)

    val alert = dialogBuilder.create()
    alert.show()
  }

  fun triggerIntercept(listenerData: MDCustomInterceptListenerData, type: MDInterceptActionType) {
    // Reports the user's action for this engagement; any error goes to ignoreError and is dropped.
    MedalliaDigital.customInterceptTrigger(listenerData.engagementId, type) {
      ignoreError(it)
    }
  }

  fun init(application: Application, medalliaBrandToken: String, version: Int, isProd: Boolean) {
    val context = application.applicationContext
    // The application context captured in the callback is later handed to the review manager.
    MedalliaDigital.init(application, medalliaBrandToken, createResultCallback(context, version, isProd))
  }

  fun registerInterceptListener(
    context: Context,
    loveDialogId: String,
    surveyDialogId: String
  ) {
    MedalliaDigital.setCustomInterceptListener(object : MDCustomInterceptListener() {
      override fun onTargetEvaluationSuccess(listenerData: MDCustomInterceptListenerData?) {
        // A null evaluation result is ignored.
        listenerData ?: return
        // Checks run in order, so if both ids were equal the review prompt would win. Example: an
        // engagement that matches neither id and has an empty title is accepted at once with no
        // dialog, while one with a title gets the survey prompt.
        if (listenerData.engagementId == loveDialogId) {
          showReviewPrompt(context, listenerData)
        } else if (listenerData.engagementId == surveyDialogId) {
          showSurveyPrompt(context, listenerData)
        } else if (listenerData.customInterceptPayload.titleText.isEmpty()) {
          triggerIntercept(listenerData, MDInterceptActionType.accepted)
        } else {
          showSurveyPrompt(context, listenerData)
        }
      }
    })
  }

  /**
   * Passes values of any type straight to the SDK, such as the Int version or the Boolean isProd.
   */
  fun setCustomParameter(name: String, value: Any) {
    MedalliaDigital.setCustomParameter(name, value)
  }
}
