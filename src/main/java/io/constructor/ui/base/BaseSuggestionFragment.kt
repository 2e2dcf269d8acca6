/*
 * Base fragment for search suggestions: typed text and focus changes go into streams exposed by
 * termsFlow and autocompleteTermsFlow, and autocomplete results show in a RecyclerView built from
 * the subclass's adapter and view ids. onCreate injects and attaches the presenter;
 * onActivityCreated finds views, adds listeners and registers a local broadcast receiver that
 * onDestroy unregisters after detaching the presenter.
 */
package io.constructor.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AutocompleteAnalytics
import search2.SuggestionAdapter
import autocomplete.AutocompletePresenter
import app.search.autocomplete.AutocompleteView
import cm0.a_2
import broadcast.SearchBroadcasts
import broadcast.SearchMarker
import util.IntentLauncher
import gl0.i_2
import io.constructor.data.model.autocomplete.AutocompleteResponse
import io.constructor.features.base.BaseFragment

abstract class BaseSuggestionFragment : BaseFragment(), AutocompleteView {

  private var recyclerView: RecyclerView? = null
  private var searchField: EditText? = null

  /**
   * Assigned by fragmentComponent().inject in onCreate; any use before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var presenter: AutocompletePresenter

  /**
   * Returned by termsFlow; onTextChanged passes every non-empty field text to it.
   */
  private val queryInput: a_2<String> = a_2.W<String>()
  /**
   * Returned by autocompleteTermsFlow; holds the field text, or null when blank, paired with
   * whether the field has focus.
   */
  private val focusChanges: a_2<Pair<String?, Boolean>> = a_2.W<Pair<String?, Boolean>>()

  private var progressBar: ProgressBar? = null
  /**
   * Looked up in the fragment's view in onActivityCreated; an id absent from that view leaves the
   * field null and its ?. steps are skipped.
   */
  abstract val recyclerViewId: Int
  abstract val searchFieldId: Int
  abstract val progressBarId: Int

  abstract val adapter: SuggestionAdapter

  override fun termsFlow(): i_2<String> {
    return queryInput
  }

  override fun autocompleteTermsFlow(): i_2<Pair<String?, Boolean>> {
    return focusChanges
  }

  /**
   * Hides the spinner showLoading made visible, then passes the response to IntentLauncher under
   * the second action, to analytics with groupsShownForFirstTerm, and finally to the adapter.
   */
  override fun showAutocomplete(response: AutocompleteResponse, groupsShownForFirstTerm: Int) {
    progressBar?.visibility = View.GONE
    activity?.apply {
      IntentLauncher
        .launch(this, SearchBroadcasts.secondAction(), Pair(SearchBroadcasts.responseExtra(), response))
    }
    AutocompleteAnalytics.track(response, groupsShownForFirstTerm)
    adapter.setData(response)
  }

  override fun showLoading() {
    progressBar?.visibility = View.VISIBLE
  }

  fun submitQuery() {
    presenter.search(searchField?.text.toString())
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    recyclerView = view?.findViewById(recyclerViewId)
    searchField = view?.findViewById(searchFieldId)
    // A blank term is sent as null: focusing a field holding "  " passes (null, true), while
    // "shoe" on losing focus passes ("shoe", false).
    searchField?.setOnFocusChangeListener { v, hasFocus ->
      val term = (v as EditText).text.toString()
      focusChanges.b(Pair(if (term.isBlank()) null else term, hasFocus))
    }
    progressBar = view?.findViewById(progressBarId)
    recyclerView?.layoutManager = LinearLayoutManager(context)
    recyclerView?.adapter = adapter
    activity?.apply {
      LocalBroadcastManager
        .getInstance(this)
        .registerReceiver(broadcastReceiver, IntentFilter(SearchBroadcasts.firstAction()).apply {
          addAction(SearchBroadcasts.secondAction())
        })
    }

    // Search as you type
    searchField?.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
      }

      // Empty text is not passed on, so clearing the field adds nothing to queryInput.
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (!TextUtils.isEmpty(s)) {
          queryInput.b(s.toString())
        }
      }
    })

    // Search when search button is pressed
    searchField?.setOnEditorActionListener { v, actionId, event ->
      when (actionId) {
        // Returns true for the search action even when the field is empty, so the key is consumed
        // without searching; other actions return false so default handling runs.
        EditorInfo.IME_ACTION_SEARCH -> {
          if (!TextUtils.isEmpty(searchField?.text.toString())) {
            submitQuery()
          }
          true
        }
        else -> false
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    fragmentComponent().inject(this)
    presenter.attach(this)
    // NB: Retain presenter instance on config changes
    retainInstance = true
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.detach()
    activity?.apply {
      LocalBroadcastManager
        .getInstance(this)
        .unregisterReceiver(broadcastReceiver)
    }
  }

  override fun onError(error: Throwable) {
    progressBar?.visibility = View.GONE
    error.printStackTrace()
  }

  private val broadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      when (intent?.action) {
        // The first action reaches searchMarker only when it carries a query extra; the second
        // action reaches it unconditionally.
        SearchBroadcasts.firstAction() -> {
          if (intent?.getStringExtra(SearchBroadcasts.queryExtra()) != null) {
            searchMarker()
          }
        }
        SearchBroadcasts.secondAction() -> searchMarker()
      }
    }
  }

  // Always null; nothing else happens on these broadcasts
  private fun searchMarker(): SearchMarker? = null
}
