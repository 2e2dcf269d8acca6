/*
 * Holds layout resource IDs, one as a fixed literal and one read from R.
 */
package app.resourceids;

public final class LayoutIds {
  public static final int layoutId = 2131558458;

  /** The autopay confirmation (AutomaticPaymentsConfirmationFragment). */
  public static final int fragmentAutomaticPaymentsConfirmation = com.valvirex.mobile.gap.R.layout.fragment_automatic_payments_confirmation;
}
