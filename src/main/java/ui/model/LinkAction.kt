/*
 * Declares two link action kinds, Url and CaptureOnly, carrying no data.
 */
package ui.model

public enum class LinkAction {
  Url,
  CaptureOnly;
}
