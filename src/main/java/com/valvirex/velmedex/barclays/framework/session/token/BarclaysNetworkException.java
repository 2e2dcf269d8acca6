package com.valvirex.velmedex.barclays.framework.session.token;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.net.SocketTimeoutException;

/** The exception to be thrown when an error in the network call occurs. */
@Keep
public abstract class BarclaysNetworkException extends SocketTimeoutException {
  /**
   * The constructor is private, so only the nested cases below can extend this type. Each case is
   * also a SocketTimeoutException, and so an IOException.
   */
  private BarclaysNetworkException(String message) {
    super(message);
  }

  /** A refresh token has expired. */
  public static final class RefreshTokenExpiredException extends BarclaysNetworkException {
    public RefreshTokenExpiredException() {
      super("Barclays refresh token expired.");
    }
  }

  /** Wrapper on an error that originates from the service, with an optional error code. */
  public static final class ServiceErrorException extends BarclaysNetworkException {
    @Nullable private final Integer errorCode;

    /**
     * The error code is null when the service gives none. The message is the same either way.
     */
    public ServiceErrorException(@Nullable Integer errorCode) {
      super("There was an unexpected error. Please try again later.");
      this.errorCode = errorCode;
    }

    public ServiceErrorException() {
      this(null);
    }

    @Nullable
    public final Integer getErrorCode() {
      return this.errorCode;
    }
  }

  /** The session is not authorized (HTTP 401). */
  public static final class UnauthorizedException extends BarclaysNetworkException {
    public UnauthorizedException() {
      super("Unauthorized.");
    }
  }

  /** A temporary failure: the call may be tried again. */
  public static final class TryAgainException extends BarclaysNetworkException {
    public TryAgainException() {
      super("Please try again.");
    }
  }

  /** A generic network failure. */
  public static final class GenericNetworkException extends BarclaysNetworkException {
    public GenericNetworkException() {
      super("A network error has occurred.");
    }
  }

  /** The payment amount exceeds the current balance. */
  public static final class ExceedBalanceException extends BarclaysNetworkException {
    public ExceedBalanceException() {
      super("The amount exceeds the current balance.");
    }
  }

  /** Represents an unexpected error. */
  public static final class UnexpectedFailureException extends BarclaysNetworkException {
    public UnexpectedFailureException() {
      super("An unexpected error has occurred.");
    }
  }

  /** Represents an unexpected error. */
  public static final class UnexpectedErrorException extends BarclaysNetworkException {
    public UnexpectedErrorException() {
      super("An unexpected error has occurred.");
    }
  }
}
